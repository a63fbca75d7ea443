/*
 * Wraps a Retrofit ApiService for the app's backend in a lazily created singleton. It has one
 * method per endpoint: each runs the request off the main thread and hands the result to a
 * caller-supplied Observer. The private constructor builds the OkHttp client, the lenient Gson
 * converter and the RxJava 2 call adapter, then stores the Retrofit and ApiService in static
 * fields that getApiService returns. Each endpoint method gets an Observable from the service and
 * may map it through HttpResultFunc before passing it to toSubscribe, which sets the threads and
 * subscribes. getInstance must run first, because mRetrofit is assigned only by the constructor.
 */
package com.velnoza.libraryplus.net;

import com.velnoza.libraryplus.module.AuthorizationBean;
import com.velnoza.libraryplus.module.BannerListBean;
import com.velnoza.libraryplus.module.CitysBean;
import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.module.ExihibitBean;
import com.velnoza.libraryplus.module.ExihibitListBean;
import com.velnoza.libraryplus.module.FocuseBean;
import com.velnoza.libraryplus.module.FocuseListBean;
import com.velnoza.libraryplus.module.LibraryListBean;
import com.velnoza.libraryplus.module.MessageBean;
import com.velnoza.libraryplus.module.MessageDesBean;
import com.velnoza.libraryplus.module.MineDetailBean;
import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.module.ReasonListBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.module.ResourseStatusBean;
import com.velnoza.libraryplus.module.ShareLibraryListBean;
import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.module.TopicBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.module.TypeListBean;
import com.velnoza.libraryplus.module.UploadBodyBean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.module.VerifyBean;
import com.velnoza.libraryplus.module.VersionModel;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.net.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    public static final String TAG = "HttpManager";
    /**
     * Base URL for every request, read once from the system property libraryplus.host when the
     * class loads; Retrofit only accepts a base URL ending in "/", so an override without the
     * trailing slash makes the constructor throw.
     */
    private static String Host = System.getProperty("libraryplus.host", "https://backend.example/");

    /**
     * Returns the same base URL the Retrofit client was built with, so other code can resolve
     * paths against it.
     */
    public static String getHost() {
        return Host;
    }
    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * Lock used by getApiService so that the lazy creation of mApiService happens at most once
     * when several threads ask at the same time.
     */
    protected static final Object monitor = new Object();
    /**
     * Both fields are static and set by the constructor, so every HttpManager method and every
     * caller of getApiService shares one client.
     */
    private static ApiService mApiService;
    private static Retrofit mRetrofit;

    /**
     * The null branch builds the service from mRetrofit, so it needs getInstance to have run
     * first; before that mRetrofit is still null and the create call fails.
     */
    public static ApiService getApiService() {
        synchronized (monitor) {
            if (mApiService == null) {
                mApiService = mRetrofit.create(ApiService.class);
            }
            return mApiService;
        }
    }

    /**
     * Runs once, from getInstance, and assigns the static Retrofit and service fields as a side
     * effect rather than instance fields.
     */
    private HttpManager() {
        //手动创建一个OkHttpClient并设置超时时间

        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
        // The logger drops every message, so the BODY level set below produces no output.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.setLevel(logLevel);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout is set to 5 seconds; read and write timeouts keep OkHttp's
        // defaults. NO_PROXY makes every connection go direct, ignoring any proxy configured on
        // the device.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
        ;

        OkHttpClient okHttpClient = builder.build();

        Gson gson = new GsonBuilder()
                .setLenient()  //格式不标准不抛异常
                .create();

        // RxJava2CallAdapterFactory.create() produces Observables that execute the call on the
        // subscribing thread, which is why toSubscribe applies subscribeOn(Schedulers.io()) before
        // subscribing.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Host)
                .client(okHttpClient)
                .build();
        // Assigned here too, so after getInstance the lazy branch in getApiService never runs.
        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * volatile makes the fully constructed instance visible to threads that pass the
     * unsynchronized first null check in getInstance.
     */
    private volatile static HttpManager instance =null;

    //获取单例
    public static HttpManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second client.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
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

        /**
         * Inner, non-static class, so only HttpManager instance methods can create it. Applied
         * with map, it unwraps ApiResponse: when getSuccess() is false it throws an ApiException
         * carrying the server message, which RxJava delivers to the observer's onError instead of
         * onNext; otherwise the data becomes the next value. If getData() is null on a successful
         * response, RxJava 2's map rejects the null and the observer gets onError with a
         * NullPointerException.
         */
        @Override
        public T apply(@NonNull ApiResponse<T> tApiResponse) throws Exception {
            if (!tApiResponse.getSuccess()) {
                throw new ApiException(tApiResponse.getSuccess(), tApiResponse.getMessage());
            }
            return tApiResponse.getData();
        }
    }

    /**
     * The request is made and disposed on the io scheduler, so cancelling an in-flight call does
     * not block the UI thread. onNext, onError and onComplete move to the Android main thread,
     * where the observer may touch views, while onSubscribe still runs on the thread that called
     * the endpoint method.
     */
    private <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Endpoints whose observer takes a raw ApiResponse skip HttpResultFunc, so a response with
     * success false still arrives at onNext and the observer has to check getSuccess() itself.
     */
    public void SendCode(Observer<ApiResponse> s, String phone) {
        toSubscribe(getApiService().SendCode(phone), s);
    }

    public void LoginPhoneRegist(Observer<UserBean> s, int libraryId, String phone, String code) {
        // Passes the fixed string "android" as the last argument; the unwrapped UserBean reaches
        // onNext only when the response reports success.
        toSubscribe(getApiService().Login_Phone_Regist(libraryId, phone, code, "android").map(new HttpResultFunc<UserBean>()), s);
    }

    public void loginAuth(Observer<UserBean> s, int libraryId, String userName, String password) {
        toSubscribe(getApiService().loginAuth(libraryId, userName, password, "android").map(new HttpResultFunc<UserBean>()), s);
    }

    public void bind_Auth(Observer<UserBean> s, int libraryId, String userName, String password, int userId) {
        toSubscribe(getApiService().bind_Auth(libraryId, userName, password, userId).map(new HttpResultFunc<UserBean>()), s);
    }

    public void getUserInfo(Observer<UserBean> s, int userId) {
        toSubscribe(getApiService().getUserInfo(userId).map(new HttpResultFunc<UserBean>()), s);
    }

    public void changePhone(Observer<ApiResponse> s, String phone, String code, int userId) {
        toSubscribe(getApiService().changePhone(phone, code, userId), s);
    }

    public void updateUserSchool(Observer<ApiResponse> s, int userId, String education, String schoolName, String inData, String schoolClass, int id) {
        toSubscribe(getApiService().updateUserSchool(userId, education, schoolName, inData, schoolClass, id), s);
    }

    public void bindWx(Observer<ApiResponse> s, int appUserId, String wechatNumber, String nickName, String wechatAvatar, int wechatGender) {
        toSubscribe(getApiService().bindWx(appUserId, wechatNumber, nickName, wechatAvatar, wechatGender, "android"), s);
    }

    /**
     * The service returns CitysBean directly, so the observer receives the whole parsed body with
     * no success check or unwrapping.
     */
    public void getAllArea(Observer<CitysBean> s) {
        toSubscribe(getApiService().getAllArea(), s);
    }

    public void changeAddress(Observer<ApiResponse> s, int userId, int provinceId, int cityId, int countyId) {
        toSubscribe(getApiService().changeAddress(userId, provinceId, cityId, countyId), s);
    }

    public void authBind_PhoneByCode(Observer<UserBean> s, int libraryId, String phone, String code, String userKey) {
        toSubscribe(getApiService().authBind_PhoneByCode(libraryId, phone, code, userKey, "android").map(new HttpResultFunc<UserBean>()), s);
    }

    public void addUserSchool(Observer<ApiResponse> s, int userId, String education, String schoolName, String inData, String schoolClass) {
        toSubscribe(getApiService().addUserSchool(userId, education, schoolName, inData, schoolClass), s);
    }

    public void deleteUserSchool(Observer<ApiResponse> s, int id) {
        toSubscribe(getApiService().deleteUserSchool(id), s);
    }

    public void Login_Quick(Observer<UserBean> s, int appUserId) {
        toSubscribe(getApiService().Login_Quick(appUserId).map(new HttpResultFunc<UserBean>()), s);
    }

    public void Bind_PhoneByCode(Observer<UserBean> s, String phone, String code, String unionId, String nickName, String avatarUrl,int gender) {
        toSubscribe(getApiService().Bind_PhoneByCode(phone, code, unionId, nickName, avatarUrl, gender, "android").map(new HttpResultFunc<UserBean>()), s);
    }

    public void Login_WXMini(Observer<UserBean> s, String wxCode, String unionId, String nickName,String avatarUrl,int gender) {
        toSubscribe(getApiService().Login_WXMini(wxCode, unionId, nickName, avatarUrl, gender, "android").map(new HttpResultFunc<UserBean>()), s);
    }

    /**
     * Paged list calls like this one map through HttpResultFunc, so onNext receives only the list
     * bean for the requested pageIndex, and a failed response goes to onError.
     */
    public void MyFollow(Observer<FocuseListBean> s, int pageIndex, int appUserId) {
        toSubscribe(getApiService().MyFollow(pageIndex, appUserId).map(new HttpResultFunc<FocuseListBean>()), s);
    }

    public void userSearch(Observer<FocuseListBean> s, int pageIndex, int appUserId, int libraryId, String keyword) {
        toSubscribe(getApiService().userSearch(pageIndex, appUserId, libraryId, keyword).map(new HttpResultFunc<FocuseListBean>()), s);
    }

    public void userDetail(Observer<FocuseBean> s, int userId, int appUserId) {
        toSubscribe(getApiService().userDetail(userId, appUserId).map(new HttpResultFunc<FocuseBean>()), s);
    }

    /**
     * Follow and UnFollow take the same userId and appUserId pair and both leave the success check
     * to the observer.
     */
    public void Follow(Observer<ApiResponse> s, int userId, int appUserId) {
        toSubscribe(getApiService().Follow(userId, appUserId), s);
    }

    public void resourceByPage(Observer<ResourseListBean> s, int pageIndex, int appUserId, int libraryId, int userId) {
        toSubscribe(getApiService().resourceByPage(pageIndex, appUserId, libraryId, userId).map(new HttpResultFunc<ResourseListBean>()), s);
    }

    public void UnFollow(Observer<ApiResponse> s, int userId, int appUserId) {
        toSubscribe(getApiService().UnFollow(userId, appUserId), s);
    }

    /**
     * Rank and ListAll both deliver a RankListBean as parsed, without HttpResultFunc, so a failure
     * reported inside the body does not reach onError.
     */
    public void Rank(Observer<RankListBean> s) {
        toSubscribe(getApiService().Rank(), s);
    }

    public void ListAll(Observer<RankListBean> s) {
        toSubscribe(getApiService().ListAll(), s);
    }

    /**
     * The argument order differs from this method's: the ApiService call gets "android" third,
     * between appUserId and exhibitionId.
     */
    public void Detail(Observer<DescripBean> s, int resourceID, int appUserId, int exhibitionId) {
        toSubscribe(getApiService().Detail(resourceID, appUserId, "android", exhibitionId).map(new HttpResultFunc<DescripBean>()), s);
    }

    public void Begin(Observer<SplashBean> s, int libraryId) {
        toSubscribe(getApiService().Begin(libraryId).map(new HttpResultFunc<SplashBean>()), s);
    }

    public void GetAll(Observer<ClassifyListBean> s, int libraryId) {
        toSubscribe(getApiService().GetAll(libraryId), s);
    }

    public void GetAllSubjec(Observer<SubJectListBean> s) {
        toSubscribe(getApiService().GetAllSubjec(), s);
    }

    public void GetShow(Observer<ClassifyListBean> s, int id) {
        toSubscribe(getApiService().GetShow(id), s);
    }

    public void GetShowCategory(Observer<ClassifyListBean> s, int libraryId) {
        toSubscribe(getApiService().GetShowCategory(libraryId), s);
    }

    public void exhibitionListByPage(Observer<ExihibitListBean> s, int pageIndex,int libraryId, String fileType, int categoryId) {
        toSubscribe(getApiService().exhibitionListByPage(pageIndex,libraryId, fileType, categoryId).map(new HttpResultFunc<ExihibitListBean>()), s);
    }
    public void exhibitionDetail(Observer<ExihibitBean> s, int id) {
        toSubscribe(getApiService().exhibitionDetail(id).map(new HttpResultFunc<ExihibitBean>()), s);
    }
    public void GetAllType(Observer<TypeListBean> s, int libraryId) {
        toSubscribe(getApiService().GetAllType(libraryId), s);
    }

    public void DeleteMyResource(Observer<ApiResponse> s, int id, int appUserId) {
        toSubscribe(getApiService().DeleteMyResource(id, appUserId), s);
    }

    /**
     * Overloaded with the ListByPage that takes a TopicListBean observer; Java picks one by
     * observer type and argument list, and each forwards to the ApiService overload with matching
     * parameters. This one forwards categoryId, year, fileType and orderBy unchanged.
     */
    public void ListByPage(Observer<ResourseListBean> s,int pageIndex, int appUserId, int libraryId, int categoryId, int year, String fileType,String orderBy) {
        toSubscribe(getApiService().ListByPage(pageIndex, appUserId, libraryId, categoryId, year,fileType,orderBy).map(new HttpResultFunc<ResourseListBean>()), s);
    }

    public void DataListByPage(Observer<ResourseListBean> s, int pageIndex, int appUserId, int libraryId) {
        toSubscribe(getApiService().DataListByPage(pageIndex, appUserId, libraryId).map(new HttpResultFunc<ResourseListBean>()), s);
    }

    public void GetIndexInfo(Observer<BannerListBean> s,int libraryId) {
        toSubscribe(getApiService().GetIndexInfo(libraryId).map(new HttpResultFunc<BannerListBean>()), s);
    }

    public void exhibitionResourceByPage(Observer<ResourseListBean> s,int pageIndex, int id, int appUserId, int libraryId) {
        toSubscribe(getApiService().exhibitionResourceByPage(pageIndex,id,appUserId,  libraryId).map(new HttpResultFunc<ResourseListBean>()), s);
    }

    /**
     * Nothing acts on the answer. No callback reaches the main thread, a failure is dropped here
     * rather than reaching RxJava's global error handler, and the caller cannot tell whether the
     * deletion went through.
     */
    public void DeleteFile(String path) {
        // Keeps no Disposable from subscribe, so the request cannot be cancelled once it has
        // started.
        getApiService().DeleteFile(path).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(response -> { }, throwable -> { });
    }

    public void Create(Observer<ApiResponse> s, UploadBodyBean body) {
        toSubscribe(getApiService().Create(body), s);
    }

    public void CreateBegin(Observer<CreateBeginListBean> s, int libraryId, String fileType) {
        toSubscribe(getApiService().CreateBegin(libraryId, fileType), s);
    }

    public void WantGetBegin(Observer<CreateBeginListBean> s, int libraryId) {
        toSubscribe(getApiService().WantGetBegin(libraryId), s);
    }

    /**
     * The public name differs from the ApiService method it calls, GetTypeNewest, so trace usages
     * under both names.
     */
    public void GetTypeNewes(Observer<MessageBean> s, int userId) {
        toSubscribe(getApiService().GetTypeNewest(userId), s);
    }

    public void messageClear(Observer<ApiResponse> s, int userId, String MessageType) {
        toSubscribe(getApiService().messageClear(userId, MessageType), s);
    }
    public void messageListByPage(Observer<MessageDesBean> s, int pageIndex, int userId, String messageType) {
        toSubscribe(getApiService().messageListByPage(pageIndex, userId, messageType).map(new HttpResultFunc<MessageDesBean>()), s);
    }

    public void WantGet(Observer<ApiResponse> s, AuthorizationBean bean) {
        toSubscribe(getApiService().WantGet(bean), s);
    }

    public void Search(Observer<ResourseListBean> s, int pageIndex, int appUserId, int libraryId, String keyword) {
        toSubscribe(getApiService().Search(pageIndex, appUserId, libraryId, keyword).map(new HttpResultFunc<ResourseListBean>()), s);
    }

    /**
     * Unlike the other raw calls, the observer is typed with the payload, ApiResponse<VerifyBean>,
     * so it can read getData() without a cast but still has to check getSuccess() itself.
     */
    public void GetCheck(Observer<ApiResponse<VerifyBean> > s, int userId) {
        toSubscribe(getApiService().GetCheck(userId), s);
    }

    public void Pass(Observer<ApiResponse > s, int id, int userID) {
        toSubscribe(getApiService().Pass(id,userID), s);
    }

    public void NoPass(Observer<ApiResponse > s, int id, int userID,String reason) {
        toSubscribe(getApiService().NoPass(id,userID,reason), s);
    }

    public void tipoff(Observer<ApiResponse> s, int appUserId, int libraryId, int resourceId, String description) {
        toSubscribe(getApiService().Tipoff(appUserId, libraryId, resourceId, description), s);
    }

    public void Share(Observer<ApiResponse> s, int id, int appUserId) {
        toSubscribe(getApiService().Share(id, appUserId), s);
    }

    /**
     * Like, UnLike, Collect and UnCollect are separate requests with no local state, so toggling
     * twice quickly sends two independent calls whose callbacks may arrive in either order.
     */
    public void Like(Observer<ApiResponse> s, int resourceID, int appUserId) {
        toSubscribe(getApiService().Like(resourceID, appUserId), s);
    }

    public void UnLike(Observer<ApiResponse> s, int resourceID, int appUserId) {
        toSubscribe(getApiService().UnLike(resourceID, appUserId), s);
    }

    public void UnCollect(Observer<ApiResponse> s, int resourceID, int appUserId) {
        toSubscribe(getApiService().UnCollect(resourceID, appUserId), s);
    }

    public void Collect(Observer<ApiResponse> s, int resourceID, int appUserId) {
        toSubscribe(getApiService().Collect(resourceID, appUserId), s);
    }

    public void MyDetail(Observer<MineDetailBean> s, int appUserId, int libraryId) {
        toSubscribe(getApiService().MyDetail(appUserId, libraryId).map(new HttpResultFunc<MineDetailBean>()), s);
    }

    public void MyCollect(Observer<CollectBeanList> s, int pageIndex, int appUserId) {
        toSubscribe(getApiService().MyCollect(pageIndex, appUserId).map(new HttpResultFunc<CollectBeanList>()), s);
    }

    public void MyResourceByPage(Observer<CollectBeanList> s, int pageIndex, int appUserId, String status) {
        toSubscribe(getApiService().MyResourceByPage(pageIndex, appUserId, status).map(new HttpResultFunc<CollectBeanList>()), s);
    }
    public void MyResourceStatus(Observer<ResourseStatusBean> s, int resourceId) {
        toSubscribe(getApiService().MyResourceStatus(resourceId).map(new HttpResultFunc<ResourseStatusBean>()), s);
    }
    public void selectResourceByPage(Observer<CollectBeanList> s, int pageIndex, int appUserId, String fileType) {
        toSubscribe(getApiService().selectResourceByPage(pageIndex, appUserId, fileType).map(new HttpResultFunc<CollectBeanList>()), s);
    }
    /**
     * resourceIds is a single String forwarded unchanged, so combining several ids into it is left
     * to the caller.
     */
    public void exhibitionJoin(Observer<ApiResponse> s, int exhibitionId, String resourceIds) {
        toSubscribe(getApiService().exhibitionJoin(exhibitionId,resourceIds), s);
    }
    public void MyHistory(Observer<CollectBeanList> s, int pageIndex, int appUserId) {
        toSubscribe(getApiService().MyHistory(pageIndex, appUserId).map(new HttpResultFunc<CollectBeanList>()), s);
    }

    public void MyHistoryClear(Observer<ApiResponse> s, int appUserId) {
        toSubscribe(getApiService().MyHistoryClear(appUserId), s);
    }

    public void WantDelete(Observer<ApiResponse> s, int appUserId, int libraryId, int resourceId, String description) {
        toSubscribe(getApiService().WantDelete(appUserId, libraryId, resourceId, description), s);
    }

    public void WantWatch(Observer<ApiResponse> s, int appUserId, int libraryId, int resourceId, String Content) {
        toSubscribe(getApiService().WantWatch(appUserId, libraryId, resourceId, Content), s);
    }

    public void ShareGetAllLibrary(Observer<LibraryListBean> s) {
        toSubscribe(getApiService().ShareGetAllLibrary(), s);
    }

    public void ShareSearch(Observer<ShareLibraryListBean> s, int appPage, int appUserId, String keyword) {
        toSubscribe(getApiService().ShareSearch(appPage, appUserId, keyword).map(new HttpResultFunc<ShareLibraryListBean>()), s);
    }

    public void ShareListByPage(Observer<ShareLibraryListBean> s, int page,int appUserId,int libraryId ,String fileType,String orderBy) {
        toSubscribe(getApiService().ShareListByPage(page,appUserId,libraryId,fileType,orderBy).map(new HttpResultFunc<ShareLibraryListBean>()), s);
    }

    public void ShareReasons(Observer<ReasonListBean> s, int id) {
        toSubscribe(getApiService().ShareReasons(id), s);
    }

    /**
     * The TopicListBean overload of ListByPage; title and isShow are forwarded unchanged and the
     * response is unwrapped by HttpResultFunc.
     */
    public void ListByPage(Observer<TopicListBean> s, int page,int libraryId,  String title,boolean isShow) {
        toSubscribe(getApiService().ListByPage(page,libraryId,title,isShow).map(new HttpResultFunc<TopicListBean>()), s);
    }

    /**
     * onNext gets the TopicBean from the response data only when success is reported; otherwise
     * the ApiException goes to onError.
     */
    public void topicAdd(Observer<TopicBean> s, String title,int libraryId) {
        toSubscribe(getApiService().topicAdd(title,libraryId).map(new HttpResultFunc<TopicBean>()), s);
    }

    public void ResourceByPageTopic(Observer<ResourseListBean> s, int page,int id, int appUserId,int libraryId) {
        toSubscribe(getApiService().ResourceByPageTopic(page, id,appUserId,libraryId).map(new HttpResultFunc<ResourseListBean>()), s);
    }

    /**
     * Sends the fixed string "android" ahead of the given versionName; a response without success
     * goes to onError through HttpResultFunc.
     */
    public void GetNewVersion(Observer<VersionModel> s,String versionName){
        toSubscribe(getApiService().GetNewVersion("android",versionName).map(new HttpResultFunc<VersionModel>()),s);
    }
}
