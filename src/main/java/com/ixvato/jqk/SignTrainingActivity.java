/*
 * Shows a web page in a WebView, taking its URL and title from the launching intent. initView
 * loads the page. initWebClients installs clients that keep http links inside the view, cancel
 * loads that hit certificate errors, and drive the progress bar from load progress. The back key
 * walks back through the WebView's history before it closes the activity.
 */
package com.ixvato.jqk;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ixvato.jqk.base.BaseActivity;

public class SignTrainingActivity extends BaseActivity {

    @InjectView(R.id.webView_learnings)
    WebView webView;

    private String url;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private String title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        // Only when the title extra equals this exact string are mixed content and DOM storage
        // enabled. A missing title gives false here, because TextUtils.equals treats null as
        // unequal.
        if (TextUtils.equals("报名培训", title)) {
            // setMixedContentMode exists only from API 21, hence the version check. Compatibility
            // mode lets a secure page load some insecure content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setDomStorageEnabled(true);
        }
        webView.loadUrl(url);
    }


    @Override
    protected void initWebClients(Bundle savedInstanceState) {
        super.initWebClients(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // Cancelling the handler stops the load on any
                                         // certificate error instead of proceeding.
                                         handler.cancel();
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         boolean isConsumed = false;
                                         // A prefix test on "http" also matches "https", so both
                                         // are loaded in this WebView and reported as handled. Any
                                         // other scheme returns false and is left to the WebView's
                                         // default handling.
                                         if (url.startsWith("http")) {
                                             view.loadUrl(url);
                                             isConsumed = true;
                                         } else if (url.startsWith("https")) {
                                         }
                                         return isConsumed;
                                     }
                                 }
        );

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides only at 100 and reappears for any lower value, so it shows again
                // when a new page starts loading.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sign_traning);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        //物理返回键时判断当前是否是WebView 的首页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Back with history goes back one page and consumes the event, so the activity stays
            // open.
            webView.goBack();
            isConsumed = true;
        } else {
            //没有打开WEBVIEW 时，点击返回键是返回到上一页面
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Without history, back finishes the activity and the event still goes to the base
                // class. Other keys go only to the base class.
                finish();
            }
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
