/*
 * Eager singleton manager; getInstance stores the caller's application context and returns the
 * same object every time.
 */
package com.ixvato.jqk.httplib;

import android.content.Context;

/**
 * Retrofit manager of the API server.
 */
public class RetrofitManager extends RetrofitClient {

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance(Context context) {
        return (RetrofitManager) INSTANCE.with(context);
    }
}
