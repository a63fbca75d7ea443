/*
 * Backs an authorization screen, and each public method starts one independent HttpManager request
 * with a listener that sends the outcome back. On success the decoded bean goes to the matching
 * init method of IAuthorizationView, but only while iView, inherited from BasePresenter, is still
 * set. On failure a non-empty error string becomes a short toast and the view gets no callback.
 * The methods share only context and iView, so they can be called in any order, and each reply
 * arrives on its own.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.AuthorizationBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IAuthorizationView;

public class AuthorizationPresent extends BasePresenter<IAuthorizationView> {

    public AuthorizationPresent(Context context, IAuthorizationView iView) {
        super(context, iView);
    }

    /**
     * libraryId is forwarded to WantGetBegin unchanged. The result reaches the view only if iView
     * is still non-null when the response arrives; otherwise it is dropped.
     */
    public void WantGetBegin(int libraryId) {
        HttpManager.getInstance().WantGetBegin(new HttpSubscriber<CreateBeginListBean>(new SubscriberOnNextListener<CreateBeginListBean>() {

            @Override
            public void onSuccess(CreateBeginListBean createBeginListBean) {
                if (iView != null) {
                    iView.initCreateBeginListBean(createBeginListBean);
                }
            }

            @Override
            public void onError(String error) {
                // TextUtils.isEmpty is true for both null and "", so either kind of error gives
                // the user no feedback at all.
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), libraryId);
    }

    /**
     * Sends the filled AuthorizationBean through WantGet. It uses ProgressHttpSubscriber with
     * SHOW_PROGRESS_AUTHORIZATION and the context, unlike the other requests in this class. The
     * whole ApiResponse goes to initApiResponse, so any success or failure flag inside the body is
     * left to the view to read.
     */
    public void wantget(AuthorizationBean authorizationBean) {
        HttpManager.getInstance().WantGet(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView != null) {
                    iView.initApiResponse(apiResponse);
                }
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_AUTHORIZATION, context), authorizationBean);
    }


    /**
     * Fetches the classify list for libraryId through GetAll with a plain HttpSubscriber. The
     * ClassifyListBean reaches initClassifyListBean only if the view is still attached.
     */
    public void GetAll(int libraryId) {
        HttpManager.getInstance().GetAll(new HttpSubscriber<ClassifyListBean>(new SubscriberOnNextListener<ClassifyListBean>() {

            @Override
            public void onSuccess(ClassifyListBean classifyListBean) {
                if (iView != null) {
                    iView.initClassifyListBean(classifyListBean);
                }
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), libraryId);
    }

    /**
     * No library id is sent: the subject list is requested with no arguments. A successful
     * SubJectListBean goes to initSubjectListBean.
     */
    public void GetAllSubjec() {
        HttpManager.getInstance().GetAllSubjec(new HttpSubscriber<SubJectListBean>(new SubscriberOnNextListener<SubJectListBean>() {
            @Override
            public void onSuccess(SubJectListBean subJectListBean) {
                if (iView != null) {
                    iView.initSubjectListBean(subJectListBean);
                }
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }));
    }

}
