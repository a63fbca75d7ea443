/*
 * Extends the paged, refreshable RecyclerView screen with a top bar, adding a bar title and an
 * optional back button. initPresenter sets up the list first, then the refresh and load-more
 * listeners, then the bar, and calls initDate last, after every view is configured. Refresh and
 * load-more both call initWeb and share index with it. If a subclass sets present, that presenter
 * is released on destroy.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class ToobarRecycleFragment<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    @BindView(R.id.lmrecy)
    public RecyclerView lmrecy;
    @BindView(R.id.smartfresh)
    public SmartRefreshLayout smartfresh;
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    /**
     * Refresh sets this back to 1 before calling initWeb; load-more calls initWeb without touching
     * it, so any page increment belongs to the subclass.
     */
    public int index = 1;
    public T present;

    @Override
    protected void initPresenter() {
        lmrecy.setLayoutManager(layoutManager());
        lmrecy.setAdapter(adapter());
        smartfresh.setEnableRefresh(enableRefresh());
        smartfresh.setEnableLoadMore(enableLoadMore());
        // A listener is attached only when its gesture is enabled, so a disabled gesture never
        // reaches initWeb.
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
        // topbar must be bound by now, like the three list views above.
        topbar.setTitle(setTitle());
        // The back button is added only when isShowBack returns true, and its click calls the host
        // activity's onBackPressed.
        if (isShowBack())
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getBaseFragmentActivity().onBackPressed();
                        }
                    });
        initDate();
    }

    public abstract String setTitle();

    public abstract boolean enableRefresh();

    public abstract boolean enableLoadMore();

    public abstract RecyclerView.LayoutManager layoutManager();

    public abstract RecyclerView.Adapter adapter();

    public abstract void initDate();

    public abstract boolean isShowBack();

    public abstract void initWeb();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release happens only when a presenter was assigned.
        if (present != null)
            present.release();
    }

    /**
     * Displays msg in the empty view, so emptyView must still be bound when this is called.
     */
    public void initEmpty(String msg) {
        emptyView.show(false, true, msg, null, null);

    }
}
