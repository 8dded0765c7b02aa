/*
 * Facade over the Retrofit HttpApi. Each public method serializes its parameter bean into a
 * request body with HttpUtil.createBody, or passes a String straight into the URL, then calls the
 * matching HttpApi endpoint and maps the BaseResponse envelope down to its payload with
 * ResponseFunc. The caller gets an rx Observable of that payload and subscribes to it. An instance
 * holds one RetrofitClient and asks it for a new HttpApi on each call.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.bean.ForgetPwdParams;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductDetailBean;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.FeedBackParams;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.bean.request.PageParams;
import com.jalrotro.aibei.bean.request.ProductParams;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.bean.request.ResetPwdParams;
import com.jalrotro.aibei.bean.request.SystemPopParams;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.lend.bean.SystemPopBean;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.ui.my.bean.ShareBean;

import okhttp3.RequestBody;

import rx.Observable;

public class BaseApi {

    public static final int DEFAULT_PAGE = 1;

    public static final int PAGE_SIZE = 10;

    private RetrofitClient client;

    /**
     * Builds a new BaseApi, and so calls RetrofitClient.newInstance, on every call; callers that
     * keep the returned reference reuse one client.
     */
    public static BaseApi getInstance() {
        return new BaseApi();
    }

    private BaseApi() {
        client = RetrofitClient.newInstance();
    }

    private HttpApi createHttpApi() {
        return client.createHttpApi();
    }

    /**
     * ResponseFunc turns each BaseResponse<T> into a T; by rx map rules, an exception thrown there
     * ends the stream through the subscriber's onError.
     */
    private <T> Observable<T> flatMap(Observable<BaseResponse<T>> response) {
        return response.map(new ResponseFunc<T>());
    }

    /**
     * Every body-carrying call in this class goes through this helper, so the serialization format
     * is set in one place.
     */
    private RequestBody createBody(Object params) {
        return HttpUtil.createBody(params);
    }

    public Observable<PackInfo> packInfo(PackInfoParams params){
        return flatMap(createHttpApi().getPackInfo(createBody(params)));
    }

    public Observable<ProductListBean> productList(ProductParams params){
        return flatMap(createHttpApi().productList(createBody(params)));
    }

    /**
     * The id travels as the id query parameter; no body is sent.
     */
    public Observable<ProductDetailBean> productDetail(String id){
        return flatMap(createHttpApi().productDetail(id));
    }

    public Observable<ProductBannerBean> productBanner(){
        return flatMap(createHttpApi().productBanner());
    }

    public Observable<FilterBean> productFilterInfo(){
        return flatMap(createHttpApi().productFilterInfo());
    }

    /**
     * Calls the mHistoryList endpoint, whose response is parsed as a PageBean of
     * ProductListItemBean.
     */
    public Observable<PageBean<ProductListItemBean>> mHistoryList(PageParams pageParams){
        return flatMap(createHttpApi().mHistoryList(createBody(pageParams)));
    }

    public Observable<SystemPopBean> systemPop(){
        // The caller passes nothing; the body is always built from SystemPopParams.newInstance().
        return flatMap(createHttpApi().systemPop(createBody(SystemPopParams.newInstance())));
    }

    public Observable<ShareBean> shareInfo(){
        return flatMap(createHttpApi().shareInfo());
    }

    public Observable<CheckPhoneBean> checkPhone(String mobile){
        // The number is substituted into the URL path, as in registerCode and forgetPwdCode, not
        // sent in a body.
        return flatMap(createHttpApi().checkPhone(mobile));
    }

    public Observable<UserBean> register(RegisterParams params){
        return flatMap(createHttpApi().register(createBody(params)));
    }

    public Observable<SmsCodeBean> registerCode(String mobile){
        return flatMap(createHttpApi().registerCode(mobile));
    }

    public Observable<UserBean> login(LoginParams params){
        return flatMap(createHttpApi().login(createBody(params)));
    }

    /**
     * The payload type is Object, so callers learn only success or failure, not data.
     */
    public Observable<Object> logout(){
        return flatMap(createHttpApi().logout());
    }

    public Observable<Object> resetPwd(ResetPwdParams params){
        return flatMap(createHttpApi().resetPwd(createBody(params)));
    }

    public Observable<Object> forgetPwd(ForgetPwdParams params){
        return flatMap(createHttpApi().forgetPwd(createBody(params)));
    }

    public Observable<SmsCodeBean> forgetPwdCode(String phone){
        return flatMap(createHttpApi().forgetPwdCode(phone));
    }

    public Observable<Object> feedback(FeedBackParams params){
        return flatMap(createHttpApi().feedback(createBody(params)));
    }
}
