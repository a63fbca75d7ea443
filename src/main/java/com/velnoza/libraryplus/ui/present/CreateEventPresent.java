/*
 * Supports creating an event around a topic: it pages through existing topics and adds a new topic
 * to a library. Both requests use plain HttpSubscriber and hand results to ICreateEventView after
 * an iView null check. Non-empty errors are only shown as toasts.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.TopicBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ICreateEventView;

public class CreateEventPresent extends BasePresenter<ICreateEventView> {

    public CreateEventPresent(Context context, ICreateEventView iView) {
        super(context, iView);
    }

    /**
     * Same request and routing as ClassifyPresent.ListByPage. Arguments go out in the order
     * pageNum, libraryId, title, reqeustHot.
     */
    public void ListByPage(int pageNum, int libraryId, String title, boolean reqeustHot) {
        HttpManager.getInstance().ListByPage(new HttpSubscriber(new SubscriberOnNextListener<TopicListBean>() {
            @Override
            public void onSuccess(TopicListBean topicListBean) {
                if (iView == null) {
                    return;
                }
                iView.initTopicListBean(topicListBean);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
            }
        }), pageNum, libraryId, title, reqeustHot);
    }

    /**
     * topicTitle is sent before libraryId. The created TopicBean, not an ApiResponse, is what the
     * view's initApiResponse receives.
     */
    public void topicAdd(String topicTitle, int libraryId) {
        HttpManager.getInstance().topicAdd(new HttpSubscriber<TopicBean>(new SubscriberOnNextListener<TopicBean>() {
            @Override
            public void onSuccess(TopicBean topicBean) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(topicBean);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
            }
        }), topicTitle, libraryId);
    }
}
