/*
 * Logs out: the button shows a loading dialog and calls the server, and only once that call
 * completes are the stored token and phone blanked, a LoginEvent posted and the screen closed.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: logout.
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        setToolbarTitle("设置");
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void logout() {
        showLoading();
        applySchedulers(getApiService().logout()).subscribe(new AppSubscriber<Object>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Blanking to "" matches the value PreferenceUtils.getString returns for a missing
                // key, so readers see a logged-out state.
                PreferenceUtils.putString("token", "");
                PreferenceUtils.putString("userPhone", "");
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }

            @Override
            public void onEnd() {
                // The dialog is dismissed in onEnd, the same hook LoginCheckActivity uses to end
                // its loading.
                dismissLoading();
            }
        });
    }
}
