/*
 * Presenter for a shared-library screen. It loads share reasons, searches or pages shared
 * resources, and sends a want-to-watch request for a resource. ShareSearch and ShareListByPage
 * deliver a ShareLibraryListBean to initShareLibraryListBean, and ShareReasons passes its
 * ReasonListBean to a method of that same name, so the view tells the results apart by argument
 * type. WantWatch never calls the view; its outcome appears only as the server message in a toast.
 * The two one-off requests use ProgressHttpSubscriber with the context, while the two list
 * requests use the plain HttpSubscriber.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ReasonListBean;
import com.velnoza.libraryplus.module.ShareLibraryListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IShareLibraryView;

public class ShareLibraryPresent extends BasePresenter<IShareLibraryView> {
    public ShareLibraryPresent(Context context, IShareLibraryView iView) {
        super(context, iView);
    }

    public void ShareReasons(int libraryId){
        HttpManager.getInstance().ShareReasons(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ReasonListBean>() {
            @Override
            public void onSuccess(ReasonListBean data) {
                if (iView == null) {
                    return;
                }
                // This calls the initShareLibraryListBean that accepts a ReasonListBean, not the
                // one the list requests below reach.
                iView.initShareLibraryListBean(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },context),libraryId);
    }

    /**
     * recieveMessage is forwarded as given, together with userId, libraryId and resourceId.
     */
    public void WantWatch(int userId, int libraryId, int resourceId, String recieveMessage){
        HttpManager.getInstance().WantWatch(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                // Any response is treated the same here: whatever message the server returns is
                // toasted, and an empty message shows nothing.
                if(!TextUtils.isEmpty(data.getMessage())){
                    showShortToast(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },context),userId,libraryId,resourceId,recieveMessage);
    }

    /**
     * Keyword search with no library, file type or sort parameter. ShareListByPage adds those.
     */
    public void ShareSearch(int page, int userId, String keyword){
        HttpManager.getInstance().ShareSearch(new HttpSubscriber<>(new SubscriberOnNextListener<ShareLibraryListBean>() {
            @Override
            public void onSuccess(ShareLibraryListBean data) {
                if (iView == null) {
                    return;
                }
                iView.initShareLibraryListBean(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),page,userId,keyword);
    }

    /**
     * Delivers through the same view method as ShareSearch. Only the request differs, taking
     * libraryId, fileType and sort in place of a keyword.
     */
    public void ShareListByPage(int page, int userId, final int libraryId, String fileType, String sort){
        HttpManager.getInstance().ShareListByPage(new HttpSubscriber<>(new SubscriberOnNextListener<ShareLibraryListBean>() {
            @Override
            public void onSuccess(ShareLibraryListBean data) {
                if (iView == null) {
                    return;
                }
                iView.initShareLibraryListBean(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),page,userId,libraryId,fileType,sort);
    }
}
