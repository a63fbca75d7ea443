/*
 * Builds a second, separate Retrofit client against the WeChat API host and exposes two calls
 * through it: exchanging an authorization code for an access token, and fetching user info.
 * Construction, singleton handling and threading follow the same steps as HttpManager, but this
 * class has its own static Retrofit and ApiService fields, so the two clients share no
 * configuration. getInstance has to run before getApiService.
 */
package com.velnoza.libraryplus.net;

import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.exception.ApiException;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeixinHttpManager {
    public static final String TAG = "WeixinHttpManager";
    /**
     * Read from the libraryplus.weixin.host property at class load; as a Retrofit base URL it must
     * end in "/".
     */
    private static String Host = System.getProperty("libraryplus.weixin.host", "https://api.weixin.qq.com/");

    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 5;

    protected static final Object monitor = new Object();
    private static ApiService mApiService;
    private static Retrofit mRetrofit;

    /**
     * Depends on the constructor having set mRetrofit, so getInstance must be called first.
     */
    public static ApiService getApiService() {
        synchronized (monitor) {
            if (mApiService == null) {
                mApiService = mRetrofit.create(ApiService.class);
            }
            return mApiService;
        }
    }

    private WeixinHttpManager() {
        //手动创建一个OkHttpClient并设置超时时间

        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                //请求与响应含应用密钥和令牌，不写入日志
            }
        });
        loggingInterceptor.setLevel(logLevel);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // No proxy override here, so connections follow the default proxy selector.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
        ;

        OkHttpClient okHttpClient = builder.build();

        Gson gson = new GsonBuilder()
                .setLenient()  //格式不标准不抛异常
                .create();

        // Same ApiService interface as HttpManager, but bound to this host, so its relative paths
        // resolve against this base URL instead.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Host)
                .client(okHttpClient)
                .build();
        mApiService = mRetrofit.create(ApiService.class);
    }

    private volatile static WeixinHttpManager instance =null;

    //获取单例
    public static WeixinHttpManager getInstance() {
        if (instance == null) {
            synchronized (WeixinHttpManager.class) {
                if (instance == null) {
                    instance = new WeixinHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用于获取返回的body中的数据
     *
     * @param <T>
     */
    private class HttpResultFunc<T> implements Function<ApiResponse<T>, T> {

        @Override
        public T apply(@NonNull ApiResponse<T> tApiResponse) throws Exception {
            if (!tApiResponse.getSuccess()) {
                throw new ApiException(tApiResponse.getSuccess(), tApiResponse.getMessage());
            }
            return tApiResponse.getData();
        }
    }

    private <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * The grant type is fixed to authorization_code, the OAuth 2.0 authorization-code grant.
     * WEiXinModel arrives as parsed, without HttpResultFunc, so no success check happens before
     * onNext.
     */
    public void accessToken(Observer<WEiXinModel> s, String APPID, String AppSecret, String code) {
        toSubscribe(getApiService().accessToken(APPID, AppSecret, code, "authorization_code"), s);
    }

    /**
     * toSubscribe accepts an HttpSubscriber here as its Observer parameter, so HttpSubscriber must
     * implement Observer<WeixinUserModel>. The response is delivered unwrapped on the main thread.
     */
    public void userinfo(HttpSubscriber<WeixinUserModel> s, String token, String oid) {
        toSubscribe(getApiService().userinfo(token, oid), s);
    }
}
