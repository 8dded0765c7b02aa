/*
 * Shows the "my" tab: a toolbar, a status-bar spacer, the stored user phone number and entries for
 * loans, bank card, coupons, invitation sharing, help and settings. initView sets up the toolbar
 * and spacer and shows the phone, which is refreshed again whenever a LoginEvent arrives on the
 * main thread. On every resume, a logged-in user's share info is fetched and cached in shareBean;
 * the invitation entry reuses that cache or fetches it on demand before opening the share panel.
 * The other entries log an analytics event and start either a native screen or WebViewActivity
 * with a URL from the app's URL config.
 */
package com.jalrotro.aibei.ui.my.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.utils.DensityUtils;
import com.jalrotro.aibei.utils.ScreenUtils;
import com.jalrotro.aibei.utils.ToastUtils;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.my.activity.SettingActivity;
import com.jalrotro.aibei.ui.my.bean.ShareBean;
import com.jalrotro.aibei.ui.myself.MyHistoryListActivity;
import com.jalrotro.aibei.widget.app.AppToolBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 描述 ---- 更多
 */

public class MyselfFragment extends BaseFragment {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_user_number)
    TextView mTvUserNumber;
    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;

    /**
     * Share content cached by loadShareInfo or share(); null until the first successful fetch, and
     * openShareDialog reads it without a null check.
     */
    private ShareBean shareBean;
    /**
     * Recreated on each click in onViewClicked; only the bank, coupon and help branches fill its
     * url extra and start it.
     */
    private Intent webIntent;

    public static MyselfFragment newInstance() {
        return new MyselfFragment();
    }

    @Override
    protected int getLayoutId() {
        // Applies the density setting to the host activity as a side effect each time the layout
        // id is requested.
        DensityUtils.setDensity(getActivity());
        return R.layout.fragment_more_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes shareBean after a login or a return from another
        // screen.
        loadShareInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Enables EventBus for this fragment so that onLogin receives LoginEvent.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        // Re-reads the stored phone so the header reflects a login that happened while this
        // fragment already existed.
        refreshUserPhone();
    }

    @Override
    protected void initView() {
        appToolBar.setTitle(getString(R.string.myFragment_title));
        appToolBar.setBackVisible(false);
        setStatusBarPadding();
        refreshUserPhone();
    }

    private void setStatusBarPadding() {
        // Below Lollipop the spacer keeps its layout height; the cast assumes paddingView's parent
        // is a LinearLayout, otherwise it throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                    paddingView.getLayoutParams();
            lp.height = ScreenUtils.getStatusBarHeight(getActivity());
            paddingView.setLayoutParams(lp);
        }
    }

    // 刷新手机号码
    private void refreshUserPhone() {
        // Reads whatever is stored under the userPhone key; nothing here checks login state.
        mTvUserNumber.setText(PreferenceUtils.getString("userPhone"));
    }

    private void loadShareInfo() {
        // The empty onError swallows failures, so a failed fetch leaves shareBean unchanged and
        // share() tries again when the invitation entry is tapped.
        if (App.isLoggedIn()) {
            // 分享的结口 只能登录之后才能请求
            shareInfoObservable()
                    .subscribe(new AppSubscriber<ShareBean>() {
                        @Override
                        public void onNext(ShareBean shareBean) {
                            saveShareBean(shareBean);
                        }

                        private void saveShareBean(ShareBean shareBean) {
                            MyselfFragment.this.shareBean = shareBean;
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });

        }
    }

    private Observable<ShareBean> shareInfoObservable() {
        // Applies the base fragment's schedulers to the API call; loadShareInfo and share each
        // subscribe to a fresh observable from here.
        return applySchedulers(getApiService().shareInfo());
    }


    @OnClick({R.id.tv_my_loans, R.id.rl_bank, R.id.rl_coupon, R.id.rl_invitation_code, R.id.tv_help, R.id.iv_setting})
    public void onViewClicked(View view) {
        webIntent = new Intent(mActivity, WebViewActivity.class);
        switch (view.getId()) {
            case R.id.iv_setting:// 设置
                MobclickAgent.onEvent(getContext(),"setting_onclick");
                SettingActivity.start(getActivity());
                break;

            case R.id.tv_my_loans:// 我的贷款
                MobclickAgent.onEvent(getContext(),"loans_onclick");
                MyHistoryListActivity.start(getActivity());
                break;
            case R.id.rl_bank:// 银行卡
                MobclickAgent.onEvent(getContext(),"bank_onclick");
                // Each of the three web entries passes its page address from App.getUrlConfig() to
                // WebViewActivity as the url extra.
                webIntent.putExtra("url",App.getUrlConfig().bankUrl);
                startActivity(webIntent);
                break;
            case R.id.rl_coupon:// 优惠券
                MobclickAgent.onEvent(getContext(),"coupon_onclick");
                webIntent.putExtra("url",App.getUrlConfig().couponUrl);
                startActivity(webIntent);

                break;
            case R.id.rl_invitation_code:// 邀请码
                MobclickAgent.onEvent(getContext(),"invitation_onclick");
                this.share();
                break;
            case R.id.tv_help:// 帮助中心
                MobclickAgent.onEvent(getContext(),"help_onclick");
                webIntent.putExtra("url",App.getUrlConfig().helpUrl);
                startActivity(webIntent);
                break;

            default:
                break;
        }
    }

    public void share() {
        // With no cached share info, fetch it with a loading indicator tied to mActivity; the
        // panel opens only from onNext after the bean is stored, so a failed request opens
        // nothing.
        if (shareBean == null) {
            shareInfoObservable()
                    .subscribe(new AppSubscriber<ShareBean>(mActivity) {
                        @Override
                        public void onNext(ShareBean shareBean) {
                            saveShareBean(shareBean);
                        }

                        private void saveShareBean(ShareBean shareBean) {
                            MyselfFragment.this.shareBean = shareBean;
                            openShareDialog();
                        }

                        @Override
                        protected boolean enableLoading() {
                            return true;
                        }

                    });
        } else {
            openShareDialog();
        }
    }

    private void openShareDialog() {
        // Offers QQ, Qzone, WeChat and WeChat Moments, filling title, text, link and image from
        // shareBean, which must be non-null here.
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(shareBean.getTitle())
                .withText(shareBean.getDescription())
                .withTargetUrl(shareBean.getLink())
                .withMedia(new UMImage(getActivity(), shareBean.getLogUrl()))
                .setCallback(shareListener)
                .open();
    }

    /**
     * Initialized with the fragment instance, so it exists before any openShareDialog call;
     * success and failure each show a toast, and cancel does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功

            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            //分享失败
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            //分享取消
        }
    };


}
