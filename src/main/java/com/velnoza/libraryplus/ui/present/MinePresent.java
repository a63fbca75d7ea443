/*
 * Presenter that loads one user's detail for a given library and hands the MineDetailBean to the
 * view's initMineDetailBean. There is no connectivity check, and errors with a non-empty message
 * are toasted.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.MineDetailBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IMineView;

public class MinePresent extends BasePresenter<IMineView> {
    public MinePresent(Context context, IMineView iView) {
        super(context, iView);
    }

    public void initMyDetail(int userId, final int libraryId){
        HttpManager.getInstance().MyDetail(new HttpSubscriber<>(new SubscriberOnNextListener<MineDetailBean>() {
            @Override
            public void onSuccess(MineDetailBean data) {
                if (iView == null) {
                    return;
                }
                iView.initMineDetailBean(data);
            }

            @Override
            public void onError(String message) {
                // The toast is reached only when there is text to show and the context is still
                // non-null. Either check failing ends the callback silently.
                if(TextUtils.isEmpty(message)){
                    return;
                }
                if (context == null) {
                    return;
                }
                showShortToast(message);
            }
        }),userId,libraryId);
    }

}
