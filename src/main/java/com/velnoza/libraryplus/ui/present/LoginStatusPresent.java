/*
 * Quick login for uid: Login_Quick delivers the user to initLogin. Any failure calls initLoginNet
 * without a toast, leaving the view alone to report it.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;

import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ILoginStatusView;

public class LoginStatusPresent  extends BasePresenter<ILoginStatusView> {
    public LoginStatusPresent(Context context, ILoginStatusView iView) {
        super(context, iView);
    }
    public void initLogin(int uid){
        HttpManager.getInstance().Login_Quick(new HttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                if (iView==null) return;
                iView.initLogin(data);
            }

            @Override
            public void onError(String message) {
                // The error message is ignored; only a released view stops the initLoginNet
                // callback.
                if (iView==null) return;
                iView.initLoginNet();
            }
        }),uid);
    }
}
