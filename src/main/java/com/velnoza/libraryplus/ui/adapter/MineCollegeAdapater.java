/*
 * Fills a RecyclerView list of CollectBean items in which every row carries a delete button.
 * getItemViewType first picks the row layout from the resource type. fillData then sets a gray or
 * white background from isUnable, the title and the description. For image, video and audio items
 * it also sets a count label, a video marker and, except for audio, a preview image. The adapter
 * registers delete-button taps as item-child clicks, so the base adapter passes them, with the row
 * position, to any item-child click listener attached to it.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.CollectBean;

/**
 * "我的"模块收藏adapter
 */

public class MineCollegeAdapater extends BGARecyclerViewAdapter<CollectBean> {

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Only the delete button is registered, so taps on other child views in the row produce no
        // item-child click.
        helper.setItemChildClickListener(R.id.adapter_college_delete);

    }

    public MineCollegeAdapater(RecyclerView recyclerView){
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CollectBean model) {
        // Rows are recycled, so both branches set the background; without the white branch, a row
        // last used for a disabled item would stay gray for an enabled one.
        if (model.isUnable()) {
            helper.getView(R.id.pv_background).setBackgroundResource(R.color.app_color_gray);
        } else {
            helper.getView(R.id.pv_background).setBackgroundResource(R.color.app_color_white);
        }
        helper.setText(R.id.adapter_college_name, model.getTitle())
                .setText(R.id.adapter_college_des, model.getDescription());

        if (model.getResourceType().equals("image")){
            helper.setText(R.id.adapter_college_image_num, model.getFileCount() + "张图");
        } else if (model.getResourceType().equals("video")){

        } else if (model.getResourceType().equals("audio")){

        }

        if (model.getResourceType().equals("image")){
            ImageLoaderManager.loadImage(mContext,model.getPreview(), R.mipmap.default_map
                    ,helper.getImageView(R.id.adapter_college_image));
            // A count of exactly 1 hides the label; any other count, including 0, shows it, e.g. 3
            // reads "3张图". Each branch sets both the label and the video marker because a recycled
            // row keeps whatever the previous item left visible.
            if (model.getFileCount() == 1){
                helper.setVisibility(R.id.adapter_college_image_num,View.GONE);
            } else {
                helper.setVisibility(R.id.adapter_college_image_num,View.VISIBLE);
                helper.setText(R.id.adapter_college_image_num,model.getFileCount() + "张图");
            }
            helper.setVisibility(R.id.video_num,View.GONE);

        } else if (model.getResourceType().equals("video")){
            ImageLoaderManager.loadImage(mContext,model.getPreview(), R.mipmap.default_map
                    ,helper.getImageView(R.id.adapter_college_image));
            if (model.getFileCount() == 1){
                helper.setVisibility(R.id.adapter_college_image_num,View.GONE);
            } else {
                helper.setVisibility(R.id.adapter_college_image_num,View.VISIBLE);
                helper.setText(R.id.adapter_college_image_num,model.getFileCount() + "个视频");
            }
            helper.setVisibility(R.id.video_num,View.VISIBLE);

        } else if (model.getResourceType().equals("audio")){
            // Audio rows load no preview image and keep the video marker hidden; only the count
            // label is set.
            if (model.getFileCount() == 1){
                helper.setVisibility(R.id.adapter_college_image_num,View.GONE);
            } else {
                helper.setVisibility(R.id.adapter_college_image_num,View.VISIBLE);
                helper.setText(R.id.adapter_college_image_num,model.getFileCount() + "个音频");
            }
            helper.setVisibility(R.id.video_num,View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id also serves as the view type, so RecyclerView never reuses an
        // audio row for another item type or the reverse.
        if (getItem(position).getResourceType().toLowerCase().equals("audio")){
            return R.layout.adapter_mine_college_music;
        }
        return R.layout.adapter_mine_college;
    }
}
