/*
 * Checks LoginCheckActivity in three steps: an empty password is refused locally with a toast, a
 * wrong password shows the server's error and stores no token, and the right password stores the
 * token and phone and finishes the screen. A second test opens the history screen with an outdated
 * token. It expects the login toast, a cleared token and LoginCheckActivity started.
 */
package com.jalrotro.aibei.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.myself.MyHistoryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginCheckActivityTest extends AppTestCase {

    private void submit(LoginCheckActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        tap(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void logsInWithTheRightPasswordOnly() throws Exception {
        final LoginCheckActivity activity = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        submit(activity, PHONE, "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so the empty-field check runs before any call is made.
        assertTrue(server.requests.isEmpty());

        submit(activity, PHONE, "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed attempt leaves the token as the empty string that PreferenceUtils returns
        // here.
        assertEquals("", PreferenceUtils.getString("token"));
        assertFalse(activity.isFinishing());

        submit(activity, PHONE, PASSWORD);
        // The answer comes from another thread, so finishing is awaited rather than asserted at
        // once.
        waitFor(activity::isFinishing);
        assertEquals(36, PreferenceUtils.getString("token").length());
        assertEquals(PHONE, PreferenceUtils.getString("userPhone"));
    }

    @Test
    public void anExpiredLoginClearsTheTokenAndOpensLogin() throws Exception {
        PreferenceUtils.putString("token", "expired");
        Robolectric.buildActivity(MyHistoryListActivity.class).setup();
        // Waits until the history request has actually been sent and its login error has been
        // toasted.
        waitFor(() -> !requests("userApplication/myHistory").isEmpty() && "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(started(LoginCheckActivity.class));
        assertEquals("", PreferenceUtils.getString("token"));
    }
}
