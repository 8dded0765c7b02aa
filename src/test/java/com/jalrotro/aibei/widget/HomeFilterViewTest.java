/*
 * Tests HomeFilterView on its own inside a bare Activity. The filter data is fetched synchronously
 * from BaseApi with toBlocking().first() and bound with a callback that stores each confirmed
 * ProductFilterParams in confirmed. Touch helpers send MotionEvents straight to the
 * DoubleLimitView's second child, the bar, so positions are given in pixels along its width.
 * confirm taps the confirm button and formats the stored params as "min-max [tags] [deadlines]",
 * so a null list prints as null.
 */
package com.jalrotro.aibei.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.widget.app.HomeFilterView;
import com.jalrotro.aibei.widget.app.RankFilterView;
import com.jalrotro.aibei.widget.app.doublelimit.DoubleLimitView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFilterViewTest extends AppTestCase {
    private Activity activity;
    private HomeFilterView filterView;
    private ProductFilterParams confirmed;

    @Before
    public void bindTheServersFilter() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        filterView = new HomeFilterView(activity);
        activity.setContentView(filterView);
        // amounts 1000 to 6000: ticks at 1000, 2000, ... 6000
        filterView.bindFilter(BaseApi.getInstance().productFilterInfo().toBlocking().first(), params -> confirmed = params);
        // Drags are computed from the bar's width, so the test waits until the tags are rendered
        // and the bar is laid out.
        waitFor(() -> find(filterView, "秒批") != null && bar().getWidth() > 0);
    }

    private View bar() {
        // Child 1 of the limit view is taken as the bar that receives the touches.
        return ((DoubleLimitView) filterView.findViewById(R.id.money_limit_view)).getChildAt(1);
    }

    /**
     * Sends down, a move to the midpoint, a move to the target and up, so the thumb passes through
     * intermediate positions before release.
     */
    private void drag(float from, float to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, (from + to) / 2);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Each event gets the current uptime as both down and event time, a fixed y of 20 and no
        // meta state.
        bar().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20, 0));
    }

    private String limit() {
        // The first text inside the limit view is its range label, "min ~ max".
        return texts(filterView.findViewById(R.id.money_limit_view)).get(0);
    }

    private String confirm() {
        tap(filterView.findViewById(R.id.confirm_view));
        // Reads confirmed, which is set only when the confirm tap reaches the bound callback.
        return confirmed.getMoneyRangeMin() + "-" + confirmed.getMoneyRangeMax() + " "
                + confirmed.getTagSorts() + " " + confirmed.getDeadlineSorts();
    }

    @Test
    public void thumbsSnapToTicksAndConfirmGivesTheirAmountsWithTheCodes() throws Exception {
        // Untouched, the whole range and the default codes complex and all are confirmed.
        assertEquals("1000-6000 [complex] [all]", confirm());
        int width = bar().getWidth();
        // left thumb to the third tick, right thumb to the fourth
        drag(2, width * 0.43f);
        drag(width - 2, width * 0.58f);
        clickText(filterView, "秒批");
        clickText(filterView, "30天内");
        // 秒批 is sent as fast and 30天内 as month.
        assertEquals("3000-4000 [fast] [month]", confirm());
        assertEquals("3000 ~ 4000", limit());
    }

    @Test
    public void rightThumbMarksOneAmountWhileDraggedAndWhenItSnapsToTheEnd() throws Exception {
        // a first measure gives the bar its thumbs' height
        DoubleLimitView fresh = new DoubleLimitView(activity, null);
        fresh.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertTrue(fresh.getChildAt(1).getMeasuredHeight() > 0);
        int width = bar().getWidth();
        touch(MotionEvent.ACTION_DOWN, width - 2);
        // While the finger is still down at 0.8 of the width, the label already shows 5000.
        touch(MotionEvent.ACTION_MOVE, width * 0.8f);
        assertEquals("1000 ~ 5000", limit());
        touch(MotionEvent.ACTION_UP, width * 0.8f);
        assertEquals("1000 ~ 5000", limit());
        // A second drag from 0.8 to 0.95 ends nearest the last tick, so the right amount becomes
        // 6000.
        drag(width * 0.8f, width * 0.95f);
        assertEquals("1000 ~ 6000", limit());
    }

    @Test
    public void resetGivesTheWholeRangeAndTheAllEntries() throws Exception {
        drag(2, bar().getWidth() * 0.2f);
        clickText(filterView, "低息");
        clickText(filterView, "半年以上");
        // Reset undoes both the thumb move and the chosen tag and deadline.
        tap(filterView.findViewById(R.id.reset_view));
        assertEquals("1000-6000 [complex] [all]", confirm());
    }

    @Test
    public void resetLeavesAListThatTheFilterDataLacks() throws Exception {
        FilterBean noDeadlines = BaseApi.getInstance().productFilterInfo().toBlocking().first();
        // With the second attribute list removed, reset leaves deadlineSorts null instead of
        // [all].
        noDeadlines.getAttribute().remove(1);
        filterView = new HomeFilterView(activity);
        activity.setContentView(filterView);
        filterView.bindFilter(noDeadlines, params -> confirmed = params);
        tap(filterView.findViewById(R.id.reset_view));
        assertEquals("1000-6000 [complex] null", confirm());

        RankFilterView rankFilter = new RankFilterView(activity);
        activity.setContentView(rankFilter);
        // A RankFilterView bound with null data still takes reset and confirm, and tagSorts stays
        // null.
        rankFilter.bindFilter(null, params -> confirmed = params);
        tap(rankFilter.findViewById(R.id.reset_view));
        tap(rankFilter.findViewById(R.id.confirm_view));
        assertEquals(null, confirmed.getTagSorts());
    }
}
