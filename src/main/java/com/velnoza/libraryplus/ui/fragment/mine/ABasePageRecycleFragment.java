/*
 * Abstract base for a paged list screen under a collapsing app bar. initPresenter configures the
 * bound RecyclerView and SmartRefreshLayout from the subclass hooks, adds an optional back button,
 * and restyles the status bar, title and back icon as the app bar expands or collapses, then calls
 * initDate. The shared index field holds the page to request: pull-to-refresh resets it to 1
 * before initWeb, while load-more calls initWeb with index unchanged, so subclasses must advance
 * it after a page arrives. onDestroy restores a light status bar and releases present if one was
 * set.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.utils.AppBarStateChangeListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class ABasePageRecycleFragment<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.person_image)
    public ImageView personImage;
    @BindView(R.id.topbar)
    public QMUITopBar topbar;
    @BindView(R.id.appbarlayout)
    public QMUIAppBarLayout appbarlayout;
    @BindView(R.id.collapsing_topbar_layout)
    public QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    @BindView(R.id.lmrecy)
    public RecyclerView lmrecy;
    @BindView(R.id.smartfresh)
    public SmartRefreshLayout smartfresh;
    /**
     * Nothing in this class increments this; only the refresh listener below writes it, resetting
     * it to 1.
     */
    public int index = 1;//列表页码开始index

    /**
     * Left null here; onDestroy calls release() only if a subclass has assigned it.
     */
    public T present;
    /**
     * Stays null when isShowBack() returns false, which is why the app-bar listener checks it
     * before swapping icons.
     */
    private QMUIAlphaImageButton back;

    /**
     * Every step touches bound view fields, so the views must already be bound when this runs;
     * initDate is called last, after all listeners exist.
     */
    @Override
    protected void initPresenter() {
        QMUIStatusBarHelper.setStatusBarDarkMode(getBaseActivity());//状态栏深色模式
        lmrecy.setLayoutManager(layoutManager());
        lmrecy.setAdapter(adapter());

        // The hooks are read here and again when registering listeners, so enableRefresh and
        // enableLoadMore should return the same value each time.
        smartfresh.setEnableRefresh(enableRefresh());
        smartfresh.setEnableLoadMore(enableLoadMore());
        if (enableRefresh()) {
            smartfresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // For example, if a subclass has advanced index to 4, a pull sets it back to 1
                    // so initWeb fetches the first page again.
                    index = 1;
                    initWeb();
                }
            });
        }
        if (enableLoadMore()) {
            smartfresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The current index is passed through unchanged, relying on the subclass to
                    // have advanced it after the previous page.
                    initWeb();
                }
            });
        }
        //标题居中显示
        collapsingTopbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        //给顶部topbar设置 标题
        topbar.setTitle(setTitle());
        if (isShowBack()) {//判断是否需要显示返回键
            back = topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popBackStack();
                }
            });
        }
        // setTitle() is called again on every state change, so subclasses must keep it cheap and
        // repeatable; collapsed gets a light status bar, black title and dark back icon, and
        // expanded gets the reverse.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //收缩滚动状态监听
                if (state == State.EXPANDED) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getBaseActivity());
                    topbar.setTitle(setTitle()).setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_white));
                    if (back != null) {
                        back.setImageResource(R.mipmap.icon_actionbar_back);
                    }
                } else if (state == State.COLLAPSED) {
                    QMUIStatusBarHelper.setStatusBarLightMode(getBaseActivity());
                    topbar.setTitle(setTitle()).setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_black));
                    if (back != null) {
                        back.setImageResource(R.mipmap.back);
                    }

                } else {
                    // Any state other than expanded or collapsed is styled the same as expanded.
                    QMUIStatusBarHelper.setStatusBarDarkMode(getBaseActivity());
                    topbar.setTitle(setTitle()).setTextColor(getBaseActivity().getResources().getColor(R.color.app_color_white));
                    if (back != null) {
                        back.setImageResource(R.mipmap.icon_actionbar_back);
                    }

                }
            }
        });
        initDate();
    }

    public abstract void initDate();

    public abstract RecyclerView.Adapter adapter();//adapter

    public abstract RecyclerView.LayoutManager layoutManager();//layoutmanage

    public abstract boolean isShowBack();//是否显示返回

    public abstract boolean enableRefresh();//是否使用刷新

    public abstract boolean enableLoadMore();//是否使用加载更多

    public abstract String setTitle();

    public abstract void initWeb();//加载网络

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the dark status bar mode that was set when the page was set up.
        QMUIStatusBarHelper.setStatusBarLightMode(getBaseActivity());
        if (present != null) {
            present.release();
        }
    }

    /**
     * Shows emptyTip in emptyView with no button listener; nothing here hides lmrecy or ends a
     * refresh or load-more.
     */
    public void initEmpty(String emptyTip) {//显示空布局
        emptyView.show(false, true, emptyTip, null, null);
    }
}
