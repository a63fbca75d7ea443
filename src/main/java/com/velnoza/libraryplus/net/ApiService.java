/*
 * Declares the app's HTTP client contract as one Retrofit interface, with each method bound to one
 * server path and HTTP verb. Arguments become query-string parameters, even on POST, except in
 * Create and WantGet, whose @Body beans are serialized by the converter set on the Retrofit
 * instance. Each call returns an RxJava Observable, so nothing is sent until a caller subscribes.
 * Most results arrive wrapped in ApiResponse, but several endpoints, and the WeChat /sns calls,
 * deserialize straight into their own bean. The WeChat userinfo call needs the access_token and
 * openid that the standard WeChat OAuth flow returns from accessToken, so accessToken must run
 * first.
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
import com.velnoza.libraryplus.module.WEiXinModel;
import com.velnoza.libraryplus.module.WeixinUserModel;
import com.velnoza.libraryplus.net.api.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so there are no method
 * bodies here, and any path or parameter name changed here changes the request on the wire. Paths
 * start with "/", so they resolve from the root of the Retrofit instance's base URL host and drop
 * any path on that base URL. Primitive int and boolean parameters are always sent, while a null
 * String query value is left out of the URL by Retrofit. The two ListByPage overloads hit
 * different paths and return different types, and Java picks one by the argument list at the call
 * site.
 */
public interface ApiService {
    //获取启动界面数据
    @GET("/v1/Library/Begin")
    Observable<ApiResponse<SplashBean>> Begin(
            @Query("LibraryId") int LibraryId
                    );
    //快速登录接口
    @POST("/v1/User/Login_Quick")
    Observable<ApiResponse<UserBean>> Login_Quick(
            @Query("Id") int Id

    );
    //手机号码绑定快速登录
    @POST("/v1/User/Bind_PhoneByCode")
    Observable<ApiResponse<UserBean>> Bind_PhoneByCode(
            @Query("Phone") String Phone,
            @Query("Code")  String Code,
            @Query("UnionId") String UnionId,
            @Query("NickName") String NickName,
            @Query("CoverImg") String CoverImg,
            @Query("Gender") int Gender,
            @Query("PlatForm") String PlatForm
    ); @POST("/v1/User/Login_Phone_Regist")
    Observable<ApiResponse<UserBean>> Login_Phone_Regist(
            @Query("LibraryId") int LibraryId,
            @Query("Phone") String Phone,
            @Query("Code")  String Code,
            @Query("PlatForm") String PlatForm
    );
    /**
     * The Java method name Login_WXMini does not match its server path, Login_WX, so callers must
     * search by method name and the server logs by path. It sends the WeChat code together with
     * the UnionId, nickname, cover image, Gender and PlatForm, all as query parameters on a POST.
     * It returns the same ApiResponse<UserBean> shape as Login_Quick, Bind_PhoneByCode,
     * Login_Phone_Regist and loginAuth, so one login-result handler can serve every sign-in path.
     * Gender is an int and is always sent, while a null String here is dropped from the query.
     */
    @POST("/v1/User/Login_WX")
    Observable<ApiResponse<UserBean>> Login_WXMini(
            @Query("WXCode") String WXCode,
            @Query("UnionId") String UnionId,
            @Query("NickName") String NickName,
            @Query("CoverImg") String CoverImg,
            @Query("Gender") int Gender,
            @Query("PlatForm") String PlatForm

    );
    //绑定微信账号
    @POST("/v1/User/Bind_WX")
    Observable<ApiResponse> bindWx(
            @Query("Id") int Id,
            @Query("UnionId") String UnionId,
            @Query("NickName") String NickName,
            @Query("CoverImg") String CoverImg,
            @Query("Gender") int Gender,
            @Query("PlatForm") String PlatForm
    );
    /**
     * Links an account on the server to the user given by UserId, sending LibraryId, UserName and
     * Password as query parameters on a POST. Unlike loginAuth, which sends the same three
     * credentials plus PlatForm, this call sends no PlatForm but names the target UserId instead.
     * Both return ApiResponse<UserBean>, so a caller can keep the refreshed user from the
     * response. UserId is a primitive int, so it is always present in the request and can never be
     * left out, even when a caller has no real user id to pass.
     */
    @POST("/v1/User/Bind_Auth")
    Observable<ApiResponse<UserBean>> bind_Auth(
            @Query("LibraryId") int LibraryId,
            @Query("UserName") String UserName,
            @Query("Password") String Password,
            @Query("UserId") int UserId
    );
    /**
     * 判断是否是精选，专题展和平台专栏
     * @param LoginId 用户id
     */
    @GET("/v1/Resource/GetCheck")
    Observable<ApiResponse<VerifyBean>> GetCheck(@Query("LoginId")int LoginId);
    /**
     * 首页的接口书籍资源列表
     * @param PageIndex 当前页
     * @param LoginId 用户id
     * @param LibraryId 专栏id
     */
    @GET("/v1/Index/DataListByPage")
    Observable<ApiResponse<ResourseListBean>> DataListByPage(@Query("PageIndex")int PageIndex,
                                                             @Query("LoginId")int LoginId,
                                                             @Query("LibraryId")int LibraryId);

