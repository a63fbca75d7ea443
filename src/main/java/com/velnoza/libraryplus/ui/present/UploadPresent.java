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
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IUploadView;

/**
 * Presenter for the upload screen. Each result reaches the view only while iView is non-null, so a
 * late response after the view is gone is dropped.
 */
public class UploadPresent extends BasePresenter<IUploadView> {
    public UploadPresent(Context context, IUploadView iUploadView) {
        super(context, iUploadView);
    }

    /**
     * This is the only request here sent through ProgressHttpSubscriber, which also receives 8 and
     * the context. The view gets the raw ApiResponse, not a parsed bean.
     */
    public void initCreate(UploadBodyBean uploadBodyBean) {
        HttpManager.getInstance().Create(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse uploadListBean) {
                if (iView != null) {
                    iView.initCreateUpload(uploadListBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }, 8, context), uploadBodyBean);
    }

    /**
     * Asks the server to delete a file that a removed tile had uploaded; nothing observes the answer.
     */
    public void initDelete(String resourceUrl) {
        HttpManager.getInstance().DeleteFile(resourceUrl);
    }

    /**
     * Sends the activity id and file name together. A failure only shows a toast and never calls
     * the view.
     */
    public void CreateBegin(int activityId,String fileName) {
        HttpManager.getInstance().CreateBegin(new HttpSubscriber<>(new SubscriberOnNextListener<CreateBeginListBean>() {
            @Override
            public void onSuccess(CreateBeginListBean suggsntListBean) {
                if (iView != null) {
                    iView.initCreateBeginListBean(suggsntListBean);
                }
            }

            @Override
            public void onError(String msg) {
                // TextUtils.isEmpty is true for null too, so a failure with no text leaves the
                // screen unchanged.
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }), activityId,fileName);
    }


    /**
     * Hands the classification list for nodeIds to initClassifyListBean.
     */
    public void GetAll(int nodeIds) {

        HttpManager.getInstance().GetAll(new HttpSubscriber<>(new SubscriberOnNextListener<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean suggsntListBean) {
                if (iView != null) {
                    iView.initClassifyListBean(suggsntListBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)){
                    showShortToast(msg);
                }
            }
        }), nodeIds);
    }

    /**
     * Takes no arguments. The subject list goes to initSubjectListBean.
     */
    public void GetAllSubjec() {

        HttpManager.getInstance().GetAllSubjec(new HttpSubscriber<>(new SubscriberOnNextListener<SubJectListBean>() {
            @Override
            public void onSuccess(SubJectListBean suggsntListBean) {
                if (iView != null) {
                    iView.initSubjectListBean(suggsntListBean);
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
