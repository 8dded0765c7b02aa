/*
 * Exercises BaseApi against the StubServer that AppTestCase starts for each test, blocking on each
 * call and checking fields of the bean it returns. One test drives every endpoint in order and
 * then compares the recorded request log, as method and path, plus two request bodies. The others
 * check ranked paging under a filter, a server error code arriving as ApiException, and that a
 * call needing a login fails without a token while a request with a mismatched signature is
 * refused.
 */
package com.jalrotro.aibei.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.bean.ForgetPwdParams;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.request.FeedBackParams;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.bean.request.PageParams;
import com.jalrotro.aibei.bean.request.ProductFilterRequestParams;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.bean.request.ResetPwdParams;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;

import rx.Observable;

public class ApiTest extends AppTestCase {
    private BaseApi api;

    @Before
    public void newApi() {
        api = BaseApi.getInstance();
    }

    /**
     * Blocks the test thread until the observable emits its first value; an emitted error is
     * rethrown, which is how ApiException reaches the catch blocks below.
     */
    private static <T> T get(Observable<T> observable) {
        return observable.toBlocking().first();
    }

    @Test
    public void everyCallReachesItsPathAndComesBackAsItsBean() {
        assertFalse(get(api.packInfo(new PackInfoParams())).isOpen());
        ProductFilterRequestParams params = new ProductFilterRequestParams();
        params.setWay("rank");
        assertEquals(2, get(api.productList(params)).getPages());
        assertEquals("12月", get(api.productDetail("2")).getTerm());
        assertEquals(1, get(api.productBanner()).getList().size());
        assertEquals("tagSorts", get(api.productFilterInfo()).getAttribute().get(0).getKey());
        assertTrue(get(api.checkPhone(PHONE)).isRegistered());
        assertFalse(get(api.checkPhone("13900000000")).isRegistered());
        assertTrue(get(api.register(new RegisterParams("13900000000", "pw"))).getToken().length() > 0);
        get(api.registerCode("13900000000"));
        // shareInfo and the calls after it need a login (see the token test), so the seeded
        // account's token is stored under the key that logIn also uses.
        PreferenceUtils.putString("token", get(api.login(new LoginParams(PHONE, PASSWORD))).getToken());
        assertEquals(12, get(api.mHistoryList(new PageParams())).getTotal());
        get(api.systemPop());
        assertEquals("爱贝借款", get(api.shareInfo()).getTitle());
        get(api.resetPwd(new ResetPwdParams()));
        get(api.forgetPwd(new ForgetPwdParams()));
        get(api.forgetPwdCode(PHONE));
        get(api.feedback(new FeedBackParams()));
        assertNull(get(api.logout()));

        // server.requests holds one "METHOD path body" string per call, in arrival order;
        // splitting into at most three parts keeps spaces in a body out of the method and path.
        List<String> calls = new ArrayList<>();
        for (String request : server.requests) {
            String[] parts = request.split(" ", 3);
            calls.add(parts[0] + " " + parts[1]);
        }
        // The expected list matches the calls above one to one and in order, so adding, removing
        // or reordering a call above means editing it; logout is recorded as GET token.
        assertEquals(Arrays.asList("POST config/getPackInfo", "POST product/list", "GET product/detailForAPP",
                "GET banner/getUrl", "GET product/tags", "GET userLogin/registerChecked/13800000000",
                "GET userLogin/registerChecked/13900000000", "POST userLogin/save",
                "GET message/getRegisterSMSCode/13900000000", "POST userLogin/loginChecked",
                "POST userApplication/myHistory", "POST messageWindow/getWindow", "GET share/getAppInfo",
                "POST userLogin/changePassword", "POST userLogin/forgetPassword",
                "GET message/getChangePasswordSMSCode/13800000000", "POST userSuggested/save", "GET token"), calls);
        // A PageParams with nothing set is sent as page 1 of size 10, both values as strings.
        assertEquals("POST userApplication/myHistory {\"pageNum\":\"1\",\"pageSize\":\"10\"}",
                requests("userApplication/myHistory").get(0));
        assertTrue(requests("userLogin/save").get(0).endsWith("{\"mobile\":\"13900000000\",\"password\":\"pw\"}"));
    }

    @Test
    public void filteredListIsRankedAndPaged() {
        ProductFilterParams filter = new ProductFilterParams();
        filter.setMoneyRangeMin(1000);
        filter.setMoneyRangeMax(2000);
        filter.setTagSorts(Arrays.asList("new", "fast"));
        filter.setDeadlineSorts(Arrays.asList("month"));
        ProductFilterRequestParams params = new ProductFilterRequestParams();
        params.setWay("rank");
        params.setPageSize("2");
        params.setFilterParams(filter);
        // 闪电贷 980, 小白借 760, 周转灵 640, 速到账 530, 应急钱包 450, 新手贷 300, 好借 210
        ProductListBean first = get(api.productList(params));
        // The seven matching products at two per page make ceil(7 / 2) = 4 pages.
        assertEquals(4, first.getPages());
        assertEquals("闪电贷", first.getList().get(0).getProductName());
        assertEquals("小白借", first.getList().get(1).getProductName());
        params.setPageNum("4");
        ProductListBean last = get(api.productList(params));
        // Page 4 holds only the seventh and lowest-ranked product, since pages 1 to 3 take the
        // first six.
        assertEquals(1, last.getList().size());
        assertEquals("好借", last.getList().get(0).getProductName());
    }

    @Test
    public void errorCodeArrivesAsApiException() {
        try {
            get(api.productDetail("99"));
            fail();
        } catch (ApiException e) {
            assertEquals("PRODUCT_NOT_FOUND", e.getCode());
            assertEquals("产品不存在", e.getMessage());
        }
    }

    @Test
    public void tokenIsSentOnlyWhenLoggedInAndSignatureIsChecked() throws Exception {
        // No token has been stored yet, so this call fails with CODE_NOT_LOGIN.
        try {
            get(api.shareInfo());
            fail();
        } catch (ApiException e) {
            assertEquals(ApiException.CODE_NOT_LOGIN, e.getCode());
        }
        logIn();
        PageBean<ProductListItemBean> history = get(api.mHistoryList(new PageParams()));
        assertEquals("稳贷", history.getList().get(0).getProductName());
        // The history has 12 rows in all (see the first test) at 10 per page, so page 1 reports a
        // next page.
        assertTrue(history.isHasNextPage());

        // Sent with a plain OkHttpClient rather than the app's client, with a signature header
        // that does not match the other headers; the server must answer 400.
        Request forged = new Request.Builder().url(server.baseUrl() + "api/banner/getUrl")
                .header("timestampHeader", "1000").header("nonce", "42").header("echostr", "x")
                .header("signature", "0000").build();
        try (Response response = new OkHttpClient().newCall(forged).execute()) {
            assertEquals(400, response.code());
        }
    }
}