    /**
     * 资源的分页列表。最火、最新、待学、已学
     * @param PageIndex 当前页
     * @param LoginId 用户id
     * @param LibraryId 专栏id
     * @param CategoryId 二级分类id
     * @param Year 年份
     * @param FileType 资源类型
     * @param OrderBy 资源排序
     */
    @GET("/v1/Resource/ListByPage")
    Observable<ApiResponse<ResourseListBean>> ListByPage(@Query("PageIndex")int PageIndex,
                                                             @Query("LoginId")int LoginId,
                                                             @Query("LibraryId")int LibraryId,
                                                             @Query("CategoryId")int CategoryId,
                                                             @Query("Year")int Year,
                                                             @Query("FileType")String FileType,
                                                             @Query("OrderBy")String OrderBy);
    /**
     *  专题展列表
     * @param PageIndex 当前页
     * @param LibraryId 专栏id
     * @param SearchKey 关键字
     * @param IsShow 是否有资源
     *
     */
    @GET("/v1/Topic/ListByPage")
    Observable<ApiResponse<TopicListBean>> ListByPage(@Query("PageIndex")int PageIndex,
                                                      @Query("LibraryId")int LibraryId,
                                                      @Query("SearchKey")String SearchKey,
                                                      @Query("IsShow")boolean IsShow);
    /**
     * 书籍五种状态的列表
     * @param PageIndex 当前页
     * @param LoginId 用户id
     */
    @GET("/v1/Resource/MyResourceByPage")
    Observable<ApiResponse<CollectBeanList>> MyResourceByPage(@Query("PageIndex")int PageIndex,
                                                              @Query("LoginId")int LoginId,
                                                              @Query("StatusStr")String StatusStr
    );
    /**
     *获取专题展下得书籍资源列表
     * @param PageIndex 当前页
     * @param Id 专题展id
     * @param LoginId 用户id
     * @param LibraryId 专栏id
     */
    @GET("/v1/Topic/ResourceByPage")
    Observable<ApiResponse<ResourseListBean>> ResourceByPageTopic(@Query("PageIndex")int PageIndex,
                                                             @Query("Id")int Id,
                                                             @Query("LoginId")int LoginId,
                                                             @Query("LibraryId")int LibraryId);
    /**
     * 参加专题展
     * @param Id 专题展id
     * @param RIds 资源id组合
     */
    @POST("/v1/Exhibition/Join")
    Observable<ApiResponse> exhibitionJoin(@Query("Id")int Id,
                                        @Query("RIds")String RIds);
/**
 * 专题展
 * @param Id 专题展id
 */
@GET("/v1/Exhibition/Detail")
Observable<ApiResponse<ExihibitBean>> exhibitionDetail(@Query("Id")int Id);
    /**
     * 打开首页信息
     */
    @GET("/v1/Index/GetIndexInfo")
    Observable<ApiResponse<BannerListBean>> GetIndexInfo(@Query("LibraryId")int LibraryId);
    //获取最新的评论
    @GET("/v1/Message/GetTypeNewest")
    Observable<MessageBean>GetTypeNewest(@Query("LoginId") int LoginId);
    //获取最新版本
    @GET("/v1/Index/GetNewVersion")
    Observable<ApiResponse<VersionModel>>GetNewVersion(@Query("PlatForm") String PlatForm,@Query("Version") String Version);
    /**
     * 平台专栏个人中心
     * @param LoginId 用户id
     */
    @GET("/v1/Resource/MyDetail")
    Observable<ApiResponse<MineDetailBean>> MyDetail(@Query("LoginId") int LoginId,
    @Query("LibraryId") int LibraryId);
    /**
     * 书籍的五种状态的实时描述
     * @param Id 书籍资源编号
     */
    @GET("/v1/Resource/MyResourceStatus")
    Observable<ApiResponse<ResourseStatusBean>> MyResourceStatus(@Query("Id") int Id);

