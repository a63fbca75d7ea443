package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IClassifyResourseView;

/**
 * Presenter for the resources under a topic or category. Unlike ClassifyPresent, every failure
 * here also calls initError on the view.
 */
public class ClassifyResoursePresent extends BasePresenter<IClassifyResourseView> {

    public ClassifyResoursePresent(Context context, IClassifyResourseView iView) {
        super(context, iView);
    }


    /**
     * Same GetShow request as ClassifyPresent.initClassify, but here the id passed is named
     * topicId and no context-bound subscriber is used.
     */
    public void initClassify(int topicId) {
        HttpManager.getInstance().GetShow(new HttpSubscriber<ClassifyListBean>(new SubscriberOnNextListener<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean classifyBeans) {
                if (iView == null) {
                    return;
                }
                iView.initClassifyList(classifyBeans);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
                // Runs after the toast and even when the error text is empty, so an attached view
                // always hears of a failure.
                iView.initError();
            }
        }), topicId);
    }

    /**
     * 分页获取主题资源
     */
    public void ResourceByPageTopic(int pageNum, int pageSize, int resourceTopicId, int request) {
        // request is forwarded as given, together with the page values and the topic id.
        HttpManager.getInstance().ResourceByPageTopic(new HttpSubscriber<ResourseListBean>(new SubscriberOnNextListener<ResourseListBean>() {
            @Override
            public void onSuccess(ResourseListBean resourseListBean) {
                if (iView == null) {
                    return;
                }
                iView.initResourseListBean(resourseListBean);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
                iView.initError();
            }
        }), pageNum, pageSize, resourceTopicId, request);
    }

    /**
     * 分页条件查询
     */
    public void initListByPage(int pageNum, int pageSize, int categoryId, int topicId, int libraryId, String title, String sortField) {
        // This is the ListByPage overload that takes category, topic and library ids plus title
        // and sortField, not the topic-list one used by ClassifyPresent. Its result is a
        // ResourseListBean.
        HttpManager.getInstance().ListByPage(new HttpSubscriber(new SubscriberOnNextListener<ResourseListBean>() {
            @Override
            public void onSuccess(ResourseListBean resourseListBean) {
                if (iView == null) {
                    return;
                }
                iView.initResourseListBean(resourseListBean);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
                iView.initError();
            }
        }), pageNum, pageSize, categoryId, topicId, libraryId, title, sortField);
    }
}
