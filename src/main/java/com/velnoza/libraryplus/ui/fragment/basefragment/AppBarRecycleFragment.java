/*
 * Base for list screens that put a collapsing app bar above a paged RecyclerView with
 * pull-to-refresh, load-more and an empty view. Subclasses supply the layout manager, adapter,
 * refresh and load-more flags, title and back-button choice, and do their loading in initWeb.
 * index is the page counter shared with initWeb: refresh resets it to 1 before calling initWeb,
 * while load more calls initWeb with index unchanged. initPresenter wires all views first and
 * calls initDate last. onDestroy releases the presenter if one was assigned.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.utils.AppBarStateChangeListener;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class AppBarRecycleFragment<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.second_classify)
    public RecyclerView secondClassify;
    @BindView(R.id.third_classify)
    public RecyclerView thirdClassify;
    @BindView(R.id.year_classify)
    public RecyclerView yearClassify;
    @BindView(R.id.type_classify)
    public RecyclerView typeClassify;
    @BindView(R.id.love_classify)
    public RecyclerView loveClassify;
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    @BindView(R.id.collapsing_topbar_layout)
    public QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.classify_all)
    public TextView classifyAll;
    @BindView(R.id.appbarlayout)
    public QMUIAppBarLayout appbarlayout;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    @BindView(R.id.lmrecy)
    public RecyclerView lmrecy;
    @BindView(R.id.smartfresh)
    public SmartRefreshLayout smartfresh;
    /**
     * Assigned by the subclass; released in onDestroy only when it is non-null.
     */
    public T present;
    /**
     * Page number starts at 1 and is reset to 1 on every refresh.
     */
    public int index = 1;

    @Override
    protected void initPresenter() {
        // adapter() is called once here, so the subclass must return the adapter instance it will
        // keep filling.
        lmrecy.setLayoutManager(layoutManager());
        lmrecy.setAdapter(adapter());
        //是否启用刷新
        smartfresh.setEnableRefresh(enableRefresh());
        //是否启用加载更多
        smartfresh.setEnableLoadMore(enableLoadMore());
        // Listeners are attached only when the matching feature is enabled; a disabled gesture
        // never reaches initWeb.
        if (enableRefresh()) {
            smartfresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The reset must come before initWeb so that the reload asks for the first
                    // page.
                    index = 1;
                    initWeb();
                }
            });
        }
        if (enableLoadMore()) {
            smartfresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // index is left as it is, so whatever page value initWeb finds is the one
                    // requested.
                    initWeb();
                }
            });
        }
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The jump-to-top label is visible only while the bar is fully collapsed, and
                // hidden when expanded or in between.
                if (state == State.EXPANDED) {
                    classifyAll.setVisibility(View.GONE);
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    classifyAll.setVisibility(View.VISIBLE);
                } else {
                    classifyAll.setVisibility(View.GONE);
                    //中间状态
                }
            }
        });
        classifyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the bar and scrolling the list to position 0 together return the
                // screen to its initial top state.
                appbarlayout.setExpanded(true);
                lmrecy.scrollToPosition(0);
            }
        });
        // Title and back button are set once, from the subclass's answers at this moment.
        topbar.setTitle(setTitle());
        if (isShowBack()) {
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popBackStack();
                        }
                    });
            topbar.setBackgroundDividerEnabled(true);
        }
        // Called last, so the subclass's initial load finds the list's adapter, refresh listeners
        // and top bar already in place.
        initDate();
    }

    public abstract void initDate();


    /*
    显示空页面
     */
    public void initEmpty(String title) {
        emptyView.show(false, true, title, null, null);
    }

    public abstract RecyclerView.LayoutManager layoutManager();

    public abstract RecyclerView.Adapter adapter();

    public abstract boolean enableRefresh();

    public abstract boolean enableLoadMore();

    public abstract boolean isShowBack();

    public abstract String setTitle();

    /**
     * Loading hook called on refresh, after index is set to 1, and on load more, with index
     * unchanged.
     */
    public abstract void initWeb();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void onDestroy() {
        // Releasing the presenter after the base class's own teardown means a presenter that was
        // never assigned is simply skipped.
        super.onDestroy();
        if (present != null) {
            present.release();
        }
    }
}
