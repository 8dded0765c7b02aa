/*
 * Checks the product detail screen that the Lend list opens. The @Before method reaches it as a
 * user would: it taps the 闪电贷 row on MainActivity and builds ProductDetailActivity from the exact
 * intent that tap started. Every test reads the detail field. Setup therefore waits until
 * content_layout is visible, which the tests treat as the sign that the server's product has been
 * shown.
 */
package com.jalrotro.aibei.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.main.MainActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductDetailActivityTest extends AppTestCase {
    private ProductDetailActivity detail;

    /** Opens 闪电贷 by tapping it in the Lend list. */
    @Before
    public void openFromTheList() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the list and the named row must exist, because the rows appear only after the list
        // request returns.
        waitFor(() -> main.findViewById(R.id.product_recycler_view) != null
                && find(main.findViewById(R.id.product_recycler_view), "闪电贷") != null);
        tap(productRow(main.findViewById(R.id.product_recycler_view), "闪电贷"));
        Intent intent = nextStarted();
        // The row passes its product id as a String extra; for 闪电贷 it is "1".
        assertEquals("1", intent.getStringExtra("productId"));
        detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        // Reads a TextView's current text on the detail screen. It fails with a ClassCastException
        // if the id is not a TextView.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheServersProduct() {
        // the title bar names the product
        assertTrue(find(detail.getWindow().getDecorView(), "闪电贷") != null);
        // Each field is compared with the exact string the server's product yields after the
        // screen's formatting, for example the unit 天 shown apart from the day count.
        assertEquals("3000", text(R.id.tv_maxMoney));
        assertEquals("30", text(R.id.tv_loandays));
        assertEquals("天", text(R.id.limit_unit));
        assertEquals("等额本息", text(R.id.tv_repay_type));
        assertEquals("闪电贷，最快当天到账", text(R.id.tv_comment));
        assertEquals("日利率0.05%", text(R.id.tv_rate_desc));
        assertEquals("逾期日利率0.1%", text(R.id.tv_policy_desc));
        // The label list's texts come in display order, so the order of the tags matters too.
        assertEquals(Arrays.asList("秒批", "免抵押"), texts(detail.findViewById(R.id.label_recycler_view)));
        // conditions 22 and 23
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), Arrays.asList(
                visibility(R.id.ll_base_info), visibility(R.id.ll_identfy), visibility(R.id.ll_zhima), visibility(R.id.ll_other)));
    }

    @Test
    public void applyAsksForLoginThenOpensTheProductsPage() {
        // Nobody is logged in yet, so apply opens the login screen instead of the product page.
        tap(detail.findViewById(R.id.tv_apply_btn));
        assertTrue(started(LoginCheckActivity.class));

        // logIn runs on the same open detail screen, so the second tap must see the new login
        // state without rebuilding it.
        logIn();
        tap(detail.findViewById(R.id.tv_apply_btn));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address ends with the product id from the setup intent, 1.
        assertEquals("http://127.0.0.1/product/1", page.getStringExtra("url"));
    }
}
