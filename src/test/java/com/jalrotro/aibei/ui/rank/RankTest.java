/*
 * Exercises the Lend tab's product list on MainActivity: paging, pull to refresh, the money and
 * tag/deadline filter popups, and EventBus events that reload the list. Setup waits until the list
 * shows 安心借, so each test starts after one banner request and one product/list request. That is
 * why later checks count 2 list requests after one reload. Assertions read the recorded request
 * bodies through requests and lastListRequest, matching JSON fragments, and read the products
 * through the ProductAdapter's data list. Row counts include one row beyond the products.
 */
package com.jalrotro.aibei.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.events.FilterEvent;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.ui.rank.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RankTest extends AppTestCase {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openLendTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.product_recycler_view) != null
                && texts(activity.findViewById(R.id.product_recycler_view)).contains("安心借"));
        list = activity.findViewById(R.id.product_recycler_view);
    }

    private RankListFragment listFragment() {
        // Returns the first RankListFragment the support fragment manager holds. If there is none,
        // it throws an AssertionError, so the test fails with a clear message rather than a
        // NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankListFragment) {
                return (RankListFragment) fragment;
            }
        }
        throw new AssertionError("no list");
    }

    private String lastListRequest() {
        // Takes the last match as the newest, which holds if requests keeps them in the order they
        // were made. It throws IndexOutOfBoundsException when there is no match.
        List<String> found = requests("product/list");
        return found.get(found.size() - 1);
    }

    private int listRequests() {
        return requests("product/list").size();
    }

    /** The products the list holds, in order. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // getData holds only the products, so rows outside the data never reach this cast.
        for (MultiItemEntity item : ((ProductAdapter) list.getAdapter()).getData()) {
            names.add(((ProductListBean.ListBean) item).getProductName());
        }
        return names;
    }

    private View popup() throws Exception {
        // Polls until the application's latest popup window exists and is showing, then hands back
        // its content view for clicks.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void firstPageShowsWithTheBannerLoaded() {
        assertEquals(1, requests("banner/getUrl").size());
        // The first load asks for page 1 of size 10 in the "rank" way, with the numbers sent as
        // strings.
        assertTrue(lastListRequest().contains("\"way\":\"rank\",\"pageNum\":\"1\",\"pageSize\":\"10\""));
        // Ten products plus one more row.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress_bar).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsPageOne() throws Exception {
        int before = listRequests();
        // Calls the refresh callback directly instead of simulating a swipe.
        listFragment().onRefresh();
        // Waits for exactly one new list request and for the refresh spinner to stop.
        waitFor(() -> listRequests() == before + 1 && !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
        assertTrue(lastListRequest().contains("\"pageNum\":\"1\""));
        // the banner is kept, only the list reloads
        assertEquals(1, requests("banner/getUrl").size());
        // After the reload the first row still reads 安心借.
        assertEquals("安心借", texts(list).get(0));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenNoMore() throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Reaching the last row loads page 2, which adds two products: 12 products plus the extra
        // row.
        waitFor(() -> list.getAdapter().getItemCount() == 12 + 1);
        assertTrue(lastListRequest().contains("\"pageNum\":\"2\""));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The second time the end is reached, the list shows the "no more" text and no loading
        // text.
        waitFor(() -> texts(list).contains("没有更多了"));
        assertFalse(texts(list).contains("加载中…"));
        // The count stays at 2, so reaching the end after the short second page makes no third
        // request.
        assertEquals(2, listRequests());
    }

    @Test
    public void moneyBucketFiltersTheListAndNamesTheButton() throws Exception {
        tap(activity.findViewById(R.id.filter_Layout_money));
        // Choosing the 1000～2000 bucket sends one new list request and leaves 9 products, without
        // 薪金贷.
        clickText(popup(), "1000～2000");
        waitFor(() -> listRequests() == 2 && names().size() == 9);
        assertFalse(names().contains("薪金贷"));
        // The bucket's bounds go as numbers. The other filters keep their defaults, complex and
        // all.
        assertTrue(lastListRequest().contains("\"moneyRangeMin\":1000,\"moneyRangeMax\":2000,\"tagSorts\":[\"complex\"],\"deadlineSorts\":[\"all\"]"));
        assertEquals("1000～2000", ((Button) activity.findViewById(R.id.btn_money)).getText().toString());
        // The popup closes once a bucket is picked, and the button takes the bucket's label.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void filterPopupKeepsAllApartFromTheOthersAndResets() throws Exception {
        tap(activity.findViewById(R.id.filter_Layout));
        View popup = popup();
        // Tapping 新品 selects it and clears 全部.
        clickText(popup, "新品");
        waitFor(() -> find(popup, "新品").isSelected() && !find(popup, "全部").isSelected());
        clickText(popup, "新品");
        // Tapping 新品 again leaves nothing picked, and 全部 comes back selected.
        waitFor(() -> !find(popup, "新品").isSelected() && find(popup, "全部").isSelected());
        clickText(popup, "秒批");
        clickText(popup, "低息");
        waitFor(() -> find(popup, "秒批").isSelected() && find(popup, "低息").isSelected());
        // Tapping 全部 clears every other tag picked in the group.
        clickText(popup, "全部");
        waitFor(() -> find(popup, "全部").isSelected() && !find(popup, "秒批").isSelected() && !find(popup, "低息").isSelected());
        clickText(popup, "低息");
        // Reset returns the group to 全部 alone.
        tap(popup.findViewById(R.id.reset_view));
        waitFor(() -> find(popup, "全部").isSelected() && !find(popup, "低息").isSelected());
    }

    @Test
    public void filterConfirmFiltersTheListAndAnEmptyResultShowsTheFilterFooter() throws Exception {
        tap(activity.findViewById(R.id.filter_Layout));
        View popup = popup();
        clickText(popup, "新品");
        // 新品 with 半年以上 is sent as new and halfYear and leaves only 信用花.
        clickText(popup, "半年以上");
        tap(popup.findViewById(R.id.confirm_view));
        waitFor(() -> names().equals(Arrays.asList("信用花")));
        assertTrue(lastListRequest().contains("\"tagSorts\":[\"new\"],\"deadlineSorts\":[\"halfYear\"]"));
        // A filtered list with results ends with the "no more" footer, not the no-match one.
        assertTrue(texts(list).contains("没有更多了"));
        assertFalse(texts(list).contains("没有符合条件的产品"));

        // The popup variable from before is reused, so the test expects the same content view to
        // be shown again. The clicks unpick 新品 and 半年以上 and pick 低息 and 30天内.
        tap(activity.findViewById(R.id.filter_Layout));
        clickText(popup, "新品");
        clickText(popup, "低息");
        clickText(popup, "半年以上");
        clickText(popup, "30天内");
        tap(popup.findViewById(R.id.confirm_view));
        waitFor(() -> names().isEmpty());
        // When no product matches, the no-match text 没有符合条件的产品 is shown.
        assertTrue(texts(list).contains("没有符合条件的产品"));
    }

    @Test
    public void postedFilterEventFiltersTheList() throws Exception {
        // An event posted on the default bus, carrying two amounts, leaves four products in this
        // order.
        EventBus.getDefault().post(new FilterEvent(20000, 100000));
        waitFor(() -> names().equals(Arrays.asList("安心借", "薪金贷", "大额分期", "稳贷")));
    }

    @Test
    public void loginEventReloadsTheList() throws Exception {
        EventBus.getDefault().post(new LoginEvent());
        // One LoginEvent causes exactly one reload of page 1.
        waitFor(() -> listRequests() == 2);
        assertTrue(lastListRequest().contains("\"pageNum\":\"1\""));
    }
}
