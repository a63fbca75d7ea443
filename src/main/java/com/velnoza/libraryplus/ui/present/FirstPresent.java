package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.BannerListBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IFirstView;

public class FirstPresent extends BasePresenter<IFirstView> {
    public FirstPresent(Context context, IFirstView iView) {
        super(context, iView);
    }
    /**
     * Pages the home resources for userId and libraryId. A failure toasts and then calls
     * initError, and the toast is shown even if the view is gone.
     */
    public void DataListByPage(int pageIndex, int userId, int libraryId){
        HttpManager.getInstance().DataListByPage(new HttpSubscriber<>(new SubscriberOnNextListener<ResourseListBean>() {
            @Override
            public void onSuccess(ResourseListBean data) {
                if (iView ==null) return;
                iView.initResourseListBean(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
                if (iView ==null) return;
                iView.initError();
            }
        }),pageIndex,userId,libraryId);
    }
    /**
     * Banner data for libraryId goes to initBannerListBean. A failure only toasts, so unlike
     * DataListByPage the view gets no error callback.
     */
    public void GetIndexInfo(int libraryId){
        HttpManager.getInstance().GetIndexInfo(new HttpSubscriber<>(new SubscriberOnNextListener<BannerListBean>() {
            @Override
            public void onSuccess(BannerListBean data) {
                if (iView ==null) return;
                iView.initBannerListBean(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),libraryId);
    }
}
