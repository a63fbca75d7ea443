/*
 * Loads the classify list and two kinds of paged resource lists for a resource screen. Each
 * onError here calls initError on the view after the optional toast, as long as iView is still
 * set. Both paged methods deliver a ResourseListBean to the same initResourseListBean, so the
 * callback alone does not say which query produced a page, and a view that mixes them must track
 * that itself.
 */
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

public class ClassifyResoursePresent extends BasePresenter<IClassifyResourseView> {

    public ClassifyResoursePresent(Context context, IClassifyResourseView iView) {
        super(context, iView);
    }


    /**
     * Same GetShow request as ClassifyPresent.initClassify, but here no context-bound subscriber
     * is used.
     */
    public void initClassify(int libraryId) {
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
                // The toast and initError are independent. A null or empty message skips the
                // toast, but initError still runs if iView is set.
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
                iView.initError();
            }
        }), libraryId);
    }

    /**
     * 分页获取主题资源
     */
    public void ResourceByPageTopic(int pageNum, int topicId, int userId, int libraryId) {
        // libraryId is forwarded as given, together with the page, the topic id and the user id.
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
                // A detached view gets no initError; only the toast, if there was a message, has
                // been shown.
                if (iView == null) {
                    return;
                }
                iView.initError();
            }
        }), pageNum, topicId, userId, libraryId);
    }

    /**
     * 分页条件查询
     */
    public void initListByPage(int pageNum, int userId, int libraryId, int categoryId, int year, String fileType, String sortField) {
        // This is the ListByPage overload that takes user, library and category ids plus year,
        // fileType and sortField, not the topic-list one used by ClassifyPresent. Its result is a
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
                // Same rule as the other failures: initError runs whether or not a toast was
                // shown, provided the view is still attached.
                if (iView == null) {
                    return;
                }
                iView.initError();
            }
        }), pageNum, userId, libraryId, categoryId, year, fileType, sortField);
    }
}
