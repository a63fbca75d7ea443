/*
 * Lists TopicBean search results in one fixed layout. Each row shows the topic name and a count
 * line built by formatting the num_library_collect string with the topic's file count.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.TopicBean;

/**
 * 搜索活动列表
 */

public class SearchEventAdapter extends BGARecyclerViewAdapter<TopicBean> {

    public SearchEventAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TopicBean topicBean) {

        helper.setText(R.id.adapter_classify_event, topicBean.getName())
                .setText(R.id.adapter_classify_des, String.format(mContext.getString(R.string
                        .num_library_collect), topicBean.getFileCount()));

    }


    @Override
    public int getItemViewType(int position) {
        // The layout id also serves as the single view type, so every row shares one recycled
        // pool.
        return R.layout.adapter_search_event;
    }
}
