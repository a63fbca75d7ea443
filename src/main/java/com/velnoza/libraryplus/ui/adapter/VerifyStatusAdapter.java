/*
 * Binds a list of log entries into rows, each showing the entry's description and creation time,
 * and styles each row by where it sits in the list. The first row, or a single row, gets red text
 * and a mipmap image; every later row gets gray text and a gray shape. The views named up and down
 * are shown or hidden so that only sides with a neighbouring row show them: a sole row hides both,
 * the first hides up, the last hides down and middle rows show both.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ResourseStatusBean;

public class VerifyStatusAdapter extends BGARecyclerViewAdapter<ResourseStatusBean.LogsBean> {
    public VerifyStatusAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ResourseStatusBean.LogsBean model) {
        // A single entry is both first and last, so it hides both up and down views. This test
        // must come before the position == 0 branch, or a sole row would show its down view.
        if (getData().size() == 1) {

            helper.setTextColorRes(R.id.adapter_verify_status_title, R.color.app_color_red)
                    .setTextColorRes(R.id.adapter_verify_status_data, R.color.app_color_red);
            helper.setImageResource(R.id.shape_color, R.mipmap.sch);
            helper.setVisibility(R.id.adapter_verify_status_up, View.GONE).
                    setVisibility(R.id.adapter_verify_status_down, View.GONE);
        }else if (position == 0) {
            helper.setTextColorRes(R.id.adapter_verify_status_title, R.color.app_color_red)
                    .setTextColorRes(R.id.adapter_verify_status_data, R.color.app_color_red);
            helper.setImageResource(R.id.shape_color, R.mipmap.sch);
            helper.setVisibility(R.id.adapter_verify_status_up, View.GONE).
                setVisibility(R.id.adapter_verify_status_down, View.VISIBLE);
        } else if (position > 0 && position < getData().size() - 1) {
            helper.setTextColorRes(R.id.adapter_verify_status_title, R.color.app_color_gray)
                    .setTextColorRes(R.id.adapter_verify_status_data, R.color.app_color_gray);
            helper.setImageResource(R.id.shape_color, R.drawable.shape_gray);
            helper.setVisibility(R.id.adapter_verify_status_up, View.VISIBLE).
                    setVisibility(R.id.adapter_verify_status_down, View.VISIBLE);
        } else {
            helper.setTextColorRes(R.id.adapter_verify_status_title, R.color.app_color_gray)
                    .setTextColorRes(R.id.adapter_verify_status_data, R.color.app_color_gray);
            helper.setImageResource(R.id.shape_color, R.drawable.shape_gray);
            helper.setVisibility(R.id.adapter_verify_status_up, View.VISIBLE).
                    setVisibility(R.id.adapter_verify_status_down, View.GONE);
        }
        // Text is filled after the styling for every branch. Each branch sets colour, image and
        // both visibilities, so a recycled row carries no state over from its earlier position.
        helper.setText(R.id.adapter_verify_status_title, model.getDescription())
        .setText(R.id.adapter_verify_status_data, model.getCreateTime());
    }

    /**
     * Every row returns the same type, the layout id, so all rows share one row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_verify_status;
    }
}
