package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ExihibitBean;

/**
 * Adapter whose rows show only each exhibit's preview image, all in a single layout.
 */
public class ExhibitAdapter extends BGARecyclerViewAdapter<ExihibitBean>{
    public ExhibitAdapter(RecyclerView recyclerView) {
        super(recyclerView);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ExihibitBean model) {

                // No text is set; the row's only content is the preview image.
                ImageLoaderManager.loadImage(mContext, model.getPreview(), R.mipmap.default_map, helper.getImageView(R.id.adapter_exhibit_photo));

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {

    }

    @Override
    public int getItemViewType(int position) {

        // All rows share adapter_exhibit, so there is no switching between view types.
        return R.layout.adapter_exhibit;
    }

}
