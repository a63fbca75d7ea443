/*
 * Shows each SchoolInforBean as a row in one fixed layout, putting the education text in the
 * school_name view and the school name in the school view.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.SchoolInforBean;

public class SchoolsAdapter extends BGARecyclerViewAdapter<SchoolInforBean> {

    public SchoolsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SchoolInforBean bean) {

        helper.setText(R.id.school_name, bean.getEducation())
                .setText(R.id.school, bean.getSchoolName());
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses the same layout id, so all rows recycle into one pool.
        return R.layout.adapter_schools;
    }
}
