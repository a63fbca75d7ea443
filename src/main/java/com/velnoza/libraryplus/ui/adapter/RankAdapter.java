/*
 * Fills ranking rows, all from one layout, with a rank number, name, upload summary and cover
 * image from RankBean entries.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.RankBean;

/**
 * 排行列表，名次从2开始
 */

public class RankAdapter extends BGARecyclerViewAdapter<RankBean> {
    public RankAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RankBean model) {
        // The rank is position plus two, so the first row shows "2" and the tenth shows "11". The
        // summary fills the adapter_rank_upload format string with the file count first and the
        // user count second.
        helper.setText(R.id.adapter_rank_num, (position + 2) + "")
                .setText(R.id.adapter_rank_mine, model.getName())
                .setText(R.id.rank_mine_upload, String.format(mContext.getResources().getString(R.string.adapter_rank_upload), model.getFileCount(), model.getUserCount()));
        // The cover image loads with default_map as its placeholder.
        ImageLoaderManager.loadImage(mContext, model.getCoverImg(), R.mipmap.default_map
                , helper.getImageView(R.id.adapter_rank_head));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_rank;
    }
}
