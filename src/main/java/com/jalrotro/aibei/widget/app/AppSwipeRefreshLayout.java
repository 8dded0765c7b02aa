/*
 * A SwipeRefreshLayout that sets its spinner colour to the orange_dark resource as soon as it is
 * inflated from XML.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.jalrotro.aibei.R;

/**
 * The app's pull-to-refresh, in the app's colour.
 */
public class AppSwipeRefreshLayout extends SwipeRefreshLayout {
    public AppSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.orange_dark);
    }
}
