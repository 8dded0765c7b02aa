package com.jalrotro.aibei;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.stub.StubServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against a fresh server stand-in, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        App.getUrlConfig().baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        // lets ButterKnife take taps again: its debounce flag is static and outlives the looper
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // EventBus's default instance outlives the test's application: the next test gets a new one
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Logs the seeded account in through the API, as the login screen stores it. */
    protected void logIn() {
        String token = BaseApi.getInstance().login(new LoginParams(PHONE, PASSWORD)).toBlocking().first().getToken();
        PreferenceUtils.putString("token", token);
        PreferenceUtils.putString("userPhone", PHONE);
    }

    /** The requests that reached a path, as "METHOD path body". */
    protected List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.split(" ")[1].equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static boolean started(Class<? extends Activity> activity) {
        Intent intent = nextStarted();
        return intent != null && activity.getName().equals(intent.getComponent().getClassName());
    }

    /** Clicks the shown view under root whose text is the given one. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        tap(view);
    }

    /** A tap in a frame of its own, as a finger makes it (ButterKnife ignores a second tap in one frame). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The product row that shows a product name. */
    public static View productRow(View list, String name) {
        View row = find(list, name);
        while (row.getId() != R.id.ll_producyt_item) {
            row = (View) row.getParent();
        }
        return row;
    }

    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
