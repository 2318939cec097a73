/*
 * Shows a bundled HTML terms page from the app's assets in a WebView, with a loading indicator
 * that closes once the page reports full progress. initView configures the settings, installs a
 * client that keeps link navigation inside the view, and loads the asset. The hardware back key
 * walks the WebView history before leaving, and onDestroy tears the view down and nulls the field.
 */
package com.ixvato.jqk;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

public class JianQingkeProtocolActivity extends BaseActivity{


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        showProgress();//加载进度条
        tvTitle.setText("健轻客APP服务条款");
        // The progress callback below captures this settings object, so the variable must stay
        // effectively final.
        WebSettings webSettings = webView.getSettings();
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setSupportZoom(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        //支持https和http混合模式
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Progress can be reported many times per load; only the report of 100 closes the loading
        // indicator.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100){
                    webSettings.setBlockNetworkImage(false);
                    dismissLoading();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every followed link in this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/jianqingke_protocol.html");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_jianqingke_protocol);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String string) {

    }

    @Override
    public void showError(String error) {

        Util.showTextToast(App.INSTANCE,error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the null assignment at the end keep a second pass from touching a
        // destroyed view.
        if (null != webView) {
            // 释放WebView，避免内存泄漏
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes one page back and consumes the key. Without history, the activity
        // finishes and the key still reaches the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((webView != null) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }else {
                finish( );
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
