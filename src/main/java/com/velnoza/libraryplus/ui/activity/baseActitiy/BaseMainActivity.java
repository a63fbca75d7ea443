/*
 * Base screen that pairs a ViewPager with a TabLayout. initPresenter asks the subclass for a pager
 * adapter and a fragment list, hands the fragments to the adapter, binds the tabs to the pager,
 * then gives every tab a custom view built by the subclass. Tab selection changes go to
 * onSelectItem and onUnSelectItem, which read those custom views. The layout, container id and
 * login registration come from the BaseActivity hooks overridden here.
 */
package com.velnoza.libraryplus.ui.activity.baseActitiy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.ChannelViewPagerAdapter;

import java.util.List;

/**
 * 基类   包含下方tab
 */
public abstract class BaseMainActivity<T extends BasePresenter> extends BaseActivity {

    private ChannelViewPagerAdapter channelViewPagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    @Override
    protected int getContextView() {
        return R.layout.activity_main;
    }

    @Override
    protected int getContextViewId() {
        return R.id.container;
    }

    @Override
    protected boolean registerLogin() {
        return true;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {


        // The adapter is attached before its list is filled; setList calls notifyDataSetChanged,
        // so the pager refreshes to the new pages.
        channelViewPagerAdapter = initPageAdapter();
        viewpager.setAdapter(channelViewPagerAdapter);
        viewpager.setAdapter(channelViewPagerAdapter);
        channelViewPagerAdapter.setList(initFragment());
        // With five pages, a limit of 4 keeps every other page alive from any position; from page
        // 0, pages 1 to 4 stay attached.
        viewpager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中的tab可以进行的操作
                onSelectItem(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中的tab
                onUnSelectItem(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This runs after setupWithViewPager, because the tabs only exist once it has built one
        // per adapter page. The select handlers read these custom views.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            tabLayout.getTabAt(i).setCustomView(getTableCustomView(i));
        }
    }

    public abstract View getTableCustomView(int position);

    public abstract void onSelectItem(TabLayout.Tab tab);

    public abstract void onUnSelectItem(TabLayout.Tab tab);

    public abstract List<Fragment> initFragment();

    public abstract ChannelViewPagerAdapter initPageAdapter();






}