    /**
     * 我的关注
     * @param PageIndex 当前页
     * @param LoginId 用户id
     */
    @GET("/v1/User/MyFollow")
    Observable<ApiResponse<FocuseListBean>> MyFollow(@Query("PageIndex")int PageIndex,
                                                     @Query("LoginId")int LoginId
    );
    /**
     * 分享获取专题展列表
     * @param PageIndex 当前页
     * @param LoginId 用户id
     * @param LibraryId 专栏id
     * @param FileType 文件类型
     * @param OrderBy 排序
     */
    @GET("/v1/Resource/ShareListByPage")
    Observable<ApiResponse<ShareLibraryListBean>> ShareListByPage(@Query("PageIndex")int PageIndex,
                                                                          @Query("LoginId")int LoginId,
                                                                          @Query("LibraryId")int LibraryId,
                                                                          @Query("FileType")String FileType,
                                                                          @Query("OrderBy")String OrderBy
    );

    //分享的搜索
    @GET("/v1/Resource/ShareSearch")
    Observable<ApiResponse<ShareLibraryListBean>> ShareSearch(@Query("PageIndex")int PageIndex,
                                                              @Query("LoginId")int LoginId,
                                                              @Query("SearchKey")String SearchKey

    );

    /**
     * 收藏列表
     * @param PageIndex 当前页
     * @param LoginId 用户id
     */
    @GET("/v1/Resource/MyCollect")
    Observable<ApiResponse<CollectBeanList>>MyCollect(@Query("PageIndex")int PageIndex,
                                                      @Query("LoginId")int LoginId
                                                      );
    /**
     * 取消收藏
     * @param Id 书籍资源ID
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/UnCollect")
    Observable<ApiResponse>UnCollect(@Query("Id")int Id,
                                                      @Query("LoginId")int LoginId
    );

    /**
     * 点赞
     * @param Id 书籍资源ID
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/Like")
    Observable<ApiResponse>Like(@Query("Id")int Id,
                                @Query("LoginId")int LoginId
    );
    /**
     * 取消点赞
     * @param Id 书籍资源ID
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/UnLike")
    Observable<ApiResponse>UnLike(@Query("Id")int Id,
                                @Query("LoginId")int LoginId
    );

    /**
     * 删除书籍或书籍草稿或等待状态
     * @param Id 图书id
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/DeleteMyResource")
    Observable<ApiResponse> DeleteMyResource(@Query("Id")int Id,
                                               @Query("LoginId")int LoginId);
    /**
     * 关注
     * @param UserId 发布者id
     * @param LoginId 用户id
     */
    @POST("/v1/User/Follow")
    Observable<ApiResponse> Follow(@Query("UserId")int UserId,
                                               @Query("LoginId")int LoginId);
    /**
     * 取消关注
     * @param UserId 发布者id
     * @param LoginId 用户id
     */
    @POST("/v1/User/UnFollow")
    Observable<ApiResponse> UnFollow(@Query("UserId")int UserId,
                                               @Query("LoginId")int LoginId);

