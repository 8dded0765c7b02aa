/*
 * Holds the server and page addresses as public fields, filled once from string resources when App
 * creates it. The package-private constructor keeps creation inside the app package.
 * RetrofitClient reads baseUrl from it.
 */
package com.jalrotro.aibei.app;

import android.content.Context;

import com.jalrotro.aibei.R;

/**
 * The server and page addresses, read from res/values/urls.xml.
 */
public class UrlConfig {
    public String baseUrl;
    public String bankUrl;
    public String couponUrl;
    public String helpUrl;
    public String agreementUrl;
    public String privacyUrl;

    UrlConfig(Context context) {
        baseUrl = context.getString(R.string.base_url);
        bankUrl = context.getString(R.string.bank_url);
        couponUrl = context.getString(R.string.coupon_url);
        helpUrl = context.getString(R.string.help_url);
        agreementUrl = context.getString(R.string.agreement_url);
        privacyUrl = context.getString(R.string.privacy_url);
    }
}
