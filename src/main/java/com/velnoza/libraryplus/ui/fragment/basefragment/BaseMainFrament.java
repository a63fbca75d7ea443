/*
 * Base for a tabbed screen: a ViewPager whose adapter and page fragments come from the subclass,
 * joined to a TabLayout. initPresenter sets the adapter, fills it with the fragment list, links
 * the tabs to the pager, forwards tab events to the abstract hooks, and then gives each tab a
 * custom view from getTableCustomView. The adapter is kept in a field and exposed through
 * getChannelViewPagerAdapter.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.ChannelViewPagerAdapter;

import java.util.List;

public abstract class BaseMainFrament<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    public ChannelViewPagerAdapter channelViewPagerAdapter;

    @Override
    protected void initPresenter() {
        channelViewPagerAdapter = initPageAdapter();
        // The adapter is attached before its list is filled. setupWithViewPager below then builds
        // the tabs from whatever pages the adapter reports by that point.
        viewpager.setAdapter(channelViewPagerAdapter);
        channelViewPagerAdapter.setList(initFragment());
        // Keeps up to four pages on each side of the current one alive, so switching among up to
        // five tabs does not recreate their fragments.
        viewpager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onSelectItem(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                onUnSelectItem(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection is forwarded only for the first tab; reselecting any other tab does
                // nothing here.
                if (tab.getPosition() == 0) {
                    onTabReselectedItem(tab);
                }
            }
        });

        // Must run after setupWithViewPager, which creates the tabs. Custom views set earlier
        // would be lost, and getTabAt within getTabCount() returns a tab for each i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTableCustomView(i));
        }
    }

    public ChannelViewPagerAdapter getChannelViewPagerAdapter() {
        return channelViewPagerAdapter;
    }

    public abstract View getTableCustomView(int i);

    public abstract ChannelViewPagerAdapter initPageAdapter();

    public abstract List<Fragment> initFragment();

    public abstract void onSelectItem(TabLayout.Tab tab);

    public abstract void onUnSelectItem(TabLayout.Tab tab);

    public abstract void onTabReselectedItem(TabLayout.Tab tab);

    @Override
    protected int getLayoutResId() {
        return R.layout.frament_tab_bottom;
    }
}
