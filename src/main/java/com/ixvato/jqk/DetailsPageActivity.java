/*
 * Shows one article. The title from the passed bean appears at once, and then the detail fetched
 * by that bean's id fills the title, date, view count and HTML body. The body is rendered in a
 * WebView with a fixed style block placed in front of it. An empty or missing body swaps the
 * scroll view for the no-data layout, and a missing extra closes the screen before any request is
 * made.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.ArticlePromoteBean;
import com.ixvato.jqk.bean.DetailsPageBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

import io.reactivex.functions.Consumer;

/**
 * 文章详情: the article of the "databean" extra, loaded by its id.
 */
public class DetailsPageActivity extends BaseActivity {

    /**
     * Placed before every article body. It sets a fixed font size and line height and dark
     * paragraph text, and caps images at the view width so wide pictures stay inside the page.
     */
    private static final String CSS_STYLE = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} img {max-width:100%;}</style>";

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_article_title)
    TextView articleTitleText;
    @InjectView(R.id.tv_article_time)
    TextView articleTimeText;
    @InjectView(R.id.tv_views)
    TextView viewsText;
    @InjectView(R.id.webView_details)
    WebView webView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    private ArticlePromoteBean.ListBean.DataBean dataBean;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_details_page);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("文章详情");
        // The cast needs the sender to have put an ArticlePromoteBean.ListBean.DataBean under
        // "databean"; any other Serializable type would throw ClassCastException here.
        dataBean = (ArticlePromoteBean.ListBean.DataBean) getIntent().getSerializableExtra("databean");
        if (dataBean == null) {
            finish();
            return;
        }
        // Shown before the request so the page has a heading while loading; the server's title
        // replaces it on success.
        articleTitleText.setText(dataBean.getTitle());
        requestDetailsPage();
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @SuppressLint("CheckResult")
    public void requestDetailsPage() {
        showLoadingDialog("加载中...", "请稍候...");
        // Uses the application context for the manager and the
        // showLoadingDialog/dismissLoadingDialog pair, both of which are dismissed on either
        // outcome.
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .detailsPage(dataBean.getId())
                .compose(RxUtil.<DetailsPageBean>rxSchedulerHelper())
                .subscribe(new Consumer<DetailsPageBean>() {
                    @Override
                    public void accept(DetailsPageBean bean) {
                        dismissLoadingDialog();
                        DetailsPageBean.DataBean data = bean.getData();
                        // A null data and an empty content string are treated the same. The title,
                        // time and views labels are then left as they were.
                        if (data == null || TextUtils.isEmpty(data.getContent())) {
                            scrollView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        articleTitleText.setText(data.getTitle());
                        // The raw created_at value goes through VeDate.getStrTime before it is
                        // displayed.
                        articleTimeText.setText(VeDate.getStrTime(data.getCreated_at()));
                        viewsText.setText("浏览量 " + data.getViews());
                        // With a null base URL, relative links and image paths in the content have
                        // no base to resolve against. The string is declared as text/html in
                        // utf-8.
                        webView.loadDataWithBaseURL(null, CSS_STYLE + data.getContent(), "text/html", "utf-8", null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // A failed request only toasts; the scroll view stays visible with
                        // whatever it already shows.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DetailsPageActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
