/*
 * Lists users from FocuseBean items with an avatar, nickname, publish and verify counts, and a
 * follow button whose look follows the user's followed flag. Taps on that button go to the host's
 * item-child click listener.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.FocuseBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class UserSearchAdapater extends BGARecyclerViewAdapter<FocuseBean> {
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.adapter_focusing);
    }

    public UserSearchAdapater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final FocuseBean model) {
        ImageLoaderManager.loadImage(mContext, model.getCoverImg(), R.drawable.avatar, helper.getImageView(R.id.adapter_user_head));
        helper.setText(R.id.adapter_user_college, model.getNickName())
                .setText(R.id.adapter_publish, String.format(mContext.getResources().getString(R.string.user_publish_verify), model.getPublishCount(), model.getCheckCount()));

        // Both branches set stroke, icon, text and text colour, so a reused button never keeps the
        // other state's look.
        if (model.isIsFollowed()) {
            QMUIRoundButton button = (QMUIRoundButton) helper.getView(R.id.adapter_focusing);
            // The cast needs the button's background to be a QMUIRoundButtonDrawable; both
            // branches set its stroke with width 2 and only the colour differs.
            QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable)button.getBackground();
            drawable.setStrokeData(2, mContext.getResources().getColorStateList(R.color.app_color_gray));
            button.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.already), null, null, null);
            button.setText(mContext.getResources().getString(R.string.focuced));
            button.setTextColor(mContext.getResources().getColor(R.color.app_color_ccc));
        } else {
            QMUIRoundButton button = (QMUIRoundButton) helper.getView(R.id.adapter_focusing);
            QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable)button.getBackground();
            drawable.setStrokeData(2, mContext.getResources().getColorStateList(R.color.app_color_red));
            // Clearing all four drawables removes the icon a followed row put there.
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            button.setTextColor(mContext.getResources().getColor(R.color.app_color_red));
            button.setText(mContext.getResources().getString(R.string.focuce));

        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_user;
    }
}
