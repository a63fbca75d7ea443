/*
 * Presenter for a user's detail page. It loads the profile, pages through resources, and sends
 * follow and unfollow requests. Each method sends one HttpManager request and maps the reply to an
 * IUserDesView callback, checking for a null iView first. Reads and writes differ in the
 * subscriber used and in how failures are handled: only userDetail tells the view about an error,
 * and it does so by passing null.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.FocuseBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IUserDesView;

public class UserDesPresent extends BasePresenter<IUserDesView> {
    public UserDesPresent(Context context, IUserDesView iUserDesView) {
        super(context, iUserDesView);
    }


    public void userDetail(int userId, int currentUserId) {

        HttpManager.getInstance().userDetail(new HttpSubscriber<>(new SubscriberOnNextListener<FocuseBean>() {
            @Override
            public void onSuccess(FocuseBean userBean) {
                if (iView == null) {
                    return;
                }
                // The FocuseBean result goes to initVerifyBean, the same callback that the error
                // path below calls with null.
                iView.initVerifyBean(userBean);
            }

            @Override
            public void onError(String msg) {
                // The toast comes before the view update. A null or empty message skips only the
                // toast, not the null delivery below.
                if (!TextUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
                if (iView == null) {
                    return;
                }
                // Unlike every other failure path in this file, the view is called here, with
                // null, so initVerifyBean must handle a null bean.
                iView.initVerifyBean(null);
            }
        }), userId, currentUserId);
    }


    /**
     * pageIndex and userId go into the request unchanged. On failure the view is not called, so
     * the list keeps what it already shows.
     */
    public void resourceByPage(int pageIndex, int currentUserId, int libraryId, int userId) {

        HttpManager.getInstance().resourceByPage(new HttpSubscriber<>(new SubscriberOnNextListener<ResourseListBean>() {
            @Override
            public void onSuccess(ResourseListBean resourseListBean) {
                if (iView == null) {
                    return;
                }
                // Each page's bean is passed through as it is. Merging pages or resetting on
                // pageIndex is not done in this presenter.
                iView.initResourseListBean(resourseListBean);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
            }
        }), pageIndex, currentUserId, libraryId, userId);
    }


    public void Follow(int userId, int followerId) {

        // Writes go through ProgressHttpSubscriber with SHOW_PROGRESS_DIALOG and the context. The
        // reads above use plain HttpSubscriber.
        HttpManager.getInstance().Follow(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_DIALOG, context), userId, followerId);
    }


    /**
     * Mirrors Follow, with the same argument order, dialog code and context. Its reply also lands
     * in initApiResponse, so the callback alone does not say which of the two calls it answers.
     */
    public void UnFollow(int userId, int followerId) {
        HttpManager.getInstance().UnFollow(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_DIALOG, context), userId, followerId);
    }


}
