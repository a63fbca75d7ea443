/*
 * Base for screens with a top bar. initPresenter sets the title from setTitle, optionally adds a
 * back button that pops the back stack, and then calls the subclass's initDate. A presenter
 * assigned to present is released in onDestroy when it is non-null.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.view.View;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class BaseToobarFragment<T extends BasePresenter> extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    public T present;

    @Override
    protected void initPresenter() {
        topbar.setTitle(setTitle());
        if (isShowBack()) {
            topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popBackStack();
                        }
                    });
            // The bar's divider is turned on only when a back button is added; otherwise the
            // layout's own setting stays.
            topbar.setBackgroundDividerEnabled(true);
        }
        // Runs after the top bar is set up, so subclass loading can rely on the title and back
        // button being in place.
        initDate();
    }

    public abstract void initDate();

    public abstract boolean isShowBack();

    public abstract String setTitle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (present != null) {
            present.release();
        }
    }
}
