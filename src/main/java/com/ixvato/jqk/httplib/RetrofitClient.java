/*
 * Base of the singleton Retrofit managers. Each manager has its own context, base URL and Retrofit
 * instance, but all of them share one OkHttpClient and one cookie jar through static fields. The
 * expected order is with(context) from getInstance, then init() so the jar has a context, then
 * initRetrofit(url). After that, getApiService rebuilds the Retrofit lazily whenever the effective
 * base URL changes.
 */
package com.ixvato.jqk.httplib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the Retrofit managers share: one OkHttp client whose cookie jar keeps the login session
 * in SharedPreferences, so it survives app restarts. The system property "api.url", when set,
 * replaces every manager's base URL.
 */
public abstract class RetrofitClient {

    /**
     * One jar for every manager. init() on any manager points the jar at that manager's context,
     * and the last call wins.
     */
    private static final SessionCookieJar COOKIES = new SessionCookieJar();
    /**
     * Built once, under the class lock in initOkHttp, and then reused by every manager's Retrofit.
     */
    private static OkHttpClient client;

    private Context context;
    private String url;
    private String builtFor;
    private Retrofit retrofit;

    RetrofitClient with(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by the static singleton.
        this.context = context.getApplicationContext();
        return this;
    }

    /** Keeps the session cookies in this manager's application context. */
    public RetrofitClient init() {
        // Some manager must run this before the first request, because the jar opens its
        // SharedPreferences through this context.
        COOKIES.context = context;
        return this;
    }

    public RetrofitClient initOkHttp() {
        // Locks on the class because client is static and shared by all subclasses. Without the
        // lock, two managers could each build their own client.
        synchronized (RetrofitClient.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .cookieJar(COOKIES)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
        }
        return this;
    }

    public RetrofitClient initRetrofit(String url) {
        // Stores the URL and builds at once, so an invalid base URL fails here instead of at the
        // first getApiService.
        this.url = url;
        retrofit();
        return this;
    }

    public <T> T getApiService(Class<T> service) {
        // Each call creates a fresh service proxy from the current Retrofit, which picks up any
        // change to api.url since the last build.
        return retrofit().create(service);
    }

    private synchronized Retrofit retrofit() {
        // The system property wins when it is set; otherwise the URL from initRetrofit is used.
        // initRetrofit must therefore have run unless api.url is set.
        String baseUrl = System.getProperty("api.url", url);
        // Rebuilds when no instance exists yet or the effective URL differs from the one it was
        // built for. For example, setting api.url to another host makes the next call build for
        // that host.
        if (retrofit == null || !baseUrl.equals(builtFor)) {
            // Makes sure the shared client exists even if initOkHttp was never called.
            initOkHttp();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after a build succeeds, so a failed build is retried on the next call.
            builtFor = baseUrl;
        }
        return retrofit;
    }

    /** Cookies stored under "domain|path|name" as their Set-Cookie text. */
    private static final class SessionCookieJar implements CookieJar {
        /**
         * Volatile so a context set on one thread is seen by the request threads; it stays null
         * until init() runs.
         */
        volatile Context context;

        private SharedPreferences prefs() {
            return context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            SharedPreferences.Editor editor = prefs().edit();
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                // A new cookie with the same domain, path and name overwrites the stored one; for
                // example, key host|/|sid.
                String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
                // A cookie that has already expired deletes its entry, which is how a server
                // removes a cookie by resending it with a past expiry.
                if (cookie.expiresAt() < now) {
                    editor.remove(key);
                } else {
                    // Stored in Set-Cookie syntax, which Cookie.parse reads back in
                    // loadForRequest.
                    editor.putString(key, cookie.toString());
                }
            }
            // apply writes to disk asynchronously but updates the in-memory prefs at once, so the
            // next loadForRequest already sees the change.
            editor.apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            long now = System.currentTimeMillis();
            // Scans every stored cookie on each request and tests each one separately against the
            // URL.
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                // The domain is the text before the first '|', which every key written by
                // saveFromResponse contains.
                String domain = entry.getKey().substring(0, entry.getKey().indexOf('|'));
                HttpUrl origin = HttpUrl.parse("http://" + domain + "/");
                // Null when the domain does not form a valid URL or the stored text no longer
                // parses; such entries are skipped but not removed.
                Cookie cookie = origin == null ? null : Cookie.parse(origin, String.valueOf(entry.getValue()));
                // Expired entries are filtered here too, because nothing deletes them when their
                // time passes. matches checks host, path and the secure flag against the request
                // URL.
                if (cookie != null && cookie.expiresAt() >= now && cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }
    }
}
