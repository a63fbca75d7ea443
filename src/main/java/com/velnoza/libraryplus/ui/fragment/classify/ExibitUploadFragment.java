/*
 * Shows a single exhibition's sign-up page: its description, background colour and image, and its
 * date ranges. The join button hands the same exhibition to the screen where the user picks works
 * to submit.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.GlideApp;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ExihibitBean;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseNetFragment;
import com.velnoza.libraryplus.utils.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ExibitUploadFragment extends BaseNetFragment {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.descrip)
    TextView descrip;
    @BindView(R.id.time_des)
    TextView timeDes;
    @BindView(R.id.jion)
    QMUIRoundButton jion;
    @BindView(R.id.contain_layout)
    ConstraintLayout containLayout;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    public static ExibitUploadFragment newInstenceFragment(ExihibitBean exihibitBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exihibitBean", exihibitBean);
        ExibitUploadFragment fragment = new ExibitUploadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ExihibitBean exihibitBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exihibit;
    }

    @Override
    protected void initPresenter() {
        // The top-bar back button pops this fragment off the stack.
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        topbar.setTitle(getStringRes(R.string.special_exhibit));
        exihibitBean = (ExihibitBean) getArguments().getSerializable("exihibitBean");
        // A missing exhibition leaves every view as the layout defines it, and the join button
        // gets no listener.
        if (exihibitBean == null) {
            return;
        }
        descrip.setText(exihibitBean.getInfo());
        // The colour is applied only when one is present. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(exihibitBean.getWapColor())) {
            containLayout.setBackgroundColor(Color.parseColor(exihibitBean.getWapColor()));
        }
        // When there is no sign-up start time, only the exhibition period goes into the shorter
        // format. Otherwise three ranges are filled in, in order: sign-up, check and exhibition.
        // Each range is two getTimeYMD dates joined by "至".
        if (TextUtils.isEmpty(exihibitBean.getSignUpStartTime())) {
            timeDes.setText(String.format(getStringRes(R.string.exhibit_time_des_week), StringUtils.getTimeYMD(exihibitBean.getStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getEndTime())));
        } else {
            timeDes.setText(String.format(getStringRes(R.string.exhibit_time_des), StringUtils.getTimeYMD(exihibitBean.getSignUpStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getSignUpEndTime()),
                    StringUtils.getTimeYMD(exihibitBean.getCheckStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getCheckEndTime()),
                    StringUtils.getTimeYMD(exihibitBean.getStartTime()) + "至" + StringUtils.getTimeYMD(exihibitBean.getEndTime())));
        }
        // default_map is shown while the image loads and also if it fails to load.
        GlideApp.with(this).load(exihibitBean.getWapImage()).placeholder(R.mipmap.default_map).error(R.mipmap.default_map).into(backImage);
        ImageLoaderManager.loadImage(this, exihibitBean.getWapImage(), R.mipmap.default_map, backImage);
        jion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join button passes the same exhibition to the selection screen.
                startFragment(ExihibitSelectFragment.newInstenceFragment(exihibitBean));
            }
        });
    }
}
