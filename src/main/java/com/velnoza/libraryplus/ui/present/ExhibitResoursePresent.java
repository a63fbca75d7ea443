/*
 * Presenter for an exhibition listing screen. initClassify fetches the categories of a library,
 * and exhibitionListByPage fetches one page of exhibitions; each passes its result to its own
 * IExihibitResourseView callback. Both share one failure path: a toast of any non-empty message
 * followed by initError. The view therefore shows the same error state whichever request failed.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.ExihibitListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IExihibitResourseView;

public class ExhibitResoursePresent extends BasePresenter<IExihibitResourseView> {
    public ExhibitResoursePresent(Context context, IExihibitResourseView iView) {
        super(context, iView);
    }
    /**
     * Loads the categories for libraryId into initClassifyList. A failure ends in initError.
     */
    public void initClassify(int libraryId){
        HttpManager.getInstance().GetShowCategory(new HttpSubscriber<>(new SubscriberOnNextListener<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean data) {
                if (iView==null) return;
                iView.initClassifyList(data);
            }

            @Override
            public void onError(String message) {
                // The toast comes before the null check, so it still appears when the view has
                // already been released.
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
                if (iView==null) return;
                iView.initError();
            }
        }),libraryId);

    }

    /**
     * Pages through exhibitions filtered by fileType and categoryId. Both outcomes reach the view:
     * success through initExihibitListBean and failure through initError.
     */
    public void exhibitionListByPage(int pageIndex, int libraryId, String fileType, int categoryId){
        // pageIndex, libraryId, fileType and categoryId are forwarded unchanged, in that order,
        // after the subscriber.
        HttpManager.getInstance().exhibitionListByPage(new HttpSubscriber<>(new SubscriberOnNextListener<ExihibitListBean>() {
            @Override
            public void onSuccess(ExihibitListBean data) {
                if (iView==null) return;
                iView.initExihibitListBean(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
                if (iView==null) return;
                iView.initError();
            }
        }),pageIndex,libraryId,fileType,categoryId);
    }
}
