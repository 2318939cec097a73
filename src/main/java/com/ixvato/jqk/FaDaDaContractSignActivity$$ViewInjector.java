/*
 * Binds FaDaDaContractSignActivity to its layout. The back button gets a listener that calls the
 * no-argument onViewClicked. The title, progress bar and web view are then looked up as required
 * views and cast into the activity's fields. reset nulls those three fields and leaves the
 * listener on the back view.
 */
package com.ixvato.jqk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FaDaDaContractSignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FaDaDaContractSignActivity target, Object source) {
    finder.<View>findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView_contract, "field 'webView'");
  }

  public static void reset(FaDaDaContractSignActivity target) {
    target.titleText = null;
    target.progressBar = null;
    target.webView = null;
  }
}
