/*
 * Builds Retrofit clients preset with Gson conversion and RxJava call adapters, and sets request
 * headers without letting errors escape.
 */
package com.lorrora.android.toolkit.network;

import android.text.TextUtils;

import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * Returns a new builder each time; callers still set a base URL and call build.
     */
    public static Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Skips a null builder and an empty name or value. header() replaces any earlier value for the
     * name, and an exception it throws is only printed.
     */
    public static void addHeader(Request.Builder builder, String name, String value) {
        if (builder != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            try {
                builder.header(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
