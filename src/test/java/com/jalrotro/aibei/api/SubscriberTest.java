/*
 * Drives the error paths of the two API subscribers directly, without any network call.
 * AppSubscriber is given each kind of failure and the toast it leaves is read; an HttpSubscriber
 * subclass records the message and code it passes on and how often onCompleted runs. Both tests
 * check that a login error opens LoginCheckActivity, and that once no network is active the
 * no-network message replaces the other messages.
 */
package com.jalrotro.aibei.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

public class SubscriberTest extends AppTestCase {

    /**
     * A failed retrofit response with this status and an empty body; the HttpException message
     * reads "HTTP <code> Response.error()", which is the text AppSubscriber toasts for a 500.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    private static String toastOf(Throwable e) {
        // Idling the main looper runs whatever onError posted before the latest toast is read.
        new AppSubscriber<Object>().onError(e);
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active NetworkInfo the subscribers treat the device as offline, and nothing here
        // restores it within the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void appSubscriberToastsEachFailure() {
        assertEquals(ApiException.ERROR_TIMEOUT, toastOf(new SocketTimeoutException()));
        assertEquals("HTTP 500 Response.error()", toastOf(http(500)));
        assertEquals("余额不足", toastOf(new ApiException("E1", "余额不足")));

        PreferenceUtils.putString("token", "stale");
        assertEquals("请先登录", toastOf(new ApiException(ApiException.CODE_NOT_LOGIN, "x")));
        // App takes the expiry: token cleared, login opened
        assertTrue(started(LoginCheckActivity.class));
        assertEquals("", PreferenceUtils.getString("token"));

        goOffline();
        // When offline, even the login error gives the no-network toast and starts no screen, so
        // nextStarted returns null.
        assertEquals(ApiException.ERROR_NO_NETWORK, toastOf(new ApiException(ApiException.CODE_NOT_LOGIN, "x")));
        assertEquals(null, nextStarted());
    }

    @Test
    public void httpSubscriberReportsMessageAndCodeThenCompletes() {
        // Each report reads "message|code|completions": every failure, HTTP or not, also calls
        // onCompleted exactly once.
        assertEquals("请先登录|" + ApiException.CODE_NOT_LOGIN + "|1", report(http(401)));
        assertTrue(started(LoginCheckActivity.class));
        assertEquals("服务器异常，请稍后重试|error|1", report(http(500)));
        assertEquals("连接服务器失败，请稍后再试|error|1", report(http(404)));
        assertEquals(ApiException.ERROR_TIMEOUT + "|" + ApiException.CODE_TIME_OUT + "|1", report(new SocketTimeoutException()));
        assertEquals("余额不足|E1|1", report(new ApiException("E1", "余额不足")));
        assertEquals("请先登录|" + ApiException.CODE_NOT_LOGIN + "|1", report(new ApiException(ApiException.CODE_NOT_LOGIN, "x")));
        assertTrue(started(LoginCheckActivity.class));
        goOffline();
        // When offline, an HTTP 500 is reported with CODE_TIME_OUT, the same code a socket timeout
        // gets.
        assertEquals(ApiException.ERROR_NO_NETWORK + "|" + ApiException.CODE_TIME_OUT + "|1", report(http(500)));
    }

    private static String report(Throwable e) {
        final StringBuilder seen = new StringBuilder();
        // An array, so that the anonymous subclass can change the count.
        final int[] completed = {0};
        HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>() {
            // The one-argument onError is left empty; only the two-argument form is recorded.
            @Override
            protected void onError(String errMsg) {
            }

            @Override
            protected void onError(String errMsg, String errorCode) {
                seen.append(errMsg).append('|').append(errorCode);
            }

            @Override
            public void onCompleted() {
                completed[0]++;
            }
        };
        subscriber.onError(e);
        ShadowLooper.idleMainLooper();
        return seen + "|" + completed[0];
    }
}
