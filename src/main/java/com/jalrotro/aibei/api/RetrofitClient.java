/*
 * Builds the Retrofit instance behind HttpApi. Its OkHttp client sends each request through the
 * header interceptor and allows 15 seconds to connect and 15 to read. The base URL comes from
 * App's settings, and responses are converted with Gson and returned as RxJava observables.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.app.App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the configured base URL, with the header interceptor, Gson and RxJava 1.
 */
public class RetrofitClient {
    private final Retrofit retrofit;

    /**
     * Each call builds a new OkHttp client and a new Retrofit. App.onCreate must have run first,
     * because getUrlConfig returns null before then and reading baseUrl would throw.
     */
    public static RetrofitClient newInstance() {
        return new RetrofitClient();
    }

    private RetrofitClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(App.getUrlConfig().baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public HttpApi createHttpApi() {
        return retrofit.create(HttpApi.class);
    }
}
