package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IExihibitEdsView;

public class ExhibitDesPresent extends BasePresenter<IExihibitEdsView> {
    public ExhibitDesPresent(Context context, IExihibitEdsView iView) {
        super(context, iView);
    }
    /**
     * Fetches page pageIndex of the resources of exhibition exhibitionId, for userId and libraryId,
     * and passes it to initResourseListBean. A failure only toasts, so the view gets no error
     * callback and keeps its current list.
     */
    public void initClassify(int pageIndex, int exhibitionId, int userId, int libraryId){
        HttpManager.getInstance().exhibitionResourceByPage(new HttpSubscriber<>(new SubscriberOnNextListener<ResourseListBean>() {
            @Override
            public void onSuccess(ResourseListBean data) {
                if (iView==null) return;
                iView.initResourseListBean(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),pageIndex,exhibitionId,userId,libraryId);

    }
}
