/*
 * Adapter for an exhibit's resources. Every row shows the uploader's avatar, nickname and resource
 * title, and getItemViewType picks a photo, video or audio layout from the resource type. fillData
 * then adds the first preview image and a count line for photo and video rows, and only the count
 * line for audio rows. Each type uses its own format string for that count.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ResourseBean;

public class ExhibitDesAdapter extends BGARecyclerViewAdapter<ResourseBean>{
    public ExhibitDesAdapter(RecyclerView recyclerView) {
        super(recyclerView);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ResourseBean model) {
                ImageLoaderManager.loadImage(mContext, model.getUserCoverImg(), R.drawable.avatar, helper.getImageView(R.id.adapter_exhibit_des_heda));
                helper.setText(R.id.adapter_exhibit_des_name,model.getUserNickName())
                      .setText(R.id.adapter_exhibit_des_title,model.getResourceTitle());
            // Photo and video rows read the first preview entry, so an empty preview list throws
            // here; audio rows skip the preview image.
            if (getItemViewType(position)==R.layout.adapter_exhibit_photo)
            {
                ImageLoaderManager.loadImage(mContext, model.getResourcePreviewList().get(0), R.mipmap.default_map, helper.getImageView(R.id.adapter_exhibit_des_photo));
                helper.setText(R.id.adapter_exhibit_des_more,String.format(mContext.getResources().getString(R.string.all_total_photo),model.getResourceFileCount()));
            } else
            if (getItemViewType(position)==R.layout.adapter_exhibit_video)
            {
                ImageLoaderManager.loadImage(mContext, model.getResourcePreviewList().get(0), R.mipmap.default_map, helper.getImageView(R.id.adapter_exhibit_des_photo));
                helper.setText(R.id.adapter_exhibit_des_more,String.format(mContext.getResources().getString(R.string.all_total_video),model.getResourceFileCount()));
            } else
            if (getItemViewType(position)==R.layout.adapter_exhibit_music)
            {
                // The audio layout needs no preview image; only the file count is formatted into
                // all_total_music.
                helper.setText(R.id.adapter_exhibit_des_more,String.format(mContext.getResources().getString(R.string.all_total_music),model.getResourceFileCount()));
            }

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    @Override
    public int getItemViewType(int position) {
        // A string switch is case-sensitive, and a null resource type throws. Unknown types fall
        // back to the photo layout, and so does "Video" with a capital letter.
        switch (getData().get(position).getResourceType())
        {
            case "video":
                return R.layout.adapter_exhibit_video;
            case "image":
                return R.layout.adapter_exhibit_photo;
            case "audio":
                return R.layout.adapter_exhibit_music;
            default:
                return R.layout.adapter_exhibit_photo;
        }
    }

}
