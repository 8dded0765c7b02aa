/*
 * Sends two analytics events, keyed filter_onclick and apply_onclick, each with the caller's
 * attribute map. A single shared instance is created eagerly when the class loads.
 */
package com.jalrotro.aibei.app;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Analytics events of the Lend tab and the product detail.
 */
public class StatsTracker {
    private static final StatsTracker INSTANCE = new StatsTracker();

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void trackFilterClick(Context context, Map<String, String> map) {
        MobclickAgent.onEvent(context, "filter_onclick", map);
    }

    public void trackProductApply(Context context, Map<String, String> map) {
        MobclickAgent.onEvent(context, "apply_onclick", map);
    }
}
