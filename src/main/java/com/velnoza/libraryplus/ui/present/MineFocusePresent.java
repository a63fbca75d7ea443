/*
 * Presenter for a followed-users screen. It loads pages of followed users or user-search results
 * into the view as a FocuseListBean, and sends follow and unfollow requests whose ApiResponse goes
 * to the view's initApiResponse. Each request goes through the HttpManager singleton with an
 * anonymous SubscriberOnNextListener. A success reaches iView only while iView is non-null, and a
 * non-empty error message becomes a short toast. Three of the four methods check connectivity
 * first and send nothing when offline. userSearch has no such check and relies on onError.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.FocuseListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IMineFocuseView;
import com.velnoza.libraryplus.utils.NetStatusUtils;

public class MineFocusePresent extends BasePresenter<IMineFocuseView>{
    public MineFocusePresent(Context context, IMineFocuseView iView) {
        super(context, iView);
    }
    /**
     * Requests the followed users only when connected. Offline handling depends on pageIndex.
     */
    public void initMyFouseces(final int pageIndex, int userId){
        boolean isNet= NetStatusUtils.isConnected(context);
        if(isNet){
        // The plain HttpSubscriber is used here. Follow and UnFollow instead pass
        // SHOW_PROGRESS_DIALOG and the context to a ProgressHttpSubscriber.
        HttpManager.getInstance().MyFollow(new HttpSubscriber<>(new SubscriberOnNextListener<FocuseListBean>() {
            @Override
            public void onSuccess(FocuseListBean data) {
                // A result that arrives with no view attached is dropped. Both list requests feed
                // initFocuseList, so the callback alone does not tell the view whether a follow
                // page or a search page arrived.
                if (iView == null) return;
                iView.initFocuseList(data);
            }

            @Override
            public void onError(String message) {
                // A null or empty message leaves no toast, so such failures produce nothing on
                // screen.
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),pageIndex,userId);
    } else {
            // Offline with pageIndex 1 shows only the net_check toast. Any other pageIndex asks the
            // view to show its network-check state instead.
            if (pageIndex == 1) {
                showShortToast(context.getResources().getString(R.string.net_check));
            }else {
                if (iView == null) return;
                iView.initNetCheck();
            }
        }
    }

    /**
     * userSearch sends a page, a library id and a keyword, and it returns the same FocuseListBean
     * as initMyFouseces.
     */
    public void userSearch(int page, int userId, int libraryId, String keyword){
        HttpManager.getInstance().userSearch(new HttpSubscriber<>(new SubscriberOnNextListener<FocuseListBean>() {
            @Override
            public void onSuccess(FocuseListBean data) {
                if (iView == null) return;
                iView.initFocuseList(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),page,userId,libraryId,keyword);
    }

    /**
     * Follow and UnFollow differ only in the HttpManager method they call. Both report to
     * initApiResponse, so the view must track which action it started in order to read the
     * response.
     */
    public void Follow(int userId, int followerId){
        boolean isNet= NetStatusUtils.isConnected(context);
        if(isNet){
        HttpManager.getInstance().Follow(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView == null) return;
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },ProgressDialogHandler.SHOW_PROGRESS_DIALOG,context),userId,followerId);
    } else {
            // Offline, the request is never sent and the view gets no callback, only the net_check
            // toast.
            showShortToast(context.getResources().getString(R.string.net_check));
        }
    }

    public void UnFollow(int userId, int followerId){
        boolean isNet= NetStatusUtils.isConnected(context);
        if(isNet){
        HttpManager.getInstance().UnFollow(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView == null) return;
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },ProgressDialogHandler.SHOW_PROGRESS_DIALOG,context),userId,followerId);
    } else {
            showShortToast(context.getResources().getString(R.string.net_check));
        }
    }
}
