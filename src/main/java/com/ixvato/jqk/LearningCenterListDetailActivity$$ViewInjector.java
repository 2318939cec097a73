/*
 * Binds the detail screen's views into a LearningCenterListDetailActivity by id, and reset clears
 * them again. Only the back layout gets a listener, and it calls the no-argument onViewClicked, so
 * the clicked view is not passed on.
 */
package com.ixvato.jqk;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LearningCenterListDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these nine ids fails
   * injection with the quoted description rather than leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final LearningCenterListDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.articleTitleView = (TextView) finder.findRequiredView(source, R.id.tv_article_title, "field 'mTvArticleTitle'");
    target.articleTimeView = (TextView) finder.findRequiredView(source, R.id.tv_article_time, "field 'mTvArticleTime'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learning, "field 'webView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scorll_view_s, "field 'scrollView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.webViewLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_webview_data, "field 'getWebViewLayout'");
  }

  /**
   * Nulls exactly the nine fields that inject assigns; the back listener remains on its view.
   */
  public static void reset(LearningCenterListDetailActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.articleTitleView = null;
    target.articleTimeView = null;
    target.webView = null;
    target.noDataLayout = null;
    target.scrollView = null;
    target.progressBar = null;
    target.webViewLayout = null;
  }
}
