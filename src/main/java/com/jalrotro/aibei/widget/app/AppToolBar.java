/*
 * Builds a title bar by inflating view_app_tool_bar into itself and painting it colorPrimary. It
 * keeps the title and back views from that layout so callers can set the title, show or hide the
 * back view and give it a click handler.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrotro.aibei.R;

/**
 * Title bar: a back arrow on the left and the title in the middle.
 */
public class AppToolBar extends FrameLayout {
    private final TextView titleView;
    private final View backView;

    public AppToolBar(Context context) {
        this(context, null);
    }

    public AppToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This inflation must come before the findViewById calls below, because both views live in
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_app_tool_bar, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        titleView = findViewById(R.id.tool_bar_title);
        backView = findViewById(R.id.tool_bar_back);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back view takes no room in the bar.
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
