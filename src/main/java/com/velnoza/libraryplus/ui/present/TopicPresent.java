/*
 * Presenter for a topic list. Each call fetches one page of topics for a library, with a keyword
 * and the isHot flag, and hands the TopicListBean to the view's initTopicListBean. Results that
 * arrive with no view attached are dropped. On failure a non-empty message is toasted and the view
 * is not called.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ITopicView;

public class TopicPresent extends BasePresenter<ITopicView> {
    public TopicPresent(Context context, ITopicView iView) {
        super(context, iView);
    }

    /**
     * page, libraryId, keyword and isHot are passed to ListByPage unchanged.
     */
    public void ListByPage(int page, int libraryId, String keyword, boolean isHot){
        HttpManager.getInstance().ListByPage(new HttpSubscriber<>(new SubscriberOnNextListener<TopicListBean>() {
            @Override
            public void onSuccess(TopicListBean data) {
                if (iView == null) {
                    return;
                }
                // Every page arrives through this one method, so the view must use its own page
                // state to decide whether to replace or append.
                iView.initTopicListBean(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
                if (iView == null) {
                    return;
                }

            }
        }),page,libraryId,keyword,isHot);
    }
}
