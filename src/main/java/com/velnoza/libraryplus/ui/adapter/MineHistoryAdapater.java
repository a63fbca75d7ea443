/*
 * Fills a RecyclerView list of history entries from CollectBean items. getItemViewType returns the
 * same two layout ids as the collection adapter. fillData fills those rows with the title and
 * description, hides the delete button and grays the background when isUnable is true. It then
 * sets the count label, video marker and, for image and video, the preview image by resource type.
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
 * "我的"模块历史记录adapter
 */

public class MineHistoryAdapater extends BGARecyclerViewAdapter<CollectBean> {
    public MineHistoryAdapater(RecyclerView recyclerView){
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CollectBean model) {
        // The delete button is hidden on every row, and no child-click listener is registered in
        // this adapter.
        helper.setText(R.id.adapter_college_name, model.getTitle())
                .setText(R.id.adapter_college_des, model.getDescription())
                .setVisibility(R.id.adapter_college_delete, View.GONE);
        // Both background colors are set explicitly because a recycled row would otherwise keep
        // the gray or white of its previous item.
        if (model.isUnable()) {
            helper.getView(R.id.pv_background).setBackgroundResource(R.color.app_color_gray);
        } else {
            helper.getView(R.id.pv_background).setBackgroundResource(R.color.app_color_white);
        }
        if (model.getResourceType().equals("image")){
            ImageLoaderManager.loadImage(mContext,model.getPreview(), R.mipmap.default_map
                    ,helper.getImageView(R.id.adapter_college_image));
            // A count of exactly 1 hides the label and any other count shows it, e.g. 2 videos
            // read "2个视频". Each branch sets the video marker too, so a recycled row keeps no stale
            // marker.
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
            // Audio rows skip the preview image load and only set the count label.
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
        // The layout id is also the view type, so audio rows are only recycled into other audio
        // rows.
        if (getItem(position).getResourceType().toLowerCase().equals("audio")){
            return R.layout.adapter_mine_college_music;
        }
        return R.layout.adapter_mine_college;
    }
}
