/*
 * Draws a row of subject titles with a left arrow before every title but the first. The title at
 * the base adapter's mCheckedPosition is shown in red with its check line visible. Moving the
 * selection needs that position changed and the affected rows bound again.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.SubJectBean;

public class SubjectBeanTitleAdapter extends BGARecyclerViewAdapter<SubJectBean> {

    public SubjectBeanTitleAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, SubJectBean model) {
        viewHolderHelper.setText(R.id.search_title, model.getName());
        // The first title has nothing before it, so its arrow is hidden, while every later title
        // shows one.
        if (position == 0) {
            viewHolderHelper.setVisibility(R.id.arrow_left, View.GONE);
        } else {
            viewHolderHelper.setVisibility(R.id.arrow_left, View.VISIBLE);
        }
        // Colour and check line are set on both branches because a recycled row keeps whatever its
        // earlier bind left.
        if (mCheckedPosition == position) {
            viewHolderHelper.setTextColorRes(R.id.search_title, R.color.app_color_red).setVisibility(R.id.check_line, View.VISIBLE);
        } else {
            viewHolderHelper.setTextColorRes(R.id.search_title, R.color.app_color_black).setVisibility(R.id.check_line, View.GONE);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_upload_classify_title_first;
    }

}
