/*
 * The Application subclass, set up once in onCreate. It stores itself as the static instance,
 * reads the URL settings and registers on the default EventBus so it can handle login expiry for
 * the whole process. The static getters return null until onCreate has run.
 */
package com.jalrotro.aibei.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrotro.aibei.events.LoginExpiredEvent;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: holds the context and the URL settings, and sends the user to login when the
 * server says the login has expired.
 */
public class App extends Application {
    public static App instance;

    private static UrlConfig urlConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        urlConfig = new UrlConfig(this);
        EventBus.getDefault().register(this);
    }

    public static Context getAppContext() {
        return instance;
    }

    public static UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /**
     * The user counts as logged in while the stored token is non-empty, so writing an empty string
     * logs them out.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(PreferenceUtils.getString("token"));
    }

    public static boolean isLoggedIn() {
        return instance.hasToken();
    }

    // 登录过期：清除 token 并打开登录页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginExpired(LoginExpiredEvent event) {
        PreferenceUtils.putString("token", "");
        Intent intent = new Intent(event.getContext(), LoginCheckActivity.class);
        // The event's context may not be an activity, and starting an activity from a non-activity
        // context without FLAG_ACTIVITY_NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        event.getContext().startActivity(intent);
    }
}
