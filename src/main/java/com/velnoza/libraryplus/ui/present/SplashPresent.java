/*
 * Presenter for the start screen. It sends the chosen college id to Begin and passes the
 * SplashBean result to the view's initSpalshBean. A failure shows its non-empty message as a toast
 * and never reaches the view, so on failure the view receives no call at all.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ISplashView;

public class SplashPresent extends BasePresenter<ISplashView> {
    public SplashPresent(Context context, ISplashView iView) {
        super(context, iView);
    }

    public void iniChooseCollege(int collegeId){
        HttpManager.getInstance().Begin(new HttpSubscriber<>(new SubscriberOnNextListener<SplashBean>() {
            @Override
            public void onSuccess(SplashBean data) {
                if (iView == null) {
                    return;
                }

                iView.initSpalshBean(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),collegeId);
    }
}
