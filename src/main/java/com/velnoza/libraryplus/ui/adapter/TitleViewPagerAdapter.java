/*
 * Supplies a ViewPager with fragments and with tab titles for a TabLayout, both given together
 * through setList, which then tells the pager to refresh. Before setList the list is empty, so the
 * pager has no pages.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleViewPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Fragment> list = new ArrayList<>();

    /**
     * 每个页面显示的标题
     */
    private String[] strings;

    /**
     * @param fm 会用到的信息（v4.app.FragmentManger）
     */
    public TitleViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    /**
     * Both are kept as passed, so each title lines up with its fragment by index, and later
     * changes to the caller's list show here.
     */
    public void setList(List<Fragment> fragments, String[] strings){
        this.list=fragments;
        this.strings=strings;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * 重写这个方法可以让TabLayout有内容显示
     *
     * @param position 位置
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or too short title array falls back to a generated label: with two titles,
        // position 3 reads "position =3".
        if (strings != null&&strings.length>position) {
            return strings[position];
        }
        return "position ="+position;
    }
}
