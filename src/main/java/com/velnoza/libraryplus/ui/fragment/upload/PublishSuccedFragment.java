/*
 * Sets up a publish confirmation screen: a titled top bar with a back button, plus two exit
 * buttons. It keeps no presenter and loads nothing.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.IBaseView;
import com.velnoza.libraryplus.ui.fragment.publish.PublisFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Shows two exits: open PublisFragment on its STATUS_ALL tab in place of this one, or pop back.
 */
public class PublishSuccedFragment extends BaseFragment implements IBaseView {


    @BindView(R.id.release_time)
    TextView releaseTime;
    @BindView(R.id.back_first)
    QMUIRoundButton backFirst;
    @BindView(R.id.mine_publish)
    QMUIRoundButton minePublish;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void initPresenter() {
        // All setup happens in this hook: title and back button first, then initView and initClick
        // in that order.
        topbar.setTitle(getStringRes(R.string.context_release));
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-bar back goes through the activity's back handling, while backFirst pops
                // the fragment stack directly.
                getBaseFragmentActivity().onBackPressed();
            }
        });
        initView();
        initClick();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClick() {
        minePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentAndDestroyCurrent(PublisFragment.newInstenceFragment(PublisFragment.STATUS_ALL));
            }
        });
        backFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_succed;
    }
}
