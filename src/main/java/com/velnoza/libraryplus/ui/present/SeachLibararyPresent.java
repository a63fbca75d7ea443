/*
 * Presenter for a library resource search. Each request sends page, user, library and keyword, and
 * the ResourseListBean result goes to the view's initResourseBeanList. Results are dropped when no
 * view is attached, and a failure surfaces only as a toast of a non-empty message.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ISearchLibraryView;

public class SeachLibararyPresent extends BasePresenter<ISearchLibraryView> {
    public SeachLibararyPresent(Context context, ISearchLibraryView iView) {
        super(context, iView);
    }

    /**
     * page, userId, libraryId and keyword go to Search unchanged. With no connectivity check,
     * offline failures arrive through onError.
     */
    public void iniSearch(int page, int userId, int libraryId, String keyword){
        HttpManager.getInstance().Search(new HttpSubscriber<>(new SubscriberOnNextListener<ResourseListBean>() {
            @Override
            public void onSuccess(ResourseListBean data) {
                // The data is handed over as received, so empty pages and end-of-list handling
                // belong to initResourseBeanList.
                if (iView == null) {
                    return;
                }
                iView.initResourseBeanList(data);
            }

            @Override
            public void onError(String message) {
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),page,userId,libraryId,keyword);
    }
}
