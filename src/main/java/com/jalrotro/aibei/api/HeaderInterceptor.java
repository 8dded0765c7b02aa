/*
 * OkHttp interceptor that rebuilds each request passing through it. It adds a millisecond
 * timestamp, a random nonce, an echostr and a signature over those three, plus JSON Content-Type
 * and Accept headers. When the app holds a token, it also adds the stored token, then passes the
 * request on down the chain.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.utils.SignUtils;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        Date date = new Date();
        long timestamp = date.getTime();

        // The bound is exclusive, so the nonce is a non-negative int below Integer.MAX_VALUE.
        int nonce = RANDOM.nextInt(Integer.MAX_VALUE);

        // Sent as the echostr header and appended last to the signed text; the parts are
        // concatenated with no separator, so timestamp 1000 and nonce 42 give signed text
        // beginning "100042".
        String echostr = "ECHOSTR_PLACEHOLDER";

        // signature over timestamp, nonce and echostr in that order
        String signature = SignUtils.sign(("" + timestamp + nonce + echostr).trim());

        if (App.instance.hasToken()) {
            // The token is read from preferences on each request, so a newly stored token applies
            // to the next call without rebuilding the client.
            newBuilder.addHeader("DKCS-HT-AT", PreferenceUtils.getString("token"));
        }
        newBuilder.addHeader("timestampHeader", timestamp + "");
        newBuilder.addHeader("nonce", nonce + "");
        newBuilder.addHeader("echostr", echostr);
        newBuilder.addHeader("signature", signature);
        newBuilder.addHeader("Content-Type", "application/json");
        newBuilder.addHeader("Accept", "application/json");
        return chain.proceed(newBuilder.build());
    }
}
