/*
 * Eager singleton manager like the others; its requests go through the shared OkHttpClient and the
 * shared cookie jar.
 */
package com.ixvato.jqk.httplib;

import android.content.Context;

/**
 * Retrofit manager of the tools server (contracts, identity checks).
 */
public class RetrofitManagerTest extends RetrofitClient {

    private static final RetrofitManagerTest INSTANCE = new RetrofitManagerTest();

    private RetrofitManagerTest() {
    }

    public static RetrofitManagerTest getInstance(Context context) {
        return (RetrofitManagerTest) INSTANCE.with(context);
    }
}
