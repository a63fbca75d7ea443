/*
 * Presenter for changing the account phone number in two steps. initSendCode requests a
 * verification code for the number, and changePhone submits the number, the received code and the
 * user id. The send-code result is handled entirely here with toasts, while the change result goes
 * to the view's initChangePhone. Both success and error callbacks do nothing once iView is null.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IPhoneChangeView;

public class PhoneChangePresent extends BasePresenter<IPhoneChangeView> {
    public PhoneChangePresent(Context context, IPhoneChangeView iView) {
        super(context, iView);
    }

    public void initSendCode(String phone){
        HttpManager.getInstance().SendCode(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView == null) {
                    return;
                }
                // getSuccess picks the toast. True shows the send_success string; false shows the
                // server message if it has one, and nothing if that message is empty.
                if(data.getSuccess()){
                    showShortToast(context.getString(R.string.send_success));
                }else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        showShortToast(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (iView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    showShortToast(message);
                }
            }
        }),phone);
    }

    public void changePhone(String phone, String code, int userId){
        HttpManager.getInstance().changePhone(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView == null) {
                    return;
                }

                // The whole ApiResponse goes to the view, which must read its success flag itself.
                // No toast is shown here on success.
                iView.initChangePhone(data);
            }

            @Override
            public void onError(String message) {
                if (iView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    showShortToast(message);
                }
            }
        }),phone,code,userId);
    }
}
