/*
 * Separate eager singleton with its own base URL and Retrofit instance, sharing RetrofitClient's
 * static OkHttpClient and cookie jar.
 */
package com.ixvato.jqk.httplib;

import android.content.Context;

/**
 * Second Retrofit manager of the API server.
 */
public class RetrofitManager2 extends RetrofitClient {

    private static final RetrofitManager2 INSTANCE = new RetrofitManager2();

    private RetrofitManager2() {
    }

    public static RetrofitManager2 getInstance(Context context) {
        return (RetrofitManager2) INSTANCE.with(context);
    }
}
