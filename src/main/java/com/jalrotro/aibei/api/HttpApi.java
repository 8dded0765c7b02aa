/*
 * Retrofit service interface declaring the app's REST endpoints. Each method maps to one relative
 * URL and returns an rx Observable of a BaseResponse envelope around the typed payload. POST
 * methods take a prebuilt RequestBody, which BaseApi produces from parameter beans; GET methods
 * carry their inputs in the path or query string.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.bean.HistoryListBean;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductDetailBean;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.lend.bean.SystemPopBean;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.ui.my.bean.ShareBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpApi {
    /**
     * Both prefixes are "api/", so user and system endpoints share one segment; the paths have no
     * leading slash, so Retrofit resolves them relative to the base URL's path.
     */
    String PREFIX_USER = "api/";

    String PREFIX_SYSTEM = "api/";


    /**
     * mHistoryList and myHistoryList post to the same path; only the type the response is parsed
     * into differs, PageBean of ProductListItemBean here and HistoryListBean below.
     */
    @POST(PREFIX_USER + "userApplication/myHistory")
    Observable<BaseResponse<PageBean<ProductListItemBean>>> mHistoryList(@Body RequestBody body);

    @POST(PREFIX_USER + "userApplication/myHistory")
    Observable<BaseResponse<HistoryListBean>> myHistoryList(@Body RequestBody body);

    @POST(PREFIX_SYSTEM + "config/getPackInfo")
    Observable<BaseResponse<PackInfo>> getPackInfo(@Body RequestBody body);

    @POST(PREFIX_USER + "product/list")
    Observable<BaseResponse<ProductListBean>> productList(@Body RequestBody body);

    /**
     * The id is appended as a query parameter, for example product/detailForAPP?id=7.
     */
    @GET(PREFIX_USER + "product/detailForAPP")
    Observable<BaseResponse<ProductDetailBean>> productDetail(@Query("id") String id);

    @GET(PREFIX_USER + "banner/getUrl")
    Observable<BaseResponse<ProductBannerBean>> productBanner();

    @GET(PREFIX_USER + "product/tags")
    Observable<BaseResponse<FilterBean>> productFilterInfo();

    @POST(PREFIX_SYSTEM + "messageWindow/getWindow")
    Observable<BaseResponse<SystemPopBean>> systemPop(@Body RequestBody body);

    @GET(PREFIX_USER + "share/getAppInfo")
    Observable<BaseResponse<ShareBean>> shareInfo();

    /**
     * {username} is filled from the phone argument, and Retrofit URL-encodes it because the path
     * is not marked encoded.
     */
    @GET(PREFIX_USER + "userLogin/registerChecked/{username}")
    Observable<BaseResponse<CheckPhoneBean>> checkPhone(@Path("username") String phone);

    @POST(PREFIX_USER + "userLogin/save")
    Observable<BaseResponse<UserBean>> register(@Body RequestBody body);

    @GET(PREFIX_USER + "message/getRegisterSMSCode/{mobile}")
    Observable<BaseResponse<SmsCodeBean>> registerCode(@Path("mobile") String phone);

    @POST(PREFIX_USER + "userLogin/loginChecked")
    Observable<BaseResponse<UserBean>> login(@Body RequestBody body);

    /**
     * A GET with no parameters and an untyped Object payload.
     */
    @GET(PREFIX_USER + "token")
    Observable<BaseResponse<Object>> logout();

    @POST(PREFIX_USER + "userLogin/changePassword")
    Observable<BaseResponse<Object>> resetPwd(@Body RequestBody body);

    @POST(PREFIX_USER + "userLogin/forgetPassword")
    Observable<BaseResponse<Object>> forgetPwd(@Body RequestBody body);

    @GET(PREFIX_USER + "message/getChangePasswordSMSCode/{mobile}")
    Observable<BaseResponse<SmsCodeBean>> forgetPwdCode(@Path("mobile") String phone);

    @POST(PREFIX_USER + "userSuggested/save")
    Observable<BaseResponse<Object>> feedback(@Body RequestBody body);

}
