/*
 * Hosts the "my publishing" screen as five tabs, each a list fragment for one status, and can open
 * on a chosen tab. initFragment, initTitle and the STATUS_ constants all follow one order, so a
 * constant's value is also its tab index; changing one of the three means changing the other two.
 */
package com.velnoza.libraryplus.ui.fragment.publish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.adapter.TitleViewPagerAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseTopFrament;

import java.util.ArrayList;
import java.util.List;

public class PublisFragment extends BaseTopFrament {
    /**
     * Tab indexes; for example, STATUS_VERIFYING is 2, the third entry in both initFragment
     * (VerifyingFragment) and initTitle.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_DRRAGHT = 1;
    public static final int STATUS_VERIFYING = 2;
    public static final int STATUS_PUBLISHFINISH = 3;
    public static final int STATUS_PUBLISHING = 4;

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_publish);
    }

    @Override
    public void onSelectItem(int position) {

    }

    @Override
    public void onUnSelectItem(int position) {

    }

    @Override
    public TitleViewPagerAdapter initPageAdapter() {
        return new TitleViewPagerAdapter(getBaseActivity().getSupportFragmentManager());
    }

    @Override
    public List<Fragment> initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AllStatusFragment());
        fragmentList.add(new DraughtFragment());
        fragmentList.add(new VerifyingFragment());
        fragmentList.add(new PublishFinishFragment());
        fragmentList.add(new PublishingFragment());
        return fragmentList;
    }

    @Override
    public String[] initTitle() {
        // Must stay in the order of initFragment; the second title, no_verifying, labels
        // DraughtFragment.
        return new String[]{getStringRes(R.string.all),
                getStringRes(R.string.no_verifying),
                getStringRes(R.string.verifying),
                getStringRes(R.string.publish_finish),
                getStringRes(R.string.publishing)
        };
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public View getTableCustomView(int position) {
        // Inflated without a parent, so each call returns a separate view for one tab.
        return LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_table_text, null);
    }

    /**
     * Stores the starting tab under "status"; pass one of the STATUS_ constants.
     */
    public static PublisFragment newInstenceFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", position);
        PublisFragment fragment = new PublisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    public void initDate() {
        // A bundle without "status" opens STATUS_ALL.
        int position = getArguments().getInt("status", STATUS_ALL);
        // For example, newInstenceFragment(STATUS_PUBLISHFINISH) selects index 3, the
        // PublishFinishFragment tab.
        viewpager.setCurrentItem(position);
    }
}
