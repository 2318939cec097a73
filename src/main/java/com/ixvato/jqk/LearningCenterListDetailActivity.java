/*
 * Shows one learning-center article. It reads the screen title and article id from the launching
 * Intent, configures the WebView, fetches the article and renders its HTML body behind a prepended
 * style block. Links tapped inside the article that start with "http" open in SignTrainingActivity
 * instead of the WebView, and certificate errors during loading are put to the user in a dialog.
 * The static CSS strings are assigned at runtime in initView and in the success handler, so they
 * hold values only after this screen has run.
 */
package com.ixvato.jqk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.LearningCenterListDetailBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

/**
 * 学习中心二级页面
 */

public class LearningCenterListDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_article_title)
    TextView articleTitleView;
    @InjectView(R.id.tv_article_time)
    TextView articleTimeView;
    @InjectView(R.id.webView_learning)
    WebView webView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.scorll_view_s)
    ScrollView scrollView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.layout_webview_data)
    LinearLayout webViewLayout;
    private String mItemTitle;
    private int id;

    /**
     * Extra list-style rule, assigned in the success handler and prepended only for the one title
     * checked there.
     */
    public static  String CSS_STYLE_S;
    /**
     * Base text, link and image styling, assigned in initView and prepended to every article body
     * before loading.
     */
    public static   String CSS_STYLE;
    @Override
    protected void initView(Bundle savedInstanceState) {
        CSS_STYLE="<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:340px;}</style>";

        mItemTitle = getIntent().getStringExtra("itemTitle");
        titleView.setText(mItemTitle);
        // -1 when the extra is absent; sent as is in the detail request.
        id = getIntent().getIntExtra("id", -1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        requestHomePageData();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent;
                boolean flag = false;
                // Any URL beginning with "http", "https" ones included, takes this branch. It goes
                // with the screen title to SignTrainingActivity, and true is returned so the
                // WebView does not load it. Other schemes return false and load in place.
                if (url.startsWith("http")) {
                    flag = true;
                    intent = new Intent(LearningCenterListDetailActivity.this, SignTrainingActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", mItemTitle);
                    startActivity(intent);
                } else if (url.startsWith("https")) {

                }
                return flag;
            }
            @Override
            public void onReceivedSslError(WebView view, final  SslErrorHandler handler ,SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LearningCenterListDetailActivity.this);
                String message = "SSL Certificate error.";
                // message starts as the generic text and is replaced for the four recognised
                // primary errors; any other code keeps the generic text. The question is appended
                // in every case, so an expired certificate gives "The certificate has expired. Do
                // you want to continue anyway?".
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // continue lets the load go on through handler.proceed, while cancel stops it
                // through handler.cancel.
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back is handled on key release by cancelling the load and dismissing the
                        // dialog, and returning true consumes it; other keys return false and keep
                        // their default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_learning_center_list_detail);
    }
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * Fetches the article by id with a loading dialog until either callback runs; on failure only
     * the error text is shown.
     */
    public void requestHomePageData() {
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(mContext.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .learingCenterSecondaryPage(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(learningCenterListDetailBean -> {
                    dismissLoadingDialog();
                    String content = learningCenterListDetailBean.getData().getContent();
                    String title = learningCenterListDetailBean.getData().getTitle();
                    String created_at = learningCenterListDetailBean.getData().getCreated_at();
                    // The title and date views keep their layout text when the response gives
                    // none.
                    if (!TextUtils.isEmpty(title)) {
                        articleTitleView.setText(title);
                    }
                    // Long.valueOf requires created_at to be a decimal number string and throws on
                    // null or any other text.
                    String strChainYear = VeDate.getStrChainYear(Long.valueOf(created_at));
                    if (!TextUtils.isEmpty(strChainYear)) {
                        articleTimeView.setText(strChainYear);
                    }
                    // An empty body swaps the scroll view for the no-data placeholder; otherwise
                    // the styled body is loaded as UTF-8 HTML with a null base URL.
                    if (TextUtils.isEmpty(content)) {
                        scrollView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        // For the title equal to this literal, the list-style rule comes first, so
                        // the loaded string is CSS_STYLE_S, then CSS_STYLE, then the content.
                        if (TextUtils.equals("报名培训",mItemTitle)) {
                            CSS_STYLE_S="<style>* {list-style-type: none;}</style>";
                            webView.loadDataWithBaseURL(null, CSS_STYLE_S+CSS_STYLE+ content.toString(), "text/html", "utf-8", null);
                        } else {
                            webView.loadDataWithBaseURL(null, CSS_STYLE+ content.toString(), "text/html", "utf-8", null);
                        }
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    //数据返回失败,数据出错或者网络错误！
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                            MyApplication.getInstance(),LearningCenterListDetailActivity.this));

                });
    }
    @Override
    public void showError(String errMsg) {
        // The toast uses the application context App.INSTANCE rather than this activity.
        Util.showTextToast(App.INSTANCE,errMsg);
    }
    @Override
    public void showSuccess(String message) {

    }
    @Override
    public void tokenFailed() {

    }
}
