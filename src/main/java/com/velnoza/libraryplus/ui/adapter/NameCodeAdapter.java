/*
 * Shows category names in a single row layout. The row whose position equals the inherited
 * mCheckedPosition gets red text and a visible check marker, and every other row gets black text
 * with the marker hidden.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.NameCodeBean;

/**
 * 分类文字列表适配器，选中项标红
 */

public class NameCodeAdapter extends BGARecyclerViewAdapter<NameCodeBean> {
    public NameCodeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, NameCodeBean model) {
        // Both branches set the color and the marker because rows are recycled; after the checked
        // position changes, the affected rows must be bound again to show it.
        if (mCheckedPosition == position){
            helper.setTextColorRes(R.id.classify_text,R.color.app_color_red);
            helper.setVisibility(R.id.back_check,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.back_check,View.GONE);
            helper.setTextColorRes(R.id.classify_text,R.color.app_color_black);
        }
        helper.setText(R.id.classify_text,model.getName());
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapater_classify_text;
    }
}
