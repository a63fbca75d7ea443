/*
 * Builds a screen with a top bar, a sliding tab strip and a swipeable pager of child fragments;
 * the subclass supplies the adapter, pages, titles, bar title and tab callbacks through abstract
 * methods. initPresenter wires these in order: the adapter, then its page list, then the tab strip
 * and its listener, then the bar title and optional back button, and initDate last. It reads the
 * bound view fields, so they must already be set when it runs.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.TitleViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public abstract class BaseTopFrament<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;
    @BindView(R.id.device_height)
    View deviceHeight;
    /**
     * Kept in a field so setList fills the same adapter the pager was given.
     */
    private TitleViewPagerAdapter channelViewPagerAdapter;

    @Override
    protected void initPresenter() {
        channelViewPagerAdapter = initPageAdapter();
        viewpager.setAdapter(channelViewPagerAdapter);
        viewpager.setAdapter(channelViewPagerAdapter);
        channelViewPagerAdapter.setList(initFragment(), initTitle());
        // Keeps up to four pages on each side of the current one alive, so with five tabs every
        // child fragment stays created while the user swipes.
        viewpager.setOffscreenPageLimit(4);
        // The strip is attached only after the adapter holds its pages, since it builds its tabs
        // from the pager's adapter.
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onSelectItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                onUnSelectItem(position);
            }
        });
        topbar.setTitle(setTitle());
        // The back button is added only on request, and its click forwards to the host activity's
        // back handling.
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


    public abstract TitleViewPagerAdapter initPageAdapter();

    public abstract List<Fragment> initFragment();

    public abstract String[] initTitle();

    public abstract void onSelectItem(int position);

    public abstract void onUnSelectItem(int position);

    public abstract View getTableCustomView(int position);

    public abstract void initDate();

    public abstract boolean isShowBack();

    @Override
    protected int getLayoutResId() {
        return R.layout.frament_tab_top;
    }
}
