/*
 * Shows the picked images as thumbnails and marks only the one at the base adapter's
 * mCheckedPosition by showing its frame and edit views.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.UploadMD5Bean;

public class UploadPictureItemAdapater extends BGARecyclerViewAdapter<UploadMD5Bean> {

    public UploadPictureItemAdapater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UploadMD5Bean model) {
        ImageLoaderManager.loadImage(mContext, model.getSourceFileName(), R.mipmap.default_map, helper.getImageView(R.id.adapter_upload_image_item));
        // Both views are set on either branch because a recycled row keeps its last visibility;
        // moving the mark needs the old and new positions bound again.
        if (mCheckedPosition == position) {
            helper.setVisibility(R.id.adapter_upload_image_item_contain, View.VISIBLE).setVisibility(R.id.adapter_upload_item_edit, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.adapter_upload_image_item_contain, View.GONE).setVisibility(R.id.adapter_upload_item_edit, View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_upload_image_item;
    }
}
