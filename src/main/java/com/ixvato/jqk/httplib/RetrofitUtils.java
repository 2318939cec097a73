/*
 * Eager singleton manager; the cookie jar still needs init() from some manager before its requests
 * can store or send cookies.
 */
package com.ixvato.jqk.httplib;

import android.content.Context;

/**
 * Retrofit manager of the API server, set up without init().
 */
public class RetrofitUtils extends RetrofitClient {

    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    private RetrofitUtils() {
    }

    public static RetrofitUtils getInstance(Context context) {
        return (RetrofitUtils) INSTANCE.with(context);
    }
}
