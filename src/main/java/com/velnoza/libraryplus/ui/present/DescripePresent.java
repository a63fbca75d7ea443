/*
 * Presenter for a detail screen. Each public method hands HttpManager a subscriber whose callbacks
 * report the server's reply to the IDescripeView kept by BasePresenter. iniDetail loads the item
 * itself. Share, Like, UnLike, Collect, UnCollect, Follow and UnFollow each send one action, and
 * all of them report the returned ApiResponse through the same initApiResponse callback.
 * initTipoff sends a report and only toasts. The success handlers check iView for null before
 * using it, so a reply that arrives after the view is released is dropped. The error handlers
 * toast, and only iniDetail also tells the view.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IDescripeView;

/**
 * Typed on IDescripeView through BasePresenter, which supplies the iView, context and
 * showShortToast used in every callback below.
 */
public class DescripePresent extends BasePresenter<IDescripeView> {
    public DescripePresent(Context context, IDescripeView iView) {
        super(context, iView);
    }
    /**
     * Loads the item for id, userId and exhibitionId. The result goes to initDescripBean unless the
     * view has already been cleared.
     */
    public void iniDetail(int id,int userId,int exhibitionId){
        HttpManager.getInstance().Detail(new HttpSubscriber<>(new SubscriberOnNextListener<DescripBean>() {
            @Override
            public void onSuccess(DescripBean data) {
                if (iView==null) return;
                iView.initDescripBean(data);
            }

            @Override
            public void onError(String message) {
                // On failure the message is toasted first, then the view, unless it has already
                // been cleared, is switched to its empty state with initEmpter, even when the
                // message is blank.
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
                if (iView==null) return;
                iView.initEmpter();
            }
        }),id,userId,exhibitionId);
    }

    /**
     * Shares dataId for userId. The null check comes before the toast, so the server's message is
     * shown only while the view is still attached. The response is then forwarded to
     * initApiResponse.
     */
    public void Share(int dataId, int userId){
        HttpManager.getInstance().Share(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                // TextUtils.isEmpty is true for both null and "", so a missing message skips the
                // toast, but the response is still passed on below.
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                // Failures only toast; the view gets no callback here, unlike in iniDetail.
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);

                }
            }
        }),dataId,userId);
    }

    /**
     * Same flow as Share, sent through HttpManager.Like. Five actions land in initApiResponse, so
     * the view must tell the replies apart itself.
     */
    public void Like(int dataId, int userId){
        HttpManager.getInstance().Like(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);

                }
            }
        }),dataId,userId);
    }
    /**
     * Same flow as Like, sent through HttpManager.UnLike with the same dataId and userId order.
     */
    public void UnLike(int dataId, int userId){
        HttpManager.getInstance().UnLike(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);

                }
            }
        }),dataId,userId);
    }

    /**
     * Same flow as Like, sent through HttpManager.Collect.
     */
    public void Collect(int dataId, int userId){
        HttpManager.getInstance().Collect(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);

                }
            }
        }),dataId,userId);
    }
    /**
     * Same flow as Collect, sent through HttpManager.UnCollect.
     */
    public void UnCollect(int dataId, int userId){
        HttpManager.getInstance().UnCollect(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);

                }
            }
        }),dataId,userId);
    }
    /**
     * Same flow as Follow, with userId and followerId passed on in that order.
     */
    public void UnFollow( int userId,int followerId){
        HttpManager.getInstance().UnFollow(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),userId,followerId);
    }
    /**
     * Sends userId and then followerId. It toasts any server message and forwards the response
     * like the other actions.
     */
    public void Follow( int userId,int followerId){
        HttpManager.getInstance().Follow(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),userId,followerId);
    }

    /**
     * Submits a report with the free text desc for resourceId in libraryId. Unlike the calls
     * above, it uses ProgressHttpSubscriber with the UPLOAD_CREATE_TIPOFF code and the context. A
     * success only toasts and makes no view callback, and the iView check still suppresses that
     * toast once the view is released.
     */
    public void initTipoff(int userId, int libraryId, int resourceId, String desc){
        HttpManager.getInstance().tipoff(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView==null) return;
                if (!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },ProgressDialogHandler.UPLOAD_CREATE_TIPOFF,context),userId,libraryId,resourceId,desc);
    }
}
