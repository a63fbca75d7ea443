/*
 * Fills a RecyclerView list of selectable CollectBean rows, each with a select icon whose image
 * reflects isSelect. getItemViewType chooses the music layout for audio items and the standard
 * layout for all others. fillData writes the title and description, hides the delete button, sets
 * the select icon, then sets the count label, video marker and preview by resource type. Only the
 * select icon is registered for item-child clicks.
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
 * "我的"模块展览adapter
 */

public class MineExihibitAdapater extends BGARecyclerViewAdapter<CollectBean> {
    public MineExihibitAdapater(RecyclerView recyclerView){
        super(recyclerView);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.select);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CollectBean model) {
        helper.setText(R.id.adapter_college_name, model.getTitle())
                .setText(R.id.adapter_college_des, model.getDescription())
                .setVisibility(R.id.adapter_college_delete, View.GONE);
        // The icon is read from the model on each bind, so a change to isSelect shows only after
        // the row is bound again, e.g. after a notify call on the adapter.
        if (model.isSelect()){
            helper.setImageResource(R.id.select, R.mipmap.sele11);
        } else {
            helper.setImageResource(R.id.select,R.mipmap.checkbox2);
        }

        if (model.getResourceType().equals("image")){
            ImageLoaderManager.loadImage(mContext,model.getPreview(), R.mipmap.default_map
                    ,helper.getImageView(R.id.adapter_college_image));
            // A count of 1 hides the label and any other count shows it, e.g. 4 images read "4张图".
            // Every branch sets the label and the video marker explicitly because recycled rows
            // keep the previous item's visibility.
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
            // Audio items get no preview image, only the count label, with the video marker
            // hidden.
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
        // The layout id doubles as the view type, so audio rows and other rows are recycled
        // separately.
        if (getItem(position).getResourceType().toLowerCase().equals("audio")){
            return R.layout.adapter_mine_exihibit_music;
        }
        return R.layout.adapter_mine_exihibit;
    }
}
