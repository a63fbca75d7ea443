/*
 * Shows the release page: a title bar, video and photo buttons that open upload pages for
 * signed-in users, and figures loaded from the server. initPresenter sets the title and creates
 * the ReleasePresent, and initView attaches the button listeners. initBegin requests the figures
 * for the stored library id through HttpManager. It then writes the signature text, an animated
 * file count and a formatted user count into the views.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.IView.IReleaseView;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseNetFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadPictureFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadVideoFragment;
import com.velnoza.libraryplus.ui.present.ReleasePresent;
import com.velnoza.libraryplus.widget.NumberAnimTextView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ReleaseFragment extends BaseNetFragment<ReleasePresent> implements IReleaseView {
    @BindView(R.id.upload_person)
    TextView uploadPerson;
    @BindView(R.id.this_remeber)
    TextView thisRemeber;
    @BindView(R.id.upload_num)
    NumberAnimTextView uploadNum;
    @BindView(R.id.video)
    QMUIAlphaTextView video;
    @BindView(R.id.photo)
    QMUIAlphaTextView photo;
    @BindView(R.id.music)
    QMUIAlphaTextView music;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void initPresenter() {
        // topbar is used here, so the views must already be bound when the base class calls
        // initPresenter.
        topbar.setTitle(getStringRes(R.string.release_page));
        present = new ReleasePresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public void initView() {
        // Click handling is set up in initView, and initClick stays empty. A signed-out user, read
        // from the activity at tap time, goes to initAttestation instead of an upload page.
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new UploadVideoFragment());
                }
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity().userBean == null) {
                    getBaseActivity().initAttestation();
                } else {
                    startFragment(new UploadPictureFragment());
                }
            }
        });
    }


    @Override
    public void initClick() {
    }

    //上传统计
    public void initBegin() {
        HttpManager.getInstance().Begin(new HttpSubscriber<SplashBean>(new SubscriberOnNextListener<SplashBean>() {
            @Override
            public void onSuccess(SplashBean splashBean) {
                // A null body changes nothing on screen.
                if (splashBean != null) {
                    thisRemeber.setText(splashBean.getAutograph());
                    // The animation runs from the number currently displayed to the new file
                    // count, so repeated calls animate from the last shown value, not from zero.
                    uploadNum.setNumberString(uploadNum.getText().toString(), splashBean.getFileCount() + "");
                    uploadPerson.setText(String.format(getStringRes(R.string.upload_person_num), splashBean.getUserCount()));
                }
            }

            @Override
            public void onError(String msg) {
                // Null or empty error messages produce no toast.
                if (!TextUtils.isEmpty(msg)) {
                    getBaseActivity().showTosast(msg);
                }
            }
        }), getBaseActivity().getLocalLibraryId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_release_page;
    }
}
