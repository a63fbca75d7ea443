/*
 * Main shell that picks the first screen from the launch extra and the stored user, then swaps
 * fragments inside R.id.container as LoginStatusPresent reports back. A nonzero "library" extra
 * opens the phone scan login for that library. Otherwise a missing user leads to college choice,
 * and a known user is checked through the presenter, whose initLogin or initLoginNet callback
 * shows MainFragment or goes back to college choice. The activity also routes image-picker results
 * to the visible upload fragment, lets VideoDesFragment handle Back first, and forwards media
 * volume changes while it is resumed.
 */
package com.velnoza.libraryplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.IView.ILoginStatusView;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ScanLoginPhoneFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadPictureFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadVideoFragment;
import com.velnoza.libraryplus.ui.present.LoginStatusPresent;
import com.velnoza.libraryplus.utils.AccountUtils;
import com.velnoza.libraryplus.utils.SoundListenterUtils;
import com.velnoza.libraryplus.utils.VolumeChangeObserver;

import ezy.sdk3rd.social.AuthorizeSDK;
import ezy.sdk3rd.social.ShareSDK;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<LoginStatusPresent> implements ILoginStatusView, VolumeChangeObserver.VolumeChangeListener {
    /**
     * Request code matched in onActivityResult to pick out the image picker's result among the
     * results that are also passed to the SDKs.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    protected AudioManager mAudioManager;
    /**
     * Held here so code with a reference to this activity can share one ClassifyListBean; nothing
     * in this class reads it.
     */
    private ClassifyListBean classifyListBean;
    private VolumeChangeObserver mVolumeChangeObserver;
    private int mStreamVolume;
    private ArrayList<String> mImagePaths;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The id travels under the "library" key, which initView reads with 0 as the default, so
     * passing 0 behaves the same as the plain startIntent.
     */
    public static void startIntent(Context context, int LibraryId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("library", LibraryId);
        context.startActivity(intent);
    }

    @Override
    public void initClick() {

    }

    @Override
    protected boolean registerLogin() {
        return true;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The observer is created here but is only registered between onResume and onPause.
        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(this);
        // Hardware volume keys then change the media stream rather than the ringer while this
        // activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        present = new LoginStatusPresent(this, this);
        present.init();
    }

    public void onBackPressed() {
        // The activity's default Back runs only when VideoDesFragment.onBackPressed returns true;
        // a false return leaves Back with the fragment.
        if (getCurrentFragment() instanceof VideoDesFragment) {
            if (((VideoDesFragment) getCurrentFragment()).onBackPressed()){
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthorizeSDK.onHandleResult(this, requestCode, resultCode, data);
        ShareSDK.onHandleResult(this, requestCode, resultCode, data);
        // Only a confirmed image pick is used; a cancelled pick leaves the upload fragments
        // unchanged.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            mImagePaths = data.getStringArrayListExtra("selectItems");
            // The selection goes only to an upload fragment that is currently on top; if any other
            // fragment is showing, the paths stay in mImagePaths alone.
            if (getCurrentFragment() instanceof UploadVideoFragment) {
                ((UploadVideoFragment) getCurrentFragment()).setImageOrVideo(mImagePaths);
            } else if (getCurrentFragment() instanceof UploadPictureFragment) {
                ((UploadPictureFragment) getCurrentFragment()).setImageOrVideo(mImagePaths);
            }

        }
    }

    @Override
    public void initLogin(UserBean userBean) {
        // Stores the user the presenter confirmed, then shows MainFragment.
        this.userBean = userBean;
        startFragment(new MainFragment());
    }

    @Override
    public void onLogout() {
        super.onLogout();

    }

    @Override
    public void initLoginNet() {
        // Clears every stored account and the in-memory user so both agree, then falls back to
        // college choice.
        AccountUtils.removeAll(this);
        userBean = null;
        if (userBean == null) {
            startFragment(new ChooseCollegeFragment());
        }
    }

    @Override
    public void initView() {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Example: startIntent(context, 12) gives 12 and goes straight to ScanLoginPhoneFragment
        // for library 12; a plain start gives 0, and the stored userBean decides.
        int LibraryId = getIntent().getIntExtra("library", 0);
        if (LibraryId == 0) {
            if (userBean == null) {
                startFragment(new ChooseCollegeFragment());
            } else {
                // present is set in initPresenter, so this path relies on that having run before
                // initView.
                present.initLogin(userBean.getId());
            }
        } else {
            startFragment(ScanLoginPhoneFragment.newInstenceFragment(LibraryId));
        }

    }

    public ClassifyListBean getClassifyListBean() {
        return classifyListBean;
    }

    public void setClassifyListBean(ClassifyListBean classifyListBean) {
        this.classifyListBean = classifyListBean;
    }


    @Override
    protected int getContextView() {
        return R.layout.activity_mainframent;
    }

    @Override
    protected int getContextViewId() {
        return R.id.container;
    }

    protected void onResume() {
        // Registering on resume and unregistering on pause ties the receiver to the visible period
        // and pairs each register with one unregister.
        mVolumeChangeObserver.registerReceiver();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mVolumeChangeObserver.unregisterReceiver();
        super.onPause();
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Forwards each new volume level from the observer unchanged.
        SoundListenterUtils.soundUtils(volume);
    }

    public void initCurrentItem() {
        // Pops until MainFragment is on top, so it needs a MainFragment somewhere in the back
        // stack; then it selects the page at index 2.
        while (!(getCurrentFragment() instanceof MainFragment)) {
            popBackStack();
        }
        ((MainFragment) getCurrentFragment()).setCurrentItemPostion(2);

    }
}
