/*
 * Drives phone binding. A verification code is first requested for a phone number, then the
 * library id, phone, code and user key are sent to bind and log in. The SendCode reply is handled
 * here with toasts only. The bind reply goes to the view's initLogin as a UserBean.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IBindView;

public class BindPresent extends BasePresenter<IBindView> {

    public BindPresent(Context context, IBindView iView) {
        super(context, iView);
    }

    /**
     * Uses ProgressHttpSubscriber with SHOW_PROGRESS_LOGIN and the context. Arguments are
     * forwarded in the order libraryId, phone, code, userKey.
     */
    public void authBind_PhoneByCode(int libraryId, String phone, String code, String userKey) {
        HttpManager.getInstance().authBind_PhoneByCode(new ProgressHttpSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                if (iView == null) {
                    return;
                }
                iView.initLogin(userBean);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_LOGIN, context), libraryId, phone, code, userKey);
    }


    /**
     * Never checks or calls iView: the outcome of sending the code is reported only through
     * showShortToast, using context for the string resource.
     */
    public void initSendCode(String phone) {
        HttpManager.getInstance().SendCode(new HttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // getSuccess() chooses the toast: success shows the fixed send_success string
                // resource, and failure shows the server's own message. A failed reply with an
                // empty message shows nothing.
                if (apiResponse.getSuccess()) {
                    showShortToast(context.getString(R.string.send_success));
                } else {
                    if (!TextUtils.isEmpty(apiResponse.getMessage()))
                        showShortToast(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), phone);
    }
}
