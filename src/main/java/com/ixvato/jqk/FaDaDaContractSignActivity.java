/*
 * Hosts a web signing flow in a WebView and closes itself once the flow reports an outcome.
 * initView remembers the transaction id and loads the page from the "url" extra. initWebClients
 * watches every page start and hands its URL to signEnded. signEnded posts the result on the
 * default EventBus and then either opens SignContractResultActivity or just finishes. A progress
 * bar tracks loading, and the hardware back key walks the web history before leaving.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.eventbus.FaDaDaContractSignEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The e-signing page ("url" extra) of the contract transaction in the "transaction_id" extra. When
 * the page returns to a URL of that transaction carrying a "result_code", signing has ended: the
 * result is posted as FaDaDaContractSignEvent, and the result screen opens for a finished signing
 * (a refusal goes back to the list).
 */
public class FaDaDaContractSignActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.webView_contract)
    WebView webView;

    /**
     * Set from the "transaction_id" extra. signEnded acts only on URLs whose transaction_id query
     * value equals it.
     */
    private String transactionId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_fadada_contract_sign);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("签署合同");
        transactionId = getIntent().getStringExtra("transaction_id");
        // Both settings are applied before loadUrl, so the first page already runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initWebClients(Bundle savedInstanceState) {
        webView.setWebViewClient(new WebViewClient() {
            // The check runs at page start rather than page finish, so the return URL ends the
            // screen before its content loads.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                signEnded(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100, and any lower value shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** Ends the screen when the URL is this transaction's return with a result. */
    private void signEnded(String url) {
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URIs, so such URLs are treated as carrying no result.
        String result = uri.isHierarchical() ? uri.getQueryParameter("result_code") : null;
        // isFinishing stops a later page start from posting a second event after finish.
        // TextUtils.equals treats two nulls as equal, so a missing extra matches only a URL that
        // also lacks transaction_id. Example: with extra T1, a URL carrying transaction_id=T1 and
        // result_code=3001 passes and posts "3001".
        if (isFinishing() || result == null || !TextUtils.equals(uri.getQueryParameter("transaction_id"), transactionId)) {
            return;
        }
        // The event is posted before any navigation and for every result code, so listeners see
        // refusals as well.
        EventBus.getDefault().post(new FaDaDaContractSignEvent(result));
        // result_code 3000: signed; 3001: refused.
        if ("3000".equals(result)) {
            startActivity(new Intent(this, SignContractResultActivity.class));
        }
        finish();
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the web history while any exists, and only then lets the
        // activity handle it. The title-bar back button always finishes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
