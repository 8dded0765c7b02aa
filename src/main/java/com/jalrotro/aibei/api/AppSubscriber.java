/*
 * Subscriber that reports request failures as toasts and, for subclasses that opt in, shows a
 * loading dialog from onStart until onEnd. A subclass turns the dialog on by overriding
 * enableLoading() and using the Context constructor. onError first passes the error to the
 * superclass, then picks exactly one toast by checking network state and then the exception type.
 */
package com.jalrotro.aibei.api;

import android.content.Context;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.utils.NetworkUtils;
import com.jalrotro.aibei.utils.ToastUtils;
import com.jalrotro.aibei.events.LoginExpiredEvent;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

@Instrumented
public class AppSubscriber<T> extends EndSubscriber<T> {
    private AppLoadingDialog dialog;
    private Context mContext;

    public AppSubscriber() {
    }

    public AppSubscriber(Context context) {
        mContext = context;
        // enableLoading() runs inside the constructor, before a subclass's own fields are
        // initialized, so an override must return a constant rather than read instance state; the
        // dialog is built only when it returns true.
        if(enableLoading()){
            dialog = new AppLoadingDialog(context);
        }
    }

    protected boolean enableLoading(){
        return false;
    }

    @Override
    public void onStart() {
        if (isDialogEnable()) {
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    public void onEnd() {
        if (isDialogEnable())
            dialog.dismiss();
    }

    /**
     * The null check covers the no-argument constructor, which never builds a dialog.
     */
    private boolean isDialogEnable(){
        return enableLoading() && dialog != null;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Checked first, so while offline every error shows ERROR_NO_NETWORK whatever its type.
        if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
            showToast(ApiException.ERROR_NO_NETWORK);
        } else if (e instanceof SocketTimeoutException) {
            showToast(ApiException.ERROR_TIMEOUT);
        } else if (e instanceof HttpException) {
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                showToast(ApiException.ERROR_SERVER);
            } else {
                showToast(msg);
            }
        } else if (e instanceof ApiException) {
            // A not-logged-in code also posts LoginExpiredEvent on the default EventBus before the
            // toast, instead of showing the server's message.
            if (ApiException.CODE_NOT_LOGIN.equals(((ApiException) e).getCode())) {
                EventBus.getDefault()
                        .post(new LoginExpiredEvent(App.getAppContext(), 0));
                showToast("请先登录");
            } else {
                showToast(e.getMessage());
            }
        } else {
            showToast(e.getMessage());
        }
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
