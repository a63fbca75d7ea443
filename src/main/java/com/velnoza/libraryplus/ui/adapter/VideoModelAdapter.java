/*
 * Binds file entries into numbered rows and marks one row as chosen. Each row shows a 1-based
 * number and the file's description. The left view is shown only on the first row and the right
 * view only on the last row. The row whose position equals the inherited mCheckedPosition gets a
 * red background with white text, and all other rows get the background colour with black text.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.FilesBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class VideoModelAdapter extends BGARecyclerViewAdapter<FilesBean> {
    public VideoModelAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FilesBean model) {
        // The label is one more than the position, so positions 0, 1 and 2 read "1.", "2." and
        // "3.".
        helper.setText(R.id.title, model.getFileDescription())
                .setText(R.id.postion, (position + 1) + ".");
        // With a single entry, position 0 is also the last position, but this branch wins: that
        // row shows left and hides right.
        if (position == 0) {
            helper.setVisibility(R.id.right, View.GONE).
                    setVisibility(R.id.left, View.VISIBLE);
        } else if (position == getData().size() - 1) {
            helper.setVisibility(R.id.right, View.VISIBLE).
                    setVisibility(R.id.left, View.GONE);
        } else {
            helper.setVisibility(R.id.right, View.GONE).
                    setVisibility(R.id.left, View.GONE);
        }
        // Both branches set the background and both text colours, so a recycled row never keeps
        // highlight colours from a row it showed earlier. The cast needs the framelayout's
        // background to be a QMUIRoundButtonDrawable, or it throws ClassCastException.
        if (mCheckedPosition == position) {
            ((QMUIRoundButtonDrawable) helper.getView(R.id.framelayout).getBackground()).setBgData(mContext.getResources().getColorStateList(R.color.app_color_red));
            helper.setTextColorRes(R.id.postion, R.color.app_color_white).setTextColorRes(R.id.title, R.color.app_color_white);
        } else {
            ((QMUIRoundButtonDrawable) helper.getView(R.id.framelayout).getBackground()).setBgData(mContext.getResources().getColorStateList(R.color.app_color_backgourd));
            helper.setTextColorRes(R.id.postion, R.color.app_color_black).setTextColorRes(R.id.title, R.color.app_color_black);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_video;
    }
}
