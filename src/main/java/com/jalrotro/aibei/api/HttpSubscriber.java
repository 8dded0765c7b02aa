/*
 * Base rx Subscriber that turns any failure into a message and an error code for its subclass.
 * onError classifies the Throwable and calls onError(message, code), which by default forwards
 * only the message to the abstract onError(String). The other callbacks are empty, so a subclass
 * overrides only what it uses.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.utils.NetworkUtils;
import com.jalrotro.aibei.events.LoginExpiredEvent;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Checked before any type test, so with no network every failure reports ERROR_NO_NETWORK.
        if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
            onError(ApiException.ERROR_NO_NETWORK, ApiException.CODE_TIME_OUT);
        } else if (e instanceof ApiException) {
            if (ApiException.CODE_NOT_LOGIN.equals(((ApiException) e).getCode())) {
                EventBus.getDefault()
                        .post(new LoginExpiredEvent(App.getAppContext(), 0));
                onError("请先登录", ((ApiException) e).getCode());
            } else {
                onError(e.getMessage(), ((ApiException) e).getCode());
            }
        } else if (e instanceof HttpException) {
            HttpException httpE = (HttpException) e;
            // An HTTP 401 is handled like the not-logged-in code: it posts LoginExpiredEvent and
            // reports CODE_NOT_LOGIN, so subclasses see one code for both cases.
            if (httpE.code() == 401) {
                EventBus.getDefault()
                        .post(new LoginExpiredEvent(App.getAppContext(), 0));
                onError("请先登录", ApiException.CODE_NOT_LOGIN);
            } else if (httpE.code() == 500) {
                onError("服务器异常，请稍后重试", "error");
            } else {
                onError("连接服务器失败，请稍后再试", "error");
            }
        } else if (e instanceof SocketTimeoutException) {
            onError(ApiException.ERROR_TIMEOUT, ApiException.CODE_TIME_OUT);
        } else {
            onError("连接服务器失败，请稍后再试", "error");
        }
        onCompleted();
    }

    protected abstract void onError(String errMsg);

    /**
     * Override this instead of the one-argument form to receive the code as well, for example to
     * compare it with CODE_NOT_LOGIN.
     */
    protected void onError(String errMsg, String errorCode) {
        onError(errMsg);
    }
}
