package com.jalrotro.aibei.utils;

import android.widget.Toast;

import com.jalrotro.aibei.app.App;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