    /**
     * 浏览历史
     * @param PageIndex 当前页
     *  @param LoginId 用户id
     */
    @GET("/v1/Resource/MyHistory")
    Observable<ApiResponse<CollectBeanList>> MyHistory(@Query("PageIndex")int PageIndex,
                                                       @Query("LoginId")int LoginId);
    /**
     * 评论列表
     * @param PageIndex 当前页
     *  @param LoginId 用户id
     *  @param MsgType 评论类型
     */
    @GET("/v1/Message/ListByPage")
    Observable<ApiResponse<MessageDesBean>> messageListByPage(@Query("PageIndex")int PageIndex,
                                                       @Query("LoginId")int LoginId,
                                                           @Query("MsgType")String MsgType);
    /**
     * 全部清空
     * @param LoginId 用户id
     * @param MsgType 评论类型
     */
    @POST("/v1/Message/Clear")
    Observable<ApiResponse> messageClear(@Query("LoginId")int LoginId,
                                              @Query("MsgType")String MsgType);
    /**
     * 清空浏览历史记录
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/MyHistoryClear")
    Observable<ApiResponse> MyHistoryClear(@Query("LoginId")int LoginId);

    /**
     *专题展列表
     * @param PageIndex 当前页
     * @param LibraryId 专栏id
     * @param FileType 文件类型
     * @param CategoryId 分类
     */
    @GET("/v1/Exhibition/ListByPage")
    Observable<ApiResponse<ExihibitListBean>> exhibitionListByPage(@Query("PageIndex")int PageIndex,
                                                               @Query("LibraryId")int LibraryId,
                                                               @Query("FileType")String FileType,
                                                               @Query("CategoryId")int CategoryId
    );

    /**
     * 专题展下的资源列表
     * @param PageIndex 当前页
     * @param Id 专题展id
     * @param LoginId 用户id
     * @param LibraryId 专栏id
     */
    @GET("/v1/Exhibition/ResourceByPage")
    Observable<ApiResponse<ResourseListBean>> exhibitionResourceByPage(@Query("PageIndex")int PageIndex,
                                                                       @Query("Id")int Id,
                                                                       @Query("LoginId")int LoginId,
                                                                       @Query("LibraryId")int LibraryId
    );

    /**
     * 用户的资源列表
     * @param PageIndex 当前页
     *  @param LoginId 用户id
     */
    @GET("/v1/User/ResourceByPage")
    Observable<ApiResponse<ResourseListBean>> resourceByPage(@Query("PageIndex")int PageIndex,
                                                             @Query("LoginId")int LoginId,
                                                             @Query("LibraryId")int LibraryId,
                                                             @Query("Id")int Id
    );
    /**
     * 用户详情
     * @param Id 用户的id
     * @param LoginId 用户id
     */
    @GET("/v1/User/Detail")
    Observable<ApiResponse<FocuseBean>> userDetail(@Query("Id")int Id,
                                                     @Query("LoginId")int LoginId);
    /**
     * 查询
     * @param PageIndex 当前页
     * @param LoginId 用户id
     * @param LibraryId 专栏ID
     * @param SearchKey 关键字
     */
    @GET("/v1/Resource/Search")
    Observable<ApiResponse<ResourseListBean>> Search(@Query("PageIndex")int PageIndex,
                                                     @Query("LoginId")int LoginId,
                                                     @Query("LibraryId")int LibraryId,
                                                     @Query("SearchKey")String SearchKey);

    /**
     * 查询用户
     * @param PageIndex 当前页
     * @param LoginId 用户id
     * @param SearchKey 关键字
     */

    @GET("/v1/User/Search")
    Observable<ApiResponse<FocuseListBean>> userSearch(@Query("PageIndex")int PageIndex,
                                                     @Query("LoginId")int LoginId,
                                                        @Query("LibraryId")int LibraryId,
                                                     @Query("SearchKey")String SearchKey);

    /**
     * 分享配置
     * @param LibraryId 专栏id
     */
    @GET("/v1/Resource/ShareReasons")
    Observable<ReasonListBean>ShareReasons(@Query("LibraryId") int LibraryId

    );

    /**
     * 专栏列表
     */
    @GET("/v1/Category/ShareGetAllLibrary")
    Observable<LibraryListBean>ShareGetAllLibrary(

    );

