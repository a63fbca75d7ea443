/*
 * RecyclerView adapter that shows one college per row with its name, a formatted count line and a
 * cover image.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.RankBean;

public class ChooseCollegeAdapter extends BGARecyclerViewAdapter<RankBean>{

    public ChooseCollegeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RankBean model) {
        // The adapter_college format string receives the file count and then the user count, in
        // that order.
        helper.setText(R.id.adapter_user_college,model.getName())
                .setText(R.id.adapter_publish,String.format(mContext.getResources().getString(R.string.adapter_college),model.getFileCount(),model.getUserCount()));

        ImageLoaderManager.loadImage(mContext, model.getCoverImg(), R.drawable.avatar, helper.getImageView(R.id.adapter_user_head));
    }

    @Override
    public int getItemViewType(int position) {
        // The library inflates the returned value as the row layout, so every row uses
        // adapter_choose_college.
        return R.layout.adapter_choose_college;
    }
}
