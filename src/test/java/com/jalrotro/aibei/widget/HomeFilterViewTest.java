package com.jalrotro.aibei.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.widget.app.HomeFilterView;
import com.jalrotro.aibei.widget.app.doublelimit.DoubleLimitView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFilterViewTest extends AppTestCase {
    private HomeFilterView filterView;
    private ProductFilterParams confirmed;

    @Before
    public void bindTheServersFilter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        filterView = new HomeFilterView(activity);
        activity.setContentView(filterView);
        // amounts 1000 to 6000: ticks at 1000, 2000, ... 6000
        filterView.bindFilter(BaseApi.getInstance().productFilterInfo().toBlocking().first(), params -> confirmed = params);
        waitFor(() -> find(filterView, "秒批") != null && bar().getWidth() > 0);
    }

    private View bar() {
        return ((DoubleLimitView) filterView.findViewById(R.id.money_limit_view)).getChildAt(1);
    }

    private void drag(float from, float to) {
        long down = SystemClock.uptimeMillis();
        bar().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 20, 0));
        bar().dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 20, 0));
        bar().dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, to, 20, 0));
        bar().dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, to, 20, 0));
    }

    private String confirm() {
        tap(filterView.findViewById(R.id.confirm_view));
        return confirmed.getMoneyRangeMin() + "-" + confirmed.getMoneyRangeMax() + " "
                + confirmed.getTagSorts() + " " + confirmed.getDeadlineSorts();
    }

    @Test
    public void thumbsSnapToTicksAndConfirmGivesTheirAmountsWithTheCodes() throws Exception {
        assertEquals("1000-6000 [complex] [all]", confirm());
        int width = bar().getWidth();
        // left thumb to the third tick, right thumb to the fourth
        drag(2, width * 0.43f);
        drag(width - 2, width * 0.58f);
        clickText(filterView, "秒批");
        clickText(filterView, "30天内");
        assertEquals("3000-4000 [fast] [month]", confirm());
        assertEquals("3000 ~ 4000", texts(filterView.findViewById(R.id.money_limit_view)).get(0));
    }

    @Test
    public void resetGivesTheWholeRangeAndTheAllEntries() throws Exception {
        drag(2, bar().getWidth() * 0.2f);
        clickText(filterView, "低息");
        clickText(filterView, "半年以上");
        tap(filterView.findViewById(R.id.reset_view));
        assertEquals("1000-6000 [complex] [all]", confirm());
    }
}
