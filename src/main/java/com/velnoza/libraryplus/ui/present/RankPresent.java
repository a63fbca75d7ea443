/*
 * Presenter that fetches the ranking list in one request and passes the RankListBean to the view's
 * initRankList. There is no paging or connectivity check, and a failure only shows its message
 * when that message is non-empty.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IRankView;

public class RankPresent extends BasePresenter<IRankView> {
    public RankPresent(Context context, IRankView iView) {
        super(context, iView);
    }

    public void initRank(){
        // Rank is called with no request arguments besides the subscriber.
        HttpManager.getInstance().Rank(new HttpSubscriber<>(new SubscriberOnNextListener<RankListBean>() {
            @Override
            public void onSuccess(RankListBean data) {
                if (iView == null) {
                    return;
                }
                iView.initRankList(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }));
    }
}
