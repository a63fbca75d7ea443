/*
 * Lists one level of a category tree picked out of a flat list by parent id, showing each category
 * name and colouring red the row whose id matches the stored selection. isHaveSecond checks
 * whether a category has children, and setDataList shows those children.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.ClassifyListBean;

import java.util.ArrayList;
import java.util.List;

public class UploadClassifyAdapter extends BGARecyclerViewAdapter<ClassifyBean> {
    /**
     * Selected category id, starting at 0, so a category with id 0 is red until setId changes it.
     */
    private int id = 0;

    public UploadClassifyAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, ClassifyBean model) {
        viewHolderHelper.setText(R.id.search_title, model.getCateName());
        if (model.getId() == id) {
            viewHolderHelper.setTextColorRes(R.id.search_title, R.color.app_color_red);
        } else {
            viewHolderHelper.setTextColorRes(R.id.search_title, R.color.app_color_black);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_upload_text;
    }

    public int getId() {
        return id;
    }

    /**
     * Does not rebind rows, so the new colour appears only after the caller refreshes the list.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Scans the whole list and stops at the first child found; for parent ids 2, 4 and 4, id 4
     * gives true and id 7 gives false.
     */
    public boolean isHaveSecond(ClassifyListBean data, int id) {
        for (ClassifyBean bean : data.getData()) {
            if (bean.getParentId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the children of id in source order and hands them to setData, replacing the shown
     * list; an id with no children empties it.
     */
    public void setDataList(ClassifyListBean data, int id) {
        List<ClassifyBean> dataTmp = new ArrayList<>();
        for (ClassifyBean bean : data.getData()) {
            if (bean.getParentId() == id) {
                dataTmp.add(bean);
            }
        }
        setData(dataTmp);
    }
}
