/*
 * Presenter for the upload screen. Each public method starts one HttpManager request and routes
 * the reply to a matching IUploadView callback. Replies come back through a
 * SubscriberOnNextListener wrapped in a subscriber. onSuccess forwards the parsed object only
 * while iView is non-null, and onError only toasts a non-empty message. GetAll and GetAllSubjec
 * fetch lists, CreateBegin fetches data for a library id and file type, initCreate submits the
 * assembled UploadBodyBean, and initDelete fires a request with no callback at all.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.module.UploadBodyBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IUploadView;

public class UploadPresent extends BasePresenter<IUploadView> {
    public UploadPresent(Context context, IUploadView iUploadView) {
        super(context, iUploadView);
    }

    /**
     * This is the only request here sent through ProgressHttpSubscriber, which also receives
     * UPLOAD_CREATE_RESOURSE and the context. The view gets the raw ApiResponse, not a parsed bean.
     */
    public void initCreate(UploadBodyBean uploadBodyBean) {
        // The subscriber is built inline and passed before uploadBodyBean. The dialog code and
        // context go to the subscriber, not to Create.
        HttpManager.getInstance().Create(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // A null iView means there is no view to update, so the response is dropped rather
                // than dereferenced.
                if (iView != null) {
                    iView.initCreateUpload(apiResponse);
                }
            }

            @Override
            public void onError(String msg) {
                // TextUtils.isEmpty is true for both null and "", so an error with no text shows
                // nothing and the view is not told the request failed.
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }, ProgressDialogHandler.UPLOAD_CREATE_RESOURSE, context), uploadBodyBean);
    }

    /**
     * Asks the server to delete a file that a removed tile had uploaded; nothing observes the answer.
     */
    public void initDelete(String resourceUrl) {
        HttpManager.getInstance().DeleteFile(resourceUrl);
    }

    /**
     * Sends the library id and file type together. A failure only shows a toast and never calls
     * the view.
     */
    public void CreateBegin(int libraryId,String fileType) {
        // Uses a plain HttpSubscriber, which takes no ProgressDialogHandler code or context,
        // unlike the one in initCreate.
        HttpManager.getInstance().CreateBegin(new HttpSubscriber<>(new SubscriberOnNextListener<CreateBeginListBean>() {
            @Override
            public void onSuccess(CreateBeginListBean createBeginListBean) {
                if (iView != null) {
                    iView.initCreateBeginListBean(createBeginListBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }), libraryId,fileType);
    }


    /**
     * Hands the classification list for libraryId to initClassifyListBean.
     */
    public void GetAll(int libraryId) {

        HttpManager.getInstance().GetAll(new HttpSubscriber<>(new SubscriberOnNextListener<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean classifyListBean) {
                if (iView != null) {
                    iView.initClassifyListBean(classifyListBean);
                }
            }

            @Override
            public void onError(String msg) {
                // Same rule as the other error handlers: a null or empty msg leaves the screen
                // unchanged, and initClassifyListBean is not called with any fallback.
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }), libraryId);
    }

    /**
     * Fetches the subject list. It sends no arguments, so unlike GetAll it is not tied to a
     * libraryId.
     */
    public void GetAllSubjec() {

        HttpManager.getInstance().GetAllSubjec(new HttpSubscriber<>(new SubscriberOnNextListener<SubJectListBean>() {
            @Override
            public void onSuccess(SubJectListBean subJectListBean) {
                if (iView != null) {
                    iView.initSubjectListBean(subJectListBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }));
    }
}
