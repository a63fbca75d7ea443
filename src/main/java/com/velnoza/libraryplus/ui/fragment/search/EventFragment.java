/*
 * Shows event topics from the user's library that match the text typed into the search page, with
 * paging. Registering with SearchTextUtils lets searchText restart the query from page 1 with new
 * text. The presenter returns pages to initTopicListBean. Tapping a row opens that topic's event
 * list. The listener is removed in onDestroy.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.ui.IView.ITopicView;
import com.velnoza.libraryplus.ui.adapter.SearchEventAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.RecycleFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.present.TopicPresent;
import com.velnoza.libraryplus.utils.SearchTextUtils;

public class EventFragment extends RecycleFragment<TopicPresent> implements SearchTextUtils.SearchTextListener,ITopicView {
    private SearchEventAdapter searchEventAdapter;
    private String seachTitle;

    @Override
    public void initView() {

    }

    @Override
    public void initDate() {
        // Shows the "no data" empty view until the first search result arrives.
        initEmpty(getStringRes(R.string.no_data));
        present = new TopicPresent(getBaseActivity(),this);
        present.init();
        // From here on each search text change calls searchText; onDestroy undoes this
        // registration.
        SearchTextUtils.registerAccountListener(this);
    }

    @Override
    public RecyclerView.Adapter adapter() {
        searchEventAdapter = new SearchEventAdapter(lmrecy);
        return searchEventAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initWeb() {
        // Without a logged-in user there is no library id to search in, so the empty message is
        // shown and no request is sent.
        if(getBaseActivity().userBean==null){
            initEmpty(getStringRes(R.string.no_find_library));
            return;
        }
        // Requests page `index` of topics in the local library whose title matches `seachTitle`.
        present.ListByPage(index,getBaseActivity().getLocalLibraryId(),seachTitle,true);
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public void searchText(String searchStr) {
        // A new search text restarts paging at page 1, so initTopicListBean replaces the list
        // instead of appending to it.
        index=1;
        this.seachTitle=searchStr;
        initWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from SearchTextUtils so later text changes no longer reach it.
        SearchTextUtils.unregisterAccountListener(this);
    }

    @Override
    public void initTopicListBean(TopicListBean topicListBean) {
        smartfresh.finishLoadMore();
        // As in the other paged lists, page 1 replaces the rows or shows the empty message, and
        // later non-empty pages are appended. `index` advances only on a non-empty page.
        if(index==1){
            if(topicListBean.getDataList()!=null&&topicListBean.getDataList().size()>0){
                emptyView.hide();
                searchEventAdapter.setData(topicListBean.getDataList());
                index++;
            }else {
                initEmpty(getStringRes(R.string.no_find_library));
            }
        }else{
            if(topicListBean.getDataList()!=null&&topicListBean.getDataList().size()>0){
                searchEventAdapter.addMoreData(topicListBean.getDataList());
                index++;
            }
        }
    }

    @Override
    public void initClick() {
        searchEventAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opens the event list for the tapped topic, passing its id and name.
                startFragment(EventListFragment.newInstenceFragment(searchEventAdapter.getItem(position).getId(),searchEventAdapter.getItem(position).getName()));
            }
        });
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }


}
