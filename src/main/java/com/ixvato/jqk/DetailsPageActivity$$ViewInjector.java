/*
 * Binds DetailsPageActivity's seven view fields to views found by ID in source and routes
 * back-button taps to its no-argument onViewClicked. Each findRequiredView call gets a description
 * of the field, so a missing ID can be reported by name. reset clears the same seven fields,
 * undoing inject, but the back listener stays attached to its view.
 */
package com.ixvato.jqk;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailsPageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DetailsPageActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        target.articleTitleText = (TextView) finder.findRequiredView(source, R.id.tv_article_title, "field 'articleTitleText'");
        target.articleTimeText = (TextView) finder.findRequiredView(source, R.id.tv_article_time, "field 'articleTimeText'");
        target.viewsText = (TextView) finder.findRequiredView(source, R.id.tv_views, "field 'viewsText'");
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView_details, "field 'webView'");
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        // The back view is not kept in a field; only its listener is set, and that listener holds
        // target through the final parameter.
        View view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the parameterless overload, which matches the @OnClick method declared
                // without a View.
                target.onViewClicked();
            }
        });
    }

    public static void reset(DetailsPageActivity target) {
        target.titleText = null;
        target.articleTitleText = null;
        target.articleTimeText = null;
        target.viewsText = null;
        target.webView = null;
        target.scrollView = null;
        target.noDataLayout = null;
    }
}
