/*
 * Opens a screen with a title bar whose WebView loads the URL passed to start() under the "url"
 * extra.
 */
package com.jalrotro.aibei.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity;

/**
 * Shows the page of the "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * The extra is read back in initView; an activity started some other way finds no "url" extra,
     * and getStringExtra returns null.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.web_view);
        // links open here, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
