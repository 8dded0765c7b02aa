/*
 * Serializes any parameter object with Gson into an OkHttp request body typed as UTF-8 JSON. The
 * media type is parsed once and shared by every call.
 */
package com.jalrotro.aibei.api;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The params as a JSON body.
     */
    public static RequestBody createBody(Object params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
