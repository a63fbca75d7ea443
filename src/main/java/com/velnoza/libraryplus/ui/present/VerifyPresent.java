/*
 * Sends review requests and relays the replies to IVerifyView. NoPass carries a resource id, a
 * user id and an opinion string, Pass carries the two ids, and GetCheck carries a user id. All
 * three use a plain HttpSubscriber and skip the view when iView is null. On failure they only
 * toast a non-empty message.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.VerifyBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IVerifyView;

public class VerifyPresent extends BasePresenter<IVerifyView> {
    public VerifyPresent(Context context, IVerifyView iVerifyView) {
        super(context, iVerifyView);
    }

    public void NoPass(int resourceId, int currentUserId, String opinion) {
        HttpManager.getInstance().NoPass(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView==null){
                    return;
                }
                // NoPass and Pass both report through initApiResponse, but only Pass adds a toast
                // of its own.
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }),resourceId,currentUserId,opinion);
    }

    public void Pass(int resourceId, int currentUserId) {
        HttpManager.getInstance().Pass(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView==null){
                    return;
                }
                iView.initApiResponse(apiResponse);
                // The fixed toast appears only when the server reports success, and only after the
                // view has handled the response.
                if (apiResponse.getSuccess()){
                    showShortToast("审核结果已提交，感谢您的贡献~");
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }),resourceId,currentUserId);
    }

    public void GetCheck(int userId) {
        HttpManager.getInstance().GetCheck(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse<VerifyBean>>() {
            @Override
            public void onSuccess(ApiResponse<VerifyBean> apiResponse) {
                if (iView==null){
                    return;
                }
                // The whole ApiResponse wrapper is passed, not the unwrapped VerifyBean, so the
                // view unwraps the bean itself.
                iView.initVerifyBean(apiResponse);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }),userId);
    }
}
