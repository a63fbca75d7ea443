/*
 * Runs the launch splash, then hands off to MainActivity. initClick calls the SplashPresent
 * created in initPresenter with the user's library id, or 0 without a user, and the presenter
 * answers through initSpalshBean. That method fills the college texts and logo and starts a
 * two-second timer, which fades out the single image. The fade then animates collegeNum up to the
 * file count and starts a three-second timer. When that timer completes, it finishes this activity
 * and opens MainActivity from a VIEW link's LibraryId, a copied "libraryplus:" id, or with no
 * library. One disposable field holds whichever timer is running.
 */
package com.velnoza.libraryplus.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.GlideApp;
import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.IView.ISplashView;
import com.velnoza.libraryplus.ui.present.SplashPresent;
import com.velnoza.libraryplus.widget.NumberAnimTextView;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresent> implements ISplashView{


    @BindView(R.id.college_name)
    TextView collegeName;
    @BindView(R.id.college_person_num)
    TextView collegePersonNum;
    @BindView(R.id.college_num)
    NumberAnimTextView collegeNum;
    @BindView(R.id.image_single)
    ImageView imageSingle;
    @BindView(R.id.windowns)
    QMUIWindowInsetLayout windowns;
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * Length in seconds of the final countdown; it also sets the start value in both map steps,
     * whose output no observer uses.
     */
    public final int Count=3;
    private Disposable disposable;
    /**
     * File count from the SplashBean; it stays 0 if initSpalshBean has not run when the fade ends,
     * so the counter then goes from 0 to 0.
     */
    public int count=0;

    @Override
    protected boolean registerLogin() {
        return true;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    present = new SplashPresent(this, this);
    present.init();
    }

    public SplashActivity() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void initAnimation(){
        // The counter animation and the final countdown start only from onAnimationEnd, so a fade
        // that never ends leaves the splash open.
        QMUIViewHelper.fadeOut(imageSingle, 1500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Animates the text from "0" to the file count, for example from "0" to "37" when
                // the SplashBean reports 37 files.
                collegeNum.setNumberString("0",count+"");
                sendCodeTime();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true);
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_splash;
    }


    @Override
    protected int getContextViewId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initClick() {

        // Without a user the presenter gets 0 instead of calling getLibraryId.
        if (userBean!=null){
            present.iniChooseCollege(getLibraryId());
        }else {
            present.iniChooseCollege(0);
        }


    }


    public void sendCodeTime() {

        // Only one timer may run: the previous subscription is disposed before a new one replaces
        // it in the field.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // take(Count + 1) keeps four ticks, 0 to 3, arriving at 0, 1, 2 and 3 seconds, so
        // completion comes about three seconds after subscribing.
        Observable.interval(0, 1 , TimeUnit.SECONDS)
                .take(Count+1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        return Count - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy and a later timer can cancel this one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                        // The splash is finished before the next activity starts, so Back from
                        // MainActivity does not return here.
                        finish();
                        Intent intent = getIntent();
                        // A VIEW intent comes from a link; any other launch falls to the clipboard
                        // check below.
                        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                            Uri uri = intent.getData();
                            ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if(cmb!=null){
                                if (cmb.hasPrimaryClip()) {
                                    if(cmb.getPrimaryClip().getItemCount()>0){
                                        String clipText=String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
                                        if(!TextUtils.isEmpty(clipText)&&clipText.contains("libraryplus:")){
                                            // Text holding the libraryplus: marker is cleared here
                                            // too, so a later plain launch does not take the
                                            // clipboard route while the link wins now.
                                            cmb.setPrimaryClip(cmb.getPrimaryClip());
                                            cmb.setText(null);
                                        }
                                    }
                                }
                            }
                            // A VIEW intent with no data only finishes the splash and starts
                            // nothing.
                            if (uri != null) {
                                // Integer.valueOf throws NumberFormatException for a null string
                                // too, so a link with no LibraryId parameter also lands in the
                                // catch.
                                String libraryId = uri.getQueryParameter("LibraryId");
                                // A link without a numeric id opens MainActivity without a library.
                                try {
                                    MainActivity.startIntent(SplashActivity.this,Integer.valueOf(libraryId));
                                } catch (NumberFormatException e) {
                                    MainActivity.startIntent(SplashActivity.this);
                                }
                            }
                        }else {
                            // a copied "libraryplus:<id>" text opens that library directly
                            ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if(cmb!=null){
                                if (cmb.hasPrimaryClip()) {
                                    if(cmb.getPrimaryClip().getItemCount()>0){
                                        String clipText=String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
                                        if(!TextUtils.isEmpty(clipText)&&clipText.contains("libraryplus:")){
                                            // The clip is cleared before parsing, so even a
                                            // non-numeric id is used up and not seen again.
                                            cmb.setPrimaryClip(cmb.getPrimaryClip());
                                            cmb.setText(null);
                                            // Takes everything after the last colon:
                                            // "libraryplus:42" gives "42" and opens library 42,
                                            // while "libraryplus:abc" gives "abc", which fails
                                            // parsing.
                                            String LibraryId=clipText.substring(clipText.lastIndexOf(":") + 1, clipText.length());
                                            try {
                                                MainActivity.startIntent(SplashActivity.this,Integer.valueOf(LibraryId));
                                                // Returning skips the plain MainActivity start
                                                // below, so only one activity is opened.
                                                return;
                                            } catch (NumberFormatException e) {
                                                // Not a number: MainActivity opens below without a
                                                // library.
                                            }
                                        }
                                    }
                                }

                            }
                            // No link and no copied numeric id: open MainActivity without a library.
                            Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                            startActivity(mainIntent);

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending timer from calling finish, startActivity or initAnimation
        // on a destroyed activity.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void initSpalshBean(SplashBean splashBean) {
        collegeName.setText(splashBean.getAutograph());
        // Saved for the counter animation that runs after the fade.
        count=splashBean.getFileCount();
        collegePersonNum.setText(String.format(getString(R.string.upload_person_num),splashBean.getUserCount()));
        GlideApp.with(this)
                .load(splashBean.getLogo())
                .into(logo);
        // Starts the short timer: take(3) emits ticks 0, 1 and 2, so initAnimation runs about two
        // seconds later.
        sendCodeTime(2);
    }

    /**
     * Works like sendCodeTime() but completes after time seconds and then starts the fade instead
     * of leaving the splash; both share the disposable field, so either one cancels the other.
     */
    public void sendCodeTime(int time) {

        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        Observable.interval(0, 1 , TimeUnit.SECONDS)
                .take(time+1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        return Count - tick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                        // Chains into the fade, whose end starts the three-second sendCodeTime().
                        initAnimation();
                    }
                });
    }
}