    /**
     * 修改地址
     * @param Id 用户id
     * @param ProvinceId 省id
     * @param CityId 市id
     * @param CountyId 县id
     */
    @POST("/v1/User/ChangeAddress")
    Observable<ApiResponse>changeAddress(@Query("Id") int Id,
                                         @Query("ProvinceId") int ProvinceId,
                                         @Query("CityId") int CityId,
                                         @Query("CountyId") int CountyId);

    /**
     * 获取全部省市县数据
     */
    @GET("/v1/User/GetAllArea")
    Observable<CitysBean>getAllArea();

    /**
     * 创建专题展
     */
    @POST("/v1/Topic/Add")
    Observable<ApiResponse<TopicBean>>topicAdd(@Query("Name") String Name,
                                               @Query("LibraryId") int LibraryId
    );
    /**
     * 发布资源获取过滤条件
     * @param LibraryId 专栏ID
     * @param FileType FileType
     */
    @GET("/v1/Resource/CreateBegin")
    Observable<CreateBeginListBean>CreateBegin(@Query("LibraryId") int LibraryId,
                                               @Query("FileType") String FileType);
    /**
     * 获取专栏列表 榜单
     */
    @GET("/v1/Library/ListAll")
    Observable<RankListBean>ListAll();
    /**
     * 榜单
     */
    @GET("/v1/Library/Rank")
    Observable<RankListBean>Rank();
    /**
     * 用户信息
     */
    @GET("/v1/User/GetUserInfo")
    Observable<ApiResponse<UserBean>> getUserInfo(@Query("LoginId") int LoginId);

    /**
     * 发布资源
     */
    @POST("/v1/Resource/Create")
    Observable<ApiResponse>Create(@Body UploadBodyBean UploadBodyBean);

/**
 * 获取全部学科
 */
    @GET("/v1/Resource/GetAllSubject")
    Observable<SubJectListBean>GetAllSubjec();
    /**
     * 求书获取过滤条件
     * @param LibraryId 专栏Id
     */
    @GET("/v1/Resource/WantGetBegin")
    Observable<CreateBeginListBean>WantGetBegin(@Query("LibraryId") int LibraryId);
    //求书提交
    @POST("/v1/Resource/WantGet")
    Observable<ApiResponse> WantGet(@Body AuthorizationBean authorizationBean);

