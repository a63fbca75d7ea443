/*
 * Fills a RecyclerView list of submitted CollectBean items in which each row shows the title,
 * source platform, creation time and status name. getItemViewType gives audio items a separate
 * layout. fillData then sets the count label, video marker and preview image by resource type.
 * Taps on each row's delete button are registered as item-child clicks for the base adapter to
 * forward with the position.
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
 * "我的"模块投稿adapter
 */

public class PublishAdapater extends BGARecyclerViewAdapter<CollectBean> {
    public PublishAdapater(RecyclerView recyclerView){
        super(recyclerView);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.adapter_publish_delete);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CollectBean model) {
        // The platform name is inserted into the come_from_commite format string. The time and
        // status are shown as the model returns them, without formatting.
        helper.setText(R.id.adapter_publish_title,model.getTitle())
                .setText(R.id.adapter_publish_num,String.format(mContext.getString(R.string.come_from_commite),model.getPlatformName()))
                .setText(R.id.adapter_publish_time,model.getCreateTime())
                .setText(R.id.adapter_publish_reson,model.getStatusName());
        if (model.getResourceType().equals("image")){
            ImageLoaderManager.loadImage(mContext,model.getPreview(), R.mipmap.default_map
                    ,helper.getImageView(R.id.adapter_college_image));
            // A count of 1 hides the label and any other count shows it, e.g. 5 clips read "5个音频"
            // for audio. Each branch also sets the video marker so recycled rows keep no stale
            // state.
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
            // Audio items load no preview image; only the count label and video marker are set.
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
        // The layout id is also the view type, so audio rows and other rows are never recycled
        // into each other.
        if (getItem(position).getResourceType().toLowerCase().equals("audio")){
            return R.layout.adapter_public_music;
        }
        return R.layout.adapter_publish;
    }
}
