/*
 * Presenter for a personal-information screen. It loads the user profile and the area list, saves
 * a new address, and runs the WeChat binding steps: accessToken exchanges an app id, secret and
 * code for a token; userinfo fetches the WeChat profile for a token and openId; bindWx sends
 * WeChat fields to the app's server. The presenter keeps no state between these calls, so the
 * caller must pass each step's output into the next. Each result comes back through its own view
 * method. The four HttpManager calls do nothing on failure, while the two WeixinHttpManager calls
 * toast non-empty error messages.
 */
package com.velnoza.libraryplus.ui.present;

import android.content.Context;
import android.text.TextUtils;

import com.velnoza.libraryplus.module.CitysBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.WeixinHttpManager;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.net.subscriber.ProgressHttpSubscriber;
import com.velnoza.libraryplus.ui.ABase.BasePresenter;
import com.velnoza.libraryplus.ui.IView.IPersonInforView;

public class PersonInforPresent extends BasePresenter<IPersonInforView>{
    public PersonInforPresent(Context context, IPersonInforView iView) {
        super(context, iView);
    }

    /**
     * Uses ProgressHttpSubscriber with the context, unlike bindWx and changeAddress, which use the
     * plain HttpSubscriber.
     */
    public void getUserInfor(int useId){
        HttpManager.getInstance().getUserInfo(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                if(iView!=null){
                    iView.initPsersonInfor(data);
                }
            }

            @Override
            public void onError(String message) {

            }
        },context),useId);
    }

    /**
     * unionId, nickName, headImg and sex are forwarded without any checks, so empty values go to
     * the server unchanged.
     */
    public void bindWx(int userId, String unionId, String nickName, String headImg, int sex){
        HttpManager.getInstance().bindWx(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (iView != null) {
                    iView.initApiResponse(data);
                }
            }

            @Override
            public void onError(String message) {

            }
        }),userId,unionId,nickName,headImg,sex);
    }

    /**
     * The whole area list is requested at once, with no paging or filter argument.
     */
    public void getAllArea(){
        HttpManager.getInstance().getAllArea(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<CitysBean>() {
            @Override
            public void onSuccess(CitysBean data) {
                if(iView!=null){
                    iView.initCitys(data);
                }
            }

            @Override
            public void onError(String message) {

            }
        },context));
    }

    /**
     * provinceId, cityId and CountryId are forwarded in that order. The response goes to the same
     * initApiResponse as bindWx, so the view must know which request it issued.
     */
    public void changeAddress(int userId, int provinceId, int cityId, int CountryId){
        HttpManager.getInstance().changeAddress(new HttpSubscriber<>(new SubscriberOnNextListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if(iView!=null){
                    iView.initApiResponse(data);
                }
            }

            @Override
            public void onError(String message) {

            }
        }),userId,provinceId,cityId,CountryId);
    }

    /**
     * Unlike the HttpManager calls above, a failure here shows its message as a toast.
     */
    public void accessToken(String appId, String secret, String code){
        WeixinHttpManager.getInstance().accessToken(new ProgressHttpSubscriber<>(new SubscriberOnNextListener<WEiXinModel>() {
            @Override
            public void onSuccess(WEiXinModel data) {
                if (iView != null) {
                    iView.initWeixinToken(data);
                }
            }


            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)) {
                    showShortToast(message);
                }
            }
        },context),appId,secret,code);
    }

    /**
     * Fetches the WeChat user profile for accessToken and openId. A null result, or one that comes
     * after the view is released, is dropped.
     */
    public void userinfo(String accessToken, String openId){
        WeixinHttpManager.getInstance().userinfo(new HttpSubscriber<>(new SubscriberOnNextListener<WeixinUserModel>() {
            @Override
            public void onSuccess(WeixinUserModel data) {
                if (data != null && iView != null) {
                    iView.initWeixinUserModel(data);
                }
            }


            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message)) {
                    showShortToast(message);
                }
            }
        }),accessToken,openId);
    }
}
