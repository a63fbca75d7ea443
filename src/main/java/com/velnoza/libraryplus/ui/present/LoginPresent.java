/*
 * Presenter behind the login screen. It runs several sign-in routes through HttpManager: library
 * account, account binding, phone and code, phone binding for a Weixin profile, and Weixin mini
 * login. It runs the Weixin token and profile requests through WeixinHttpManager. Successful
 * logins end in initLogin, except loginWeiXin, which uses initWeixinUser. userinfo needs an
 * access_token and openid, and the WeixinUserModel it delivers is what loginWeiXin and the
 * phone-binding initLogin take. Only the phone-based calls check connectivity first, and every
 * error handler only toasts.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.WeixinHttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressDialogHandler;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.ILoginView;
import com.velnoza.libraryplus.utils.NetStatusUtils;

public class LoginPresent extends BasePresenter<ILoginView> {
    public LoginPresent(Context context, ILoginView iView) {
        super(context, iView);
    }

    /**
     * Account login with userCode and password through ProgressHttpSubscriber with the
     * SHOW_PROGRESS_LOGIN code. Unlike the phone logins, it sends the request without checking the
     * network first.
     */
    public void initLoginRead(int libraryId, String userCode, String password){
        HttpManager.getInstance().loginAuth(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                if (iView ==null) return;
                iView.initLogin(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },ProgressDialogHandler.SHOW_PROGRESS_LOGIN,context),libraryId,userCode,password);
    }

    /**
     * Same as initLoginRead, plus the userId being bound. The result also goes to initLogin, so
     * the view handles a bind and a plain login alike.
     */
    public void bind_Auth(int libraryId, String userCode, String password, int userId){
        HttpManager.getInstance().bind_Auth(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                if (iView ==null) return;
                iView.initLogin(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        },ProgressDialogHandler.SHOW_PROGRESS_LOGIN,context),libraryId,userCode,password,userId);
    }
    /**
     * Phone-and-code login for libraryId. When NetStatusUtils reports no connection, no request is
     * made and the net_check string is toasted instead.
     */
    public void initLogin(int libraryId,String phone, String code) {
        if (NetStatusUtils.isConnected(context)) {
            HttpManager.getInstance().LoginPhoneRegist(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
                @Override
                public void onSuccess(UserBean data) {
                    if (iView == null) return;
                    iView.initLogin(data);
                }

                @Override
                public void onError(String message) {
                    if (!TextUtils.isEmpty(message)) {
                        showShortToast(message);
                    }
                }
            }, ProgressDialogHandler.SHOW_PROGRESS_LOGIN, context), libraryId,phone, code);
        } else {
            showShortToast(context.getString(R.string.net_check));
        }
    }
    /**
     * Binds a phone to a Weixin profile. model must be non-null, because its unionid, nickname,
     * headimgurl and sex are read when the request is built.
     */
    public void initLogin(String phone, String code,WeixinUserModel model){
        if (NetStatusUtils.isConnected(context)){
            HttpManager.getInstance().Bind_PhoneByCode(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
                @Override
                public void onSuccess(UserBean data) {
                    if (iView ==null) return;
                    iView.initLogin(data);
                }

                @Override
                public void onError(String message) {
                    if (!TextUtils.isEmpty(message)){
                        showShortToast(message);
                    }
                }
            },ProgressDialogHandler.SHOW_PROGRESS_LOGIN,context),phone,code,model.getUnionid(),model.getNickname(),model.getHeadimgurl(),model.getSex());
        }else {
            showShortToast(context.getString(R.string.net_check));
        }

    }
    /**
     * Requests a verification code for phone. Nothing reaches the view; the user only sees a
     * toast.
     */
    public void initSendCode(String phone){
        if (NetStatusUtils.isConnected(context)) {
            HttpManager.getInstance().SendCode(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {

                    // A reply can arrive with success false. Then the server's message, if any, is
                    // shown instead of the fixed send_success text.
                    if (data.getSuccess()){
                        showShortToast(context.getString(R.string.send_success));
                    }else {
                        if (!TextUtils.isEmpty(data.getMessage())){
                            showShortToast(data.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if (!TextUtils.isEmpty(message)) {
                        showShortToast(message);
                    }
                }
            }), phone);
        }else {
            showShortToast(context.getString(R.string.net_check));
        }
    }
    //获取token
    public void accessToken(String appid, String secret, String code){
      // The Weixin token goes to initWeixinToken. This ProgressHttpSubscriber is built without the
      // SHOW_PROGRESS_LOGIN code the login calls pass.
      WeixinHttpManager.getInstance().accessToken(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<WEiXinModel>() {
          @Override
          public void onSuccess(WEiXinModel data) {
              if (iView ==null) return;
                  iView.initWeixinToken(data);
          }

          @Override
          public void onError(String message) {
              if (!TextUtils.isEmpty(message)){
                  showShortToast(message);
              }
          }
      },context),appid,secret,code);
    }
//获取用户信息
    public void userinfo(String access_token, String openid){
        // Uses a plain HttpSubscriber, so unlike accessToken no ProgressHttpSubscriber wraps this
        // request.
        WeixinHttpManager.getInstance().userinfo(new HttpSubscriber<>(new SubscriberOnNextListener<WeixinUserModel>() {
            @Override
            public void onSuccess(WeixinUserModel data) {
                // A null response, or a view released in the meantime, is dropped.
                if (data==null)return;
                if (iView ==null) return;

              iView.initWeixinUserModel(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),access_token,openid);
    }

    //微信登录
    public void loginWeiXin(WeixinUserModel weixinUserModel){
        // The first argument is always an empty string, and the rest come from weixinUserModel,
        // which must be non-null. No network check precedes the call.
        HttpManager.getInstance().Login_WXMini(new HttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                if (iView ==null) return;
                iView.initWeixinUser(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }),"", weixinUserModel.getUnionid(), weixinUserModel.getNickname(), weixinUserModel.getHeadimgurl(), weixinUserModel.getSex());
    }

    /**
     * ListAll takes only the subscriber. Its RankListBean goes to initRankList, and a failure only
     * toasts.
     */
    public void iniChooseCollege(){
        HttpManager.getInstance().ListAll(new HttpSubscriber<>(new SubscriberOnNextListener<RankListBean>() {
            @Override
            public void onSuccess(RankListBean data) {
                if (iView==null) return;
                iView.initRankList(data);
            }

            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }));
    }
}
