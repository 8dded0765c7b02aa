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

import okhttp3.aa;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.c_2;

/**
 * Retrofit service. Paths have no leading slash, so they resolve relative to the client's base
 * URL.
 */
public interface HttpApi {
    /**
     * Both prefixes equal "api/", so moving an endpoint between them does not change its URL.
     */
    String PREFIX_USER = "api/";

    String PREFIX_SYSTEM = "api/";


    /**
     * Same endpoint as myHistoryList; only the declared response type differs (PageBean here).
     */
    @POST(PREFIX_USER + "userApplication/myHistory")
    c_2<BaseResponse<PageBean<ProductListItemBean>>> mHistoryList(@Body aa body);

    /**
     * Same endpoint as mHistoryList, parsed into HistoryListBean instead.
     */
    @POST(PREFIX_USER + "userApplication/myHistory")
    c_2<BaseResponse<HistoryListBean>> myHistoryList(@Body aa body);

    @POST(PREFIX_SYSTEM + "config/getPackInfo")
    c_2<BaseResponse<PackInfo>> getPackInfo(@Body aa body);

    @POST(PREFIX_USER + "product/list")
    c_2<BaseResponse<ProductListBean>> productList(@Body aa body);

    /**
     * The id is appended as a query parameter.
     */
    @GET(PREFIX_USER + "product/detailForAPP")
    c_2<BaseResponse<ProductDetailBean>> productDetail(@Query("id") String id);

    @GET(PREFIX_USER + "banner/getUrl")
    c_2<BaseResponse<ProductBannerBean>> productBanner();

    @GET(PREFIX_USER + "product/tags")
    c_2<BaseResponse<FilterBean>> productFilterInfo();

    @POST(PREFIX_SYSTEM + "messageWindow/getWindow")
    c_2<BaseResponse<SystemPopBean>> systemPop(@Body aa body);

    @GET(PREFIX_USER + "share/getAppInfo")
    c_2<BaseResponse<ShareBean>> shareInfo();

    @GET(PREFIX_USER + "userLogin/registerChecked/{username}")
    c_2<BaseResponse<CheckPhoneBean>> checkPhone(@Path("username") String phone);

    @POST(PREFIX_USER + "userLogin/save")
    c_2<BaseResponse<UserBean>> register(@Body aa body);

    @GET(PREFIX_USER + "message/getRegisterSMSCode/{mobile}")
    c_2<BaseResponse<SmsCodeBean>> registerCode(@Path("mobile") String phone);

    @POST(PREFIX_USER + "userLogin/loginChecked")
    c_2<BaseResponse<UserBean>> login(@Body aa body);

    /**
     * Logout is a GET on "token" with no body.
     */
    @GET(PREFIX_USER + "token")
    c_2<BaseResponse<Object>> logout();

    @POST(PREFIX_USER + "userLogin/changePassword")
    c_2<BaseResponse<Object>> resetPwd(@Body aa body);

    @POST(PREFIX_USER + "userLogin/forgetPassword")
    c_2<BaseResponse<Object>> forgetPwd(@Body aa body);

    @GET(PREFIX_USER + "message/getChangePasswordSMSCode/{mobile}")
    c_2<BaseResponse<SmsCodeBean>> forgetPwdCode(@Path("mobile") String phone);

    @POST(PREFIX_USER + "userSuggested/save")
    c_2<BaseResponse<Object>> feedback(@Body aa body);

}
