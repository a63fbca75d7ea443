/*
 * Presenter for a message screen. GetTypeNewes loads a MessageBean for the user, messageListByPage
 * pages the messages of one type, and messageClear clears a type; each reply goes to its own
 * IInfornView callback. All three failures only toast a non-empty message. The view never learns
 * that a request failed and keeps whatever it showed.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.MessageBean;
import com.velnoza.libraryplus.module.MessageDesBean;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IInfornView;

public class InforPresent extends BasePresenter<IInfornView> {

    public InforPresent(Context context, IInfornView iView) {
        super(context, iView);
    }

    /**
     * Clears messages of messageType for userId. The view receives the raw ApiResponse whatever its
     * success flag says.
     */
    public void messageClear(int userId,String messageType){
        HttpManager.getInstance().messageClear(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView ==null) return;
                iView.initApiResponse(data);
            }

            @Override
            public void onError(String message) {
                // The toast is shown even when the view is gone, because no iView check precedes
                // it.
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),userId,messageType);
    }
    /**
     * Loads the MessageBean for userId into initMessageBean. A released view drops the result, and
     * failure gives no view callback.
     */
    public void GetTypeNewes(int userId){
        HttpManager.getInstance().GetTypeNewes(new HttpSubscriber<>(new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                if (iView ==null) return;
                iView.initMessageBean(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),userId);
    }
  /**
   * Pages messages of messageType for userId and passes them to initMessageDesBean.
   */
  public void messageListByPage(int pageIndex, int userId, String messageType){
      // pageIndex, userId and messageType are passed on in that order; no network check is made
      // before the request.
      HttpManager.getInstance().messageListByPage(new HttpSubscriber<>(new SubscriberOnNextListener<MessageDesBean>() {
          @Override
          public void onSuccess(MessageDesBean data) {
              if (iView ==null) return;
              iView.initMessageDesBean(data);
          }

          @Override
          public void onError(String message) {
              if (!TextUtils.isEmpty(message)){
                  showShortToast(message);
              }
          }
      }),pageIndex,userId,messageType);
  }


}
