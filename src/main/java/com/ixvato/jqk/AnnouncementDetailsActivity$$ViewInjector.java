/*
 * Binds the announcement screen's title bar, article title, article time and web view from a
 * layout source onto the activity's fields. inject must run after the layout is set and before
 * these fields are read, and reset nulls the same four fields afterwards.
 */
package com.ixvato.jqk;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnnouncementDetailsActivity$$ViewInjector {
    /**
     * Each lookup passes a description naming the field, which the finder uses when the id is
     * absent from the source.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.AnnouncementDetailsActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.articleTitleView = (TextView) finder.findRequiredView(source, R.id.tv_article_title, "field 'mTvArTitle'");
        target.articleTimeView = (TextView) finder.findRequiredView(source, R.id.tv_article_time, "field 'mTvArTime'");
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learning, "field 'webView'");
    }

    public static void reset(com.ixvato.jqk.AnnouncementDetailsActivity target) {
        target.titleView = null;
        target.articleTitleView = null;
        target.articleTimeView = null;
        target.webView = null;
    }
}
