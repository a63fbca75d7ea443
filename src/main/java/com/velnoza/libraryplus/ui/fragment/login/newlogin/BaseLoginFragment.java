/*
 * Base for login screens that have a top bar. initPresenter titles the bar from setTitle,
 * optionally adds a back button that pops the back stack, and then calls initDate, where
 * subclasses create present. onDestroy releases present when one was created.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.view.View;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 登录界面的基类
 */

public abstract class BaseLoginFragment<T extends BasePresenter> extends BaseFragment {
    /**
     * Assigned by subclasses in initDate; if it stays null, onDestroy skips the release.
     */
    public T present;
    @BindView(R.id.topbar)
    public QMUITopBarLayout topbar;

    public abstract void initDate();

    public abstract String setTitle();

    public abstract boolean isShowBack();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (present != null) {
            present.release();
        }
    }

    @Override
    protected void initPresenter() {
        topbar.setTitle(setTitle());
        if (isShowBack()) {
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBackStack();
                }
            });
            topbar.setBackgroundDividerEnabled(true);
        }
        initDate();
    }
}
