/*
 * Tests the loan history screen and its adapter against the StubServer. One test pages through the
 * history to its end, refreshes back to page 1, opens a product, then refreshes under an account
 * with no history. Another follows the empty row's link back to MainActivity's lend tab. A third
 * binds a fetched page straight into MyHistoryAdapter and checks one row's texts and the product
 * it opens.
 */
package com.jalrotro.aibei.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.HttpUtil;
import com.jalrotro.aibei.api.RetrofitClient;
import com.jalrotro.aibei.bean.HistoryListBean;
import com.jalrotro.aibei.bean.request.PageParams;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.ui.my.adapter.MyHistoryAdapter;
import com.jalrotro.aibei.ui.myself.MyHistoryListActivity;
import com.jalrotro.aibei.ui.rank.ProductDetailActivity;
import com.jalrotro.aibei.widget.app.AppRecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyHistoryTest extends AppTestCase {

    /**
     * Counts the adapter's rows, header and footer included, not just products.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void historyPagesToTheEndAndRefreshes() throws Exception {
        logIn();
        MyHistoryListActivity activity = Robolectric.buildActivity(MyHistoryListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // header, ten products, footer
        waitFor(() -> rows(list) == 12 && texts(list).contains("稳贷"));
        assertTrue(texts(list).contains("借款记录"));
        // Scrolling to the last row loads page 2; the 12 history rows at 10 per page add the last
        // 2, so 12 + 2 = 14 rows.
        list.smoothScrollToPosition(rows(list) - 1);
        waitFor(() -> rows(list) == 14);
        list.smoothScrollToPosition(rows(list) - 1);
        // A second scroll finds no further page and shows the end-of-list footer.
        waitFor(() -> texts(list).contains("没有更多了"));

        ((AppRecyclerView) activity.findViewById(R.id.history_list)).onRefresh();
        // A refresh reloads only page 1, bringing the count back to 12.
        waitFor(() -> rows(list) == 12);
        List<String> history = requests("userApplication/myHistory");
        // Three requests in all: page 1, page 2 on the first scroll and page 1 on refresh; the
        // second scroll sends none.
        assertEquals(3, history.size());
        assertTrue(history.get(1).contains("\"pageNum\":\"2\"") && history.get(2).contains("\"pageNum\":\"1\""));

        // Back to the top so that the product's row is laid out and can be found.
        list.scrollToPosition(0);
        waitFor(() -> find(list, "稳贷") != null);
        tap(productRow(list, "稳贷"));
        // The tapped row starts a screen with the product id, 12, as its extra.
        assertEquals("12", nextStarted().getStringExtra("productId"));

        // another account with no history: a refresh clears the rows
        PreferenceUtils.putString("token", BaseApi.getInstance().register(new RegisterParams("13900000000", "pw")).toBlocking().first().getToken());
        ((AppRecyclerView) activity.findViewById(R.id.history_list)).onRefresh();
        waitFor(() -> find(list, "暂无借款记录，去借款") != null);
    }

    @Test
    public void emptyHistoryLeadsToTheLendTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.product_recycler_view) != null);
        // My is opened first so that the check below can see the empty-row link hide it again and
        // select the lend tab.
        tap(main.findViewById(R.id.tab_my));
        waitFor(() -> main.findViewById(R.id.tv_my_loans) != null);
        PreferenceUtils.putString("token", BaseApi.getInstance().register(new RegisterParams("13900000000", "pw")).toBlocking().first().getToken());

        final MyHistoryListActivity activity = Robolectric.buildActivity(MyHistoryListActivity.class).setup().get();
        waitFor(() -> find(activity.findViewById(R.id.recycler_view), "暂无借款记录，去借款") != null);
        clickText(activity.findViewById(R.id.recycler_view), "暂无借款记录，去借款");
        // The link both finishes the history screen and selects the lend tab in the MainActivity
        // still running.
        waitFor(() -> activity.isFinishing() && main.findViewById(R.id.tab_lend).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("My").isHidden());
    }

    @Test
    public void historyAdapterShowsARowAndOpensItsProduct() throws Exception {
        logIn();
        // Fetched through RetrofitClient directly, so getData().getList() gives the raw rows of
        // page 1.
        List<HistoryListBean.ListBean> history = RetrofitClient.newInstance().createHttpApi()
                .myHistoryList(HttpUtil.createBody(new PageParams())).toBlocking().first().getData().getList();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MyHistoryAdapter adapter = new MyHistoryAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setDataList(history);
        // The rows are laid out on the main looper, so the test waits until the first child
        // exists.
        waitFor(() -> list.getChildCount() > 0);
        // These are the first five texts of the first row, in view order.
        assertEquals(Arrays.asList("稳贷", "稳贷，最快当天到账", "5000~50000", "额度范围(元)", "90"),
                texts(list.getChildAt(0)).subList(0, 5));
        tap(list.getChildAt(0));
        Intent intent = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the row starts ProductDetailActivity with the row's product id.
        assertEquals("12", intent.getStringExtra("productId"));
    }
}
