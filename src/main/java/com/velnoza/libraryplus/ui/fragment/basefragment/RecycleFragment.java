/*
 * Base for a fragment that shows a paged list in a RecyclerView inside a pull-to-refresh
 * container, with an empty-state view. initPresenter installs the subclass's layout manager and
 * adapter, enables refresh and load-more as the subclass chooses, then calls initDate. Both
 * gestures lead into initWeb and share the page counter index with it. The optional presenter in
 * present is released when the fragment is destroyed.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class RecycleFragment<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    @BindView(R.id.lmrecy)
    public RecyclerView lmrecy;
    @BindView(R.id.smartfresh)
    public SmartRefreshLayout smartfresh;
    /**
     * Page counter starting at 1; a refresh resets it to 1, while load-more leaves it unchanged,
     * so moving to the next page is up to the subclass.
     */
    public int index = 1;
    public T present;

    protected void initPresenter() {
        lmrecy.setLayoutManager(layoutManager());
        lmrecy.setAdapter(adapter());
        smartfresh.setEnableRefresh(enableRefresh());
        smartfresh.setEnableLoadMore(enableLoadMore());
        // enableRefresh and enableLoadMore are each called twice here and need to return the same
        // value both times, or the enable switch and the attached listener would disagree.
        if (enableRefresh())
            smartfresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    index = 1;
                    initWeb();
                }
            });
        if (enableLoadMore())
            smartfresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    initWeb();
                }
            });
        // Runs after the list and its listeners are set up, so the subclass can start loading data
        // here.
        initDate();
    }

    public abstract boolean enableRefresh();

    public abstract boolean enableLoadMore();

    public abstract RecyclerView.LayoutManager layoutManager();

    public abstract RecyclerView.Adapter adapter();

    public abstract void initDate();

    public abstract void initWeb();

    @Override
    protected int getLayoutResId() {
        return R.layout.refresha_recy;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // present stays null unless a subclass assigns it, and in that case nothing is released.
        if (present != null)
            present.release();
    }

    /**
     * Shows msg through the bound empty view, so the views must still be bound when this is
     * called.
     */
    public void initEmpty(String msg) {
        emptyView.show(false, true, msg, null, null);

    }
}