    //求删除
    @POST("/v1/Resource/WantDelete")
    Observable<ApiResponse> WantDelete(@Query("UserId") int UserId,
                                       @Query("LibraryId") int LibraryId,
                                         @Query("ResourceId") int ResourceId,
                                         @Query("Content") String Content

    );
    //求观影
    @POST("/v1/Resource/WantWatch")
    Observable<ApiResponse> WantWatch(@Query("UserId") int UserId,
                                       @Query("LibraryId") int LibraryId,
                                       @Query("ResourceId") int ResourceId,
                                       @Query("Content") String Content

    );
    //举报
    @POST("/v1/Resource/Tipoff")
    Observable<ApiResponse> Tipoff(@Query("UserId") int UserId,
                                      @Query("LibraryId") int LibraryId,
                                      @Query("ResourceId") int ResourceId,
                                      @Query("Content") String Content

    );
    /**
     * 根据条件查找专栏分类数据
     * @param LibraryId 专栏Id
     */
    @GET("/v1/Category/GetShow")
    Observable<ClassifyListBean>GetShow(@Query("LibraryId") int LibraryId);
    /**
     * 获取专题展分类数据
     * @param LibraryId 专栏Id
     */
    @GET("/v1/Exhibition/GetShowCategory")
    Observable<ClassifyListBean>GetShowCategory(@Query("LibraryId") int LibraryId);
    /**
     *发布资源获取专栏数据
     * @param LibraryId 专栏Id
     */
    @GET("/v1/Category/GetAll")
    Observable<ClassifyListBean>GetAll(@Query("LibraryId") int LibraryId);
    /**
     *发布资源获取类型数据
     * @param LibraryId 专栏Id
     */
    @GET("/v1/Category/GetAllType")
    Observable<TypeListBean>GetAllType(@Query("LibraryId") int LibraryId);
    /**
     * 专题展可选资源列表
     * @param PageIndex 当前页
     * @param LoginId 用户id
     */
    @GET("/v1/Exhibition/SelectResourceByPage")
    Observable<ApiResponse<CollectBeanList>> selectResourceByPage(
            @Query("PageIndex")int PageIndex,
                              @Query("LoginId")int LoginId,
                              @Query("FileType")String FileType
                              );
    /**
     * 文件删除
     * @param path 文件路径
     */
    @POST("/v1/Resource/DeleteFile")
    Observable<ApiResponse>DeleteFile(@Query("path")String path);
    /**
     * 资源详情
     * @param Id 书籍id
     * @param LoginId 用户id
     * @param PlatForm 设备类型
     */
    @GET("/v1/Resource/Detail")
    Observable<ApiResponse<DescripBean>> Detail(@Query("Id")int Id,
                                                @Query("LoginId")int LoginId,
                                                @Query("PlatForm") String PlatForm,
                                                @Query("ExhibitionId") int ExhibitionId
    );
    /**
     * 收藏
     * @param Id 书籍id
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/Collect")
    Observable<ApiResponse> Collect(@Query("Id")int Id,
                                       @Query("LoginId")int LoginId);
    /**
     * 分享
     * @param Id 书籍id
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/Share")
    Observable<ApiResponse> Share(@Query("Id")int Id,
                                    @Query("LoginId")int LoginId);

    /**
     * 审核未通过
     * @param Id 图书id
     * @param LoginId 用户id
     * @param Reason 拒绝理由
     */
    @POST("/v1/Resource/NoPass")
    Observable<ApiResponse> NoPass(@Query("Id")int Id,
                                      @Query("LoginId")int LoginId,
                                      @Query("Reason")String Reason
);
    /**
     * 审核已通过
     * @param Id 图书id
     * @param LoginId 用户id
     */
    @POST("/v1/Resource/Pass")
    Observable<ApiResponse> Pass(@Query("Id")int Id,
                                    @Query("LoginId")int LoginId
    );
/**
 * 获取短信验证码
 */
@POST("/v1/User/SendCode")
Observable<ApiResponse> SendCode(@Query("Phone")String Phone
);
//微信token
@POST("/sns/oauth2/access_token")
Observable<WEiXinModel> accessToken(@Query("appid")String appid, @Query("secret")String secret, @Query("code")String code, @Query("grant_type")String grant_type);

//微信用户信息
@POST("/sns/userinfo")
Observable<WeixinUserModel> userinfo(@Query("access_token")String access_token, @Query("openid")String openid);
//认证账号绑定手机号
@POST("/v1/User/AuthBind_PhoneByCode")
Observable<ApiResponse<UserBean>> authBind_PhoneByCode(@Query("LibraryId")int LibraryId,
                                                              @Query("Phone")String Phone,
                                                       @Query("Code")String Code,
                                                       @Query("UserKey")String UserKey,
                                                       @Query("PlatForm")String PlatForm
);
//修改学校信息

    @POST("/v1/User/UpdateUserSchool")
    Observable<ApiResponse> updateUserSchool(@Query("UserId")int UserId,
                                            @Query("Education")String Education,
                                             @Query("SchoolName")String SchoolName,
                                             @Query("InData")String InData,
                                             @Query("Class")String Class,
                                             @Query("Id")int Id
    );
//用户手机更改
    @POST("/v1/User/ChangePhone")
    Observable<ApiResponse> changePhone(@Query("Phone")String Phone,
                                              @Query("Code")String Code,
                                              @Query("LoginId")int LoginId
    );
//用户账号登录
@POST("/v1/User/Auth")
Observable<ApiResponse<UserBean>> loginAuth(@Query("LibraryId")int LibraryId,
                                            @Query("UserName")String UserName,
                                            @Query("Password")String Password,
                                            @Query("PlatForm")String PlatForm
);
//添加学校信息
@POST("/v1/User/AddUserSchool")
Observable<ApiResponse> addUserSchool(@Query("UserId")int UserId,
                                        @Query("Education")String Education,
                                        @Query("SchoolName")String SchoolName,
                                        @Query("InData")String InData,
                                        @Query("Class")String Class
);
//删除学校信息
@POST("/v1/User/DeleteUserSchool")
Observable<ApiResponse> deleteUserSchool(@Query("Id")int Id
);

}
