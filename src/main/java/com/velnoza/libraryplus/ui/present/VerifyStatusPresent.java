/*
 * Fetches the status of one resource by id and hands the ResourseStatusBean to IVerifyStatusView.
 * Its single request method uses a plain HttpSubscriber. A missing view drops the result, and a
 * failure only shows a toast.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ResourseStatusBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IVerifyStatusView;

public class VerifyStatusPresent extends BasePresenter<IVerifyStatusView> {
    public VerifyStatusPresent(Context context, IVerifyStatusView iVerifyStatusView) {
        super(context, iVerifyStatusView);
    }

    /**
     * Sends resourceId and passes the result directly to initResourseStatusBean.
     */
    public void MyResourceStatus(int resourceId) {
        HttpManager.getInstance().MyResourceStatus(new HttpSubscriber<>(new SubscriberOnNextListener<ResourseStatusBean>() {
            @Override
            public void onSuccess(ResourseStatusBean resourseStatusBean) {
                // Returning early when iView is null drops the bean instead of dereferencing null.
                if (iView == null) return;
                iView.initResourseStatusBean(resourseStatusBean);
            }

            @Override
            public void onError(String msg) {
                // On failure the view receives nothing, so whatever status it shows stays as it
                // was.
                if (!TextUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
            }
        }),resourceId);
    }
}
