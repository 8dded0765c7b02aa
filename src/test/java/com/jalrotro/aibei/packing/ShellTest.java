/*
 * Covers the mode switched on by server.shellOn, where MainActivity shows a diary without a bottom
 * bar and never asks for the product list. It also covers the sign-up form that LoginCheckActivity
 * shows for an unregistered phone. Diary entries are written through the AlertDialog that the
 * write button opens and are checked in the list newest first, each with a date. Sign-up is
 * checked for mismatched passwords, for the token and phone stored after success, and for the user
 * agreement link.
 */
package com.jalrotro.aibei.packing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShellTest extends AppTestCase {

    private MainActivity openDiary() throws Exception {
        server.shellOn = true;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits both for the diary title and for the write button's click listener, because a
        // click before the listener is attached would open no dialog.
        waitFor(() -> find(main.getWindow().getDecorView(), "日记") != null
                && find(main.getWindow().getDecorView(), "写日记").hasOnClickListeners());
        return main;
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void write(MainActivity main, String line) {
        clickText(main.getWindow().getDecorView(), "写日记");
        // The latest dialog is the one the write button has just opened; its positive button saves
        // the typed line.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(line);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void withTheShellOnTheStartShowsTheDiary() throws Exception {
        MainActivity main = openDiary();
        assertEquals(View.GONE, main.findViewById(R.id.bottom_bar).getVisibility());
        // Shell mode is also confirmed by the product list never being requested.
        assertTrue(requests("product/list").isEmpty());
    }

    @Test
    public void addedEntriesListNewestFirst() throws Exception {
        MainActivity main = openDiary();
        View noData = find(main.getWindow().getDecorView(), "暂无数据");
        assertTrue(noData != null);
        write(main, "第一天");
        write(main, "第二天");
        final View list = main.findViewById(R.id.rv);
        // Each entry shows two texts, its line and its date, so two entries make four.
        waitFor(() -> texts(list).size() == 4);
        List<String> shown = texts(list);
        // Newest first: the second entry's text is at index 0 and the first entry's at index 2,
        // each followed by its date.
        assertEquals(Arrays.asList("第二天", "第一天"), Arrays.asList(shown.get(0), shown.get(2)));
        // The date is shown as four, two and two digits joined by dashes.
        assertTrue(shown.get(1).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(find(main.getWindow().getDecorView(), "暂无数据") == null);
    }

    /** Login with a phone that has no account opens the sign-up screen. */
    private LoginCheckActivity openSignUp() throws Exception {
        final LoginCheckActivity login = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        tap(login.findViewById(R.id.btn_login));
        // Sign-up is ready once the password field exists and the register button has a listener.
        waitFor(() -> login.findViewById(R.id.et_pwd) != null && find(login.findViewById(R.id.register_container), "注册").hasOnClickListeners());
        return login;
    }

    private static void signUp(LoginCheckActivity login, String password, String confirm) {
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) login.findViewById(R.id.et_pwd_confirm)).setText(confirm);
        clickText(login.findViewById(R.id.register_container), "注册");
    }

    @Test
    public void signUpNeedsTwoEqualPasswordsThenLogsIn() throws Exception {
        final LoginCheckActivity login = openSignUp();
        signUp(login, "abc123", "abc124");
        // Mismatched passwords put the error on til_pwd, and no sign-up request reaches the
        // server.
        assertEquals("两次输入的密码不一致", String.valueOf(((TextInputLayout) login.findViewById(R.id.til_pwd)).getError()));
        assertTrue(requests("userLogin/save").isEmpty());

        signUp(login, "abc123", "abc123");
        waitFor(login::isFinishing);
        assertTrue(requests("userLogin/save").get(0).endsWith("{\"mobile\":\"13900000000\",\"password\":\"abc123\"}"));
        // After a successful sign-up the stored token has the same 36-character length as in the
        // login test, and the phone is stored beside it.
        assertEquals(36, PreferenceUtils.getString("token").length());
        assertEquals("13900000000", PreferenceUtils.getString("userPhone"));
    }

    @Test
    public void theUserAgreementOpensItsPage() throws Exception {
        LoginCheckActivity login = openSignUp();
        clickText(login.findViewById(R.id.register_container), "《用户协议》");
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is opened with the agreement URL from the app's URL config under the "url"
        // extra.
        assertEquals(App.getUrlConfig().agreementUrl, page.getStringExtra("url"));
    }
}
