/*
 * Drives the My tab of MainActivity through Robolectric: each test either switches to the tab and
 * checks what it shows or starts, or works on a screen the tab leads to. openMyTab must run before
 * phoneShown or any tap on main, because it sets the main field and waits until the tab's phone
 * label exists. The tests rely on AppTestCase helpers (waitFor, tap, started, nextStarted,
 * requests, logIn) for polling, clicks, started intents and recorded requests, so their expected
 * values depend on what the test server answers.
 */
package com.jalrotro.aibei.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.ui.my.activity.SettingActivity;
import com.jalrotro.aibei.ui.myself.MyHistoryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyTabTest extends AppTestCase {
    private MainActivity main;

    private void openMyTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list view's presence marks that MainActivity has built its first screen; tapping the
        // tab earlier could hit a view that is not there yet.
        waitFor(() -> main.findViewById(R.id.product_recycler_view) != null);
        tap(main.findViewById(R.id.tab_my));
        // tv_user_number exists only once the My tab's view is built, so phoneShown is usable from
        // here on.
        waitFor(() -> main.findViewById(R.id.tv_user_number) != null);
    }

    private String phoneShown() {
        // Throws NullPointerException if the tab is not open yet, since findViewById then gives
        // null.
        return ((TextView) main.findViewById(R.id.tv_user_number)).getText().toString();
    }

    @Test
    public void showsThePhoneOnceLoggedIn() throws Exception {
        openMyTab();
        // Before any login the label holds an empty string, not a placeholder.
        assertEquals("", phoneShown());
        // The login screen is built on its own. The check below passes only if the login result
        // reaches the My tab that is already open.
        final LoginCheckActivity login = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        // Polls, so the label may update asynchronously after the login reply.
        waitFor(() -> PHONE.equals(phoneShown()));
    }

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        openMyTab();
        tap(main.findViewById(R.id.tv_my_loans));
        assertTrue(started(MyHistoryListActivity.class));
        tap(main.findViewById(R.id.iv_setting));
        assertTrue(started(SettingActivity.class));
        tap(main.findViewById(R.id.rl_coupon));
        // nextStarted takes the next started intent. The coupon and help rows both start a page
        // whose "url" extra is the configured address.
        assertEquals(App.getUrlConfig().couponUrl, nextStarted().getStringExtra("url"));
        tap(main.findViewById(R.id.tv_help));
        assertEquals(App.getUrlConfig().helpUrl, nextStarted().getStringExtra("url"));
        tap(main.findViewById(R.id.rl_bank));
        Intent bank = nextStarted();
        // The bank intent is fed into a real WebViewActivity. Robolectric's WebView shadow then
        // shows which URL the page actually loaded from that extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, bank).setup().get();
        assertEquals(App.getUrlConfig().bankUrl, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void settingsLogOut() throws Exception {
        // Logs in first, so there is a stored token for logout to clear.
        logIn();
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.btn_logout));
        waitFor(settings::isFinishing);
        // Exactly one recorded request matches "token", so logout makes that call once and no
        // more.
        assertEquals(1, requests("token").size());
        // After logout the stored values read back as empty strings rather than null.
        assertEquals("", PreferenceUtils.getString("token"));
        assertEquals("", PreferenceUtils.getString("userPhone"));
    }

    @Test
    public void invitationSharesTheServersShare() throws Exception {
        logIn();
        openMyTab();
        // The row is tapped only after the share info request is seen, so the dialog is built from
        // the server's reply.
        waitFor(() -> !requests("share/getAppInfo").isEmpty());
        tap(main.findViewById(R.id.rl_invitation_code));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // These strings are the dialog title, the share text, the link and the names of the two
        // platforms, as laid out by the ShareAction open() dialog.
        assertTrue(texts(dialog).containsAll(java.util.Arrays.asList(
                "爱贝借款", "极速放款，邀请好友一起借", "http://127.0.0.1/share", "QQ", "WEIXIN")));
        clickText(dialog, "WEIXIN");
        // Picking a platform in that dialog reports onError, and the app answers it with this
        // toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
