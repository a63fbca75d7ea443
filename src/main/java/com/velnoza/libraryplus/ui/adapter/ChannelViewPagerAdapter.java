/*
 * Pager adapter that serves fragments from a list swapped in by setList, which notifies the pager
 * so it re-reads the count and pages.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list = new ArrayList<>();
    private Context context;

    public ChannelViewPagerAdapter(FragmentManager fm) {
        super(fm);
        context = context;
    }

    public void setList(List<Fragment> list, String[] channels) {
        this.list = list;
        notifyDataSetChanged();

    }


    public void setList(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }




    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time; a position beyond the list size throws.
        return list != null ? list.get(position) : null;
    }



    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list != null ? list.size() : 0;
    }


}
