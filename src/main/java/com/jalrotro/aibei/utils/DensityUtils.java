package com.jalrotro.aibei.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen density helpers.
 */
public class DensityUtils {
    /**
     * Design width in dp that the layouts are drawn for.
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales the activity's density so that the screen is DESIGN_WIDTH_DP wide.
     */
    public static void setDensity(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        metrics.densityDpi = (int) (160 * density);
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
