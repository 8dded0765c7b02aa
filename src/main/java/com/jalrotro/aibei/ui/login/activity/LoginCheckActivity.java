/*
 * Runs login in two server steps: checkPhone asks whether the number has an account, then either
 * logs in with the typed password or swaps the form for RegisterEndFragment. One loading dialog
 * spans the whole attempt: it is shown before the check and dismissed on a check error, before
 * opening sign-up, or in login's onEnd. A successful login stores the token and phone, posts a
 * LoginEvent and closes the screen.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.packing.ui.fragment.RegisterEndFragment;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Login: a registered phone logs in with its password; an unregistered one goes to sign-up.
 */
public class LoginCheckActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPassword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginCheckActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_check;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        setToolbarTitle("登录");
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhone();
            }
        });
    }

    private void checkPhone() {
        // Only the phone is trimmed; the password is sent as typed, spaces included. If either
        // field is empty, a toast shows and nothing is sent.
        final String phone = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入手机号和密码");
            return;
        }
        showLoading();
        applySchedulers(getApiService().checkPhone(phone)).subscribe(new AppSubscriber<CheckPhoneBean>() {
            @Override
            public void onNext(CheckPhoneBean bean) {
                if (bean.isRegistered()) {
                    // The dialog stays up here; login() dismisses it when its own request ends.
                    login(phone, password);
                } else {
                    dismissLoading();
                    openRegister(phone);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    private void login(final String phone, String password) {
        applySchedulers(getApiService().login(new LoginParams(phone, password))).subscribe(new AppSubscriber<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                // Same saving and LoginEvent as a finished sign-up in RegisterEndFragment, so both
                // paths leave the same stored state.
                PreferenceUtils.putString("token", userBean.getToken());
                PreferenceUtils.putString("userPhone", phone);
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }

            @Override
            public void onEnd() {
                dismissLoading();
            }
        });
    }

    // 未注册：注册页
    private void openRegister(String phone) {
        // The login form is hidden and the sign-up fragment takes register_container, carrying the
        // phone that was just checked.
        setToolbarTitle("注册");
        findViewById(R.id.login_form).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.register_container, RegisterEndFragment.newInstance(phone))
                .commit();
    }
}
