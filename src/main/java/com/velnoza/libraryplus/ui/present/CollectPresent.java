/*
 * Handles a user's history, collections and uploaded resources. Four paged queries (history,
 * resources by type, collections and own resources) each return a CollectBeanList to the single
 * initCollectBeanList. Joining an exhibition, clearing history, uncollecting and deleting a
 * resource return an ApiResponse to initApiResponse. A deletion request only toasts the server
 * message. The changing calls use ProgressHttpSubscriber with the context, while the list queries
 * use plain HttpSubscriber. Because all list queries share one view callback, the view must know
 * which query it last issued to read a page correctly.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ICollectView;

public class CollectPresent extends BasePresenter<ICollectView> {

    public CollectPresent(Context context, ICollectView iView) {
        super(context, iView);
    }

    /**
     * pageNum and userId are forwarded in that order. On error only a toast is shown, and the view
     * gets no callback.
     */
    public void MyHistory(int pageNum, int userId) {
        HttpManager.getInstance().MyHistory(new HttpSubscriber<CollectBeanList>(new SubscriberOnNextListener<CollectBeanList>() {
            @Override
            public void onSuccess(CollectBeanList collectBeanList) {
                if (iView == null) {
                    return;
                }
                iView.initCollectBeanList(collectBeanList);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), pageNum, userId);
    }

    /**
     * resourceType is sent unchanged; an empty resourceType is not filtered out here.
     */
    public void selectResourceByPage(int pageNum, int userId, String resourceType) {
        HttpManager.getInstance().selectResourceByPage(new HttpSubscriber<CollectBeanList>(new SubscriberOnNextListener<CollectBeanList>() {
            @Override
            public void onSuccess(CollectBeanList collectBeanList) {
                if (iView == null) {
                    return;
                }
                iView.initCollectBeanList(collectBeanList);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), pageNum, userId, resourceType);
    }

    /**
     * resourceIds is passed as one String, so the caller must build whatever joined form the
     * server expects. ProgressHttpSubscriber gets only the context here, without a
     * ProgressDialogHandler constant.
     */
    public void exhibitionJoin(int exhibitionId, String resourceIds) {
        HttpManager.getInstance().exhibitionJoin(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String error) {
                // An error from joining is toasted whether or not iView is still set, and the view
                // gets no failure callback.
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }, context), exhibitionId, resourceIds);
    }

    /**
     * userId is forwarded unchanged. The reply goes whole to initApiResponse, and the view decides
     * what success means.
     */
    public void MyHistoryClear(int userId) {
        HttpManager.getInstance().MyHistoryClear(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_DELETE, context), userId);
    }

    /**
     * Same shape as MyHistory but calls MyCollect. Both results land in initCollectBeanList.
     */
    public void MyCollect(int pageNum, int userId) {
        HttpManager.getInstance().MyCollect(new HttpSubscriber<CollectBeanList>(new SubscriberOnNextListener<CollectBeanList>() {
            @Override
            public void onSuccess(CollectBeanList collectBeanList) {
                if (iView == null) {
                    return;
                }
                iView.initCollectBeanList(collectBeanList);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), pageNum, userId);
    }

    /**
     * status is forwarded unchanged after pageNum and userId, and its value is not checked here.
     */
    public void MyResourceByPage(int pageNum, int userId, String status) {
        HttpManager.getInstance().MyResourceByPage(new HttpSubscriber<CollectBeanList>(new SubscriberOnNextListener<CollectBeanList>() {
            @Override
            public void onSuccess(CollectBeanList collectBeanList) {
                if (iView == null) {
                    return;
                }
                iView.initCollectBeanList(collectBeanList);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    showShortToast(error);
                }
            }
        }), pageNum, userId, status);
    }

    /**
     * UnCollect, DeleteMyResource and MyHistoryClear all pass SHOW_PROGRESS_DELETE and report
     * through initApiResponse. Arguments go out as resourceId, then userId.
     */
    public void UnCollect(int resourceId, int userId) {
        HttpManager.getInstance().UnCollect(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    // Here the view check comes before the toast. If the view is gone, even a
                    // non-empty error is not shown, unlike in MyCollect or MyHistoryClear.
                    if (iView == null) {
                        return;
                    }
                    showShortToast(error);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_DELETE, context), resourceId, userId);
    }

    /**
     * id is forwarded first, then userId. As in UnCollect, an error toast is skipped once iView is
     * null.
     */
    public void DeleteMyResource(int id, int userId) {
        HttpManager.getInstance().DeleteMyResource(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (iView == null) {
                    return;
                }
                iView.initApiResponse(apiResponse);
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    if (iView == null) {
                        return;
                    }
                    showShortToast(error);
                }
            }
        }, ProgressDialogHandler.SHOW_PROGRESS_DELETE, context), id, userId);
    }

    /**
     * Passes DISMISS_PROGRESS_DIALOG to ProgressHttpSubscriber, where UnCollect and
     * DeleteMyResource pass SHOW_PROGRESS_DELETE. Arguments go out in the order userId, libraryId,
     * resourceId, deleterReson.
     */
    public void WantDelete(int userId, int libraryId, int resourceId, String deleterReson) {
        HttpManager.getInstance().WantDelete(new ProgressHttpSubscriber<ApiResponse>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The view is never called here. A non-empty server message becomes a toast, and
                // nothing is shown when iView is null or the message is empty.
                if (iView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(apiResponse.getMessage())) {
                    showShortToast(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    if (iView == null) {
                        return;
                    }
                    showShortToast(error);
                }
            }
        }, ProgressDialogHandler.DISMISS_PROGRESS_DIALOG, context), userId, libraryId, resourceId, deleterReson);
    }
}
