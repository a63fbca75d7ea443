/*
 * Loads the rank list with ListAll, which takes no parameters, and passes the RankListBean to the
 * view's initRankList. A non-empty error text becomes a short toast, and the view is not told of
 * the failure.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IChooseCollegeView;

public class ChooseCollegePresent extends BasePresenter<IChooseCollegeView> {
    public ChooseCollegePresent(Context context, IChooseCollegeView iView) {
        super(context, iView);
    }

    public void iniChooseCollege() {
        HttpManager.getInstance().ListAll(new HttpSubscriber<RankListBean>(new SubscriberOnNextListener<RankListBean>() {
            @Override
            public void onSuccess(RankListBean rankListBean) {

                // The reply can arrive after iView has been cleared, and in that case the result
                // is dropped.
                if (iView == null) {
                    return;
                }
                iView.initRankList(rankListBean);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error))
                    showShortToast(error);
            }
        }));
    }
}
