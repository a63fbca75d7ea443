/*
 * A search screen that pairs a search box and a history of chips with a pager of four result tabs.
 * Each search is broadcast through SearchTextUtils.searchText, so tab pages registered there, such
 * as LibraryCollectFragment, run their own query. History lives in AppConfigUtil as one
 * '#'-separated string. showHistory builds chips from it when the screen starts, and ishaveKey
 * saves each key and adds a chip only for keys not yet stored. The starting tab comes from the
 * "potion" argument, and a non-zero tab hides searchLint at once.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.ui.adapter.TitleViewPagerAdapter;
import com.velnoza.libraryplus.utils.SearchTextUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseSearchFrament{



    /**
     * The position is stored under "potion", the same key initDate reads to pick the starting tab.
     */
    public static SearchFragment newInstenceFragment(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt("potion",position);
        SearchFragment fgt= new SearchFragment();

        fgt.setArguments(bundle);
        return fgt;
    }


    @Override
    public TitleViewPagerAdapter initPageAdapter() {
        return  new TitleViewPagerAdapter(getBaseActivity().getSupportFragmentManager());
    }

    @Override
    public List<Fragment> initFragment() {
        // The order here must match initTitle, since tab i shows title i over fragment i.
        List<Fragment>list=new ArrayList<>();
        list.add(new LibraryCollectFragment());
        list.add(new EventFragment());
        list.add(new UserSearchFragment());
        list.add(new SpecialCollectFragment());
        return list;
    }

    @Override
    public String[] initTitle() {
        // Four titles index-aligned with initFragment; the first tab uses the app name string.
        return new String[]{getStringRes(R.string.app_name),getStringRes(R.string.event),getStringRes(R.string.user),getStringRes(R.string.share_resourse)};
    }

    @Override
    public View getTableCustomView(int position) {
        return LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_table_text, null);
    }

    @Override
    public void initDate() {
        // Clears both the stored history and the chips already on screen.
        clear.setOnClickListener(view -> {AppConfigUtil.removeHistory(getBaseActivity());
        bgaflowlayout.removeAllViews();
        });

        topbar.setTitle(getStringRes(R.string.search));
        search.setOnClickListener(view -> {
            QMUIKeyboardHelper.hideKeyboard(searchEidt);
            // The button searches even with empty text, while the keyboard action below skips
            // empty text. Empty text is not kept in the history.
            if (!TextUtils.isEmpty(searchEidt.getText().toString())) {
                ishaveKey(searchEidt.getText().toString());
            }
            // searchLint is hidden and the title switched to the result title only on the first
            // search, while it is still visible.
            if (searchLint.getVisibility() != View.GONE) {
                searchLint.setVisibility(View.GONE);
                topbar.setTitle(getStringRes(R.string.search_result));
            }

            SearchTextUtils.searchText(searchEidt.getText().toString());

        });
        // Returns true for every editor action, so the event is consumed even when empty text
        // skips the search.
        searchEidt.setOnEditorActionListener((view, actionId, event) -> {
            QMUIKeyboardHelper.hideKeyboard(searchEidt);
            if (!TextUtils.isEmpty(searchEidt.getText().toString())) {
                ishaveKey(searchEidt.getText().toString());
                if (searchLint.getVisibility() != View.GONE) {
                    searchLint.setVisibility(View.GONE);
                    topbar.setTitle(getStringRes(R.string.search_result));
                }
                SearchTextUtils.searchText(searchEidt.getText().toString());
            }
            return true;
        });


        showHistory();
        //  这几句 显示 输入法  光标


        searchEidt.setFocusable(true);
        searchEidt.setFocusableInTouchMode(true);
        searchEidt.requestFocus();
        QMUIKeyboardHelper.showKeyboard(searchEidt, true);

        // Without arguments the pager starts on tab 0 and searchLint stays visible until the first
        // search.
        int potion=0;
        if (getArguments()!=null){
            potion =getArguments().getInt("potion",0);
        }
        viewpager.setCurrentItem(potion);
        if (potion!=0){
            searchLint.setVisibility(View.GONE);
        }



    }

    public void showHistory() {

        // No chips are built when the stored history equals the same string passed as the second
        // argument of setHistory.
        if (!AppConfigUtil.getHistory(getBaseActivity()).equals("search@member")) {

            String histories[] = (AppConfigUtil.getHistory(getBaseActivity()).split("#"));
            // Stops before the last split element and at the first empty entry. Example: "a#b#c"
            // gives chips for a and b only. The early return also skips isVisibleTitle.
            for (int i = 0; i < histories.length - 1 ; i++) {
                if (TextUtils.isEmpty(histories[i])) {
                    return;
                }
                // Tapping a history chip saves its text again, copies it into the box, hides
                // searchLint on the first use and broadcasts the search.
                final QMUIRoundButton view = (QMUIRoundButton) LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_search_tv, null);
                view.setText(histories[i]);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QMUIKeyboardHelper.hideKeyboard(searchEidt);
                        ishaveKey(view.getText().toString());
                        searchEidt.setText(view.getText().toString());
                        if (searchLint.getVisibility() != View.GONE) {
                            searchLint.setVisibility(View.GONE);
                            topbar.setTitle(getStringRes(R.string.search_result));
                        }
                        SearchTextUtils.searchText(searchEidt.getText().toString());

                    }
                });
                bgaflowlayout.addView(view);

            }
        }
        isVisibleTitle();

    }


    private void isVisibleTitle() {
    }

    public void ishaveKey(String key) {
        // A chip is added only when the stored history does not yet hold the key as an entry.
        // In both branches the key is passed to setHistory.
        if (!("#" + AppConfigUtil.getHistory(getBaseActivity())).contains("#" + key + "#")) {
            AppConfigUtil.setHistory(getBaseActivity(), "search@member", key);
            final QMUIRoundButton view = (QMUIRoundButton) LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_search_tv, null);
            view.setText(key);
            // This chip's tap searches without hiding searchLint or changing the title, unlike
            // chips built by showHistory.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUIKeyboardHelper.hideKeyboard(searchEidt);
                    ishaveKey(view.getText().toString());
                    searchEidt.setText(view.getText().toString());
                    SearchTextUtils.searchText(searchEidt.getText().toString());
                }
            });
            bgaflowlayout.addView(view);

        } else {
            AppConfigUtil.setHistory(getBaseActivity(), "search@member", key);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initDate forces the keyboard open on searchEidt, so it is hidden again when the screen
        // is destroyed.
        QMUIKeyboardHelper.hideKeyboard(searchEidt);
    }

    /**
     * Tab selection needs no handling here; this and onUnSelectItem are left empty.
     */
    @Override
    public void onSelectItem(int position) {


    }

    @Override
    public void onUnSelectItem(int position) {

    }
}
