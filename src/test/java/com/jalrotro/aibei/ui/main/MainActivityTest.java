/*
 * Starts MainActivity and waits for the server's products to appear, then checks that the list's
 * first text is the product the server ranks first. It then switches to the My tab by posting a
 * FragmentSwitchEvent on the default EventBus, and checks that the Lend fragment is hidden, My is
 * visible and the My tab is selected.
 */
package com.jalrotro.aibei.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.events.FragmentSwitchEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsRankedProductsAndSwitchesTab() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(activity.findViewById(R.id.product_recycler_view)).contains("闪电贷"));
        // ranked by lendNumber: 安心借 (1500) first
        assertEquals("安心借", texts(activity.findViewById(R.id.product_recycler_view)).get(0));

        EventBus.getDefault().post(new FragmentSwitchEvent(FragmentFactory.FragmentStatus.My));
        // tv_my_loans only exists once the My fragment's view has been created.
        waitFor(() -> activity.findViewById(R.id.tv_my_loans) != null);
        Fragment lend = activity.getSupportFragmentManager().findFragmentByTag("Lend");
        Fragment my = activity.getSupportFragmentManager().findFragmentByTag("My");
        assertTrue(lend.isHidden());
        assertTrue(my.isVisible());
        assertTrue(activity.findViewById(R.id.tab_my).isSelected());
    }
}
