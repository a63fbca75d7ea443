/*
 * Provides a search page layout with a top bar, search field, tab strip and swipeable pages.
 * Subclasses supply the pager adapter, page fragments, titles and tab callbacks. initPresenter
 * builds the pager from those hooks. It links the tabs, adds a back button that hides the keyboard
 * before leaving, and finally calls the subclass's initDate. The hooks are called before initDate,
 * so they must not depend on anything initDate sets up.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.adapter.TitleViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public abstract class BaseSearchFrament<T extends BasePresenter>  extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.search_eidt)
    EditText searchEidt;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.clear)
    QMUIAlphaImageButton clear;
    @BindView(R.id.search_lint)
    LinearLayout searchLint;
    @BindView(R.id.search_history)
    LinearLayout search_history;
    @BindView(R.id.bgaflowlayout)
    BGAFlowLayout bgaflowlayout;
    @BindView(R.id.device_height)
    View deviceHeight;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initPresenter() {
        // The subclass's adapter is attached before setList fills it, and the pager must have an
        // adapter before setViewPager links the tabs to it.
        channelViewPagerAdapter = initPageAdapter();
        viewpager.setAdapter(channelViewPagerAdapter);
        viewpager.setAdapter(channelViewPagerAdapter);
        channelViewPagerAdapter.setList(initFragment(),initTitle());
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild those page fragments.
        viewpager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewpager);
        // A first tap on a tab goes to onSelectItem; tapping the tab already shown goes to
        // onUnSelectItem.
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
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before popping, so it does not stay open over the
                // previous screen.
                QMUIKeyboardHelper.hideKeyboard(searchEidt);
                popBackStack();
            }
        });
        // Runs last, after the pager, tabs and back button are ready.
        initDate();
    }

    public abstract void initDate();

    @Override
    protected int getLayoutResId() {
        return R.layout.frament_tab_search;
    }

    //左右滑动界面
    private TitleViewPagerAdapter channelViewPagerAdapter;

    /**
     * Supplies the tab titles passed to setList along with initFragment's pages.
     */
    public abstract String[] initTitle();

    public abstract List<Fragment> initFragment();

    public abstract View getTableCustomView(int position);

    public abstract void onSelectItem(int position);

    public abstract void onUnSelectItem(int position);

    public abstract TitleViewPagerAdapter initPageAdapter();

}
