/*
 * Finishes sign-up for the phone number handed in through newInstance: the user types a password
 * twice, and register() checks both fields before sending the phone and password to the server.
 * Clicks from the bound views all go through onClick, which compares the clicked view with binding
 * fields to pick an action. A successful sign-up stores the returned token and the phone in
 * PreferenceUtils, posts a LoginEvent and finishes the host activity.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.binding.FragmentRegisterEndBinding;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-up for a phone: a password typed twice, and the user agreement and privacy policy.
 */
public class RegisterEndFragment extends BaseFragment {
    private FragmentRegisterEndBinding binding;

    /**
     * The phone travels in the arguments bundle under "phone", which register() reads back; a
     * fragment not made here has no arguments there.
     */
    public static RegisterEndFragment newInstance(String phone) {
        RegisterEndFragment fragment = new RegisterEndFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Hands this fragment to the layout's binding so its binding expressions can reach it.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_end;
    }

    @Override
    protected void initView() {
        // One listener serves both clear icons and routes to onClick, where ivClearPhone empties
        // etPassword and ivClearPwd empties etPasswordConfirm.
        View.OnClickListener clear = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterEndFragment.this.onClick(v);
            }
        };
        binding.ivClearPhone.setOnClickListener(clear);
        binding.ivClearPwd.setOnClickListener(clear);
    }

    public void onClick(View view) {
        if (view == binding.button) {
            register();
        } else if (view == binding.tvFirst) {
            WebViewActivity.start(getActivity(), App.getUrlConfig().agreementUrl);
        } else if (view == binding.tvSecond) {
            WebViewActivity.start(getActivity(), App.getUrlConfig().privacyUrl);
        } else if (view == binding.ivClearPhone) {
            binding.etPassword.setText("");
        } else if (view == binding.ivClearPwd) {
            binding.etPasswordConfirm.setText("");
        }
    }

    private void register() {
        String password = binding.etPassword.getText().toString();
        String confirm = binding.etPasswordConfirm.getText().toString();
        // Old errors are cleared first so that only the current failure shows. For example,
        // password "abc" with confirm "abd" gives only the mismatch error on tilPwd, and no
        // request is sent.
        binding.tilAccount.setError(null);
        binding.tilPwd.setError(null);
        if (TextUtils.isEmpty(password)) {
            binding.tilAccount.setError("请输入密码");
            return;
        }
        if (!password.equals(confirm)) {
            binding.tilPwd.setError("两次输入的密码不一致");
            return;
        }
        final String phone = getArguments().getString("phone");
        applySchedulers(getApiService().register(new RegisterParams(phone, password)))
                .subscribe(new AppSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        // Token and phone are saved before LoginEvent is posted, so a listener
                        // that reads them from PreferenceUtils sees the new values.
                        PreferenceUtils.putString("token", userBean.getToken());
                        PreferenceUtils.putString("userPhone", phone);
                        EventBus.getDefault().post(new LoginEvent());
                        getActivity().finish();
                    }
                });
    }
}
