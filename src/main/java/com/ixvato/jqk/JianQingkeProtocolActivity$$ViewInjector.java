/*
 * Binds the back container, title, a second text view and the WebView from source to the
 * activity's fields, and sends back clicks to onViewClicked. Each lookup fails with its quoted
 * description if the id is missing. reset nulls the four references; the activity's onDestroy also
 * nulls webView after destroying it.
 */
package com.ixvato.jqk;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class JianQingkeProtocolActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JianQingkeProtocolActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'rltBack' and method 'onViewClicked'");
            target.rltBack = (RelativeLayout) view;
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
            target.tvTitle = (TextView) view;

            view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
            target.tvMyBooking = (TextView) view;

            view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
            target.webView = (WebView) view;
    }

    public static void reset(JianQingkeProtocolActivity target) {

            target.rltBack = null;

            target.tvTitle = null;

            target.tvMyBooking = null;

            target.webView = null;

    }
}
