/*
 * Reads and writes strings in the private preferences file named by NAME, through the application
 * context so that no activity is needed.
 */
package com.jalrotro.aibei.packing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.aibei.app.App;

/**
 * The app's SharedPreferences: "token", "userPhone" and the diary entries.
 */
public class PreferenceUtils {
    private static final String NAME = "aibei";

    private static SharedPreferences preferences() {
        return App.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", the same value logout writes to clear the token.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
