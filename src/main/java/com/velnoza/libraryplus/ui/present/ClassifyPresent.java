/*
 * Feeds a classify screen with several independent lists for one library: classify entries, a
 * category display, paged topics, types and a library list. Each method wraps its listener in an
 * HttpSubscriber, or in a ProgressHttpSubscriber for the three calls that also pass context. A
 * successful bean goes to one init method of IClassifyView after a check that iView is still set.
 * A failure only raises a toast when the message is non-empty, and the view gets no error
 * callback, so it must cope with missing data itself.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.LibraryListBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.module.TypeListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IClassifyView;

public class ClassifyPresent extends BasePresenter<IClassifyView> {

    public ClassifyPresent(Context context, IClassifyView iView) {
        super(context, iView);
    }


    /**
     * Uses the same GetShow request as ClassifyPresent's sibling in ClassifyResoursePresent, but
     * here a ProgressHttpSubscriber is used.
     */
    public void initClassify(int libraryId) {
        HttpManager.getInstance().GetShow(new ProgressHttpSubscriber<ClassifyListBean>(new SubscriberOnNextListener<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean classifyBeanList) {
                if (iView == null) {
                    return;
                }
                iView.initClassifyList(classifyBeanList);
            }

            @Override
            public void onError(String error) {
                // Only a non-empty message is shown: a null or empty error leaves the user with no
                // feedback.
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
                if (iView == null) {
                    return;
                }
            }
        }, context), libraryId);
    }

    /**
     * Requests the category display for libraryId through GetShowCategory. The result goes to
     * initExhibition, not to initClassifyList, although both receive a ClassifyListBean.
     */
    public void GetShowCategory(int libraryId) {
        HttpManager.getInstance().GetShowCategory(new ProgressHttpSubscriber<ClassifyListBean>(new SubscriberOnNextListener<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean classifyListBean) {
                if (iView == null) {
                    return;
                }
                iView.initExhibition(classifyListBean);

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
        }, context), libraryId);
    }

    /**
     * pageNum, libraryId, title and reqeustHot pass straight to the server. No range checks are
     * made here.
     */
    public void ListByPage(int pageNum, int libraryId, String title, boolean reqeustHot) {
        // Same topic paging request as CreateEventPresent.ListByPage. A successful TopicListBean
        // goes to initTopicListBean.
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
     * Fetches the type list for libraryId with a plain HttpSubscriber, so no context is passed.
     * The result goes to initTypeListBean.
     */
    public void GetAllType(int libraryId) {
        HttpManager.getInstance().GetAllType(new HttpSubscriber<TypeListBean>(new SubscriberOnNextListener<TypeListBean>() {
            @Override
            public void onSuccess(TypeListBean typeListBean) {
                if (iView == null) {
                    return;
                }
                iView.initTypeListBean(typeListBean);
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
        }), libraryId);
    }

    /**
     * The library list is requested with no argument, and the LibraryListBean goes to
     * initLibraryListBean. ProgressHttpSubscriber is given only the context here, with no
     * ProgressDialogHandler constant.
     */
    public void ShareGetAllLibrary() {
        HttpManager.getInstance().ShareGetAllLibrary(new ProgressHttpSubscriber<LibraryListBean>(new SubscriberOnNextListener<LibraryListBean>() {
            @Override
            public void onSuccess(LibraryListBean libraryBeanList) {
                if (iView == null) {
                    return;
                }
                iView.initLibraryListBean(libraryBeanList);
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
        }, context));
    }
}
