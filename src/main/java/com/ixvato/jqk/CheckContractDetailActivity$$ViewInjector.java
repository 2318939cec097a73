/*
 * Binds the views of CheckContractDetailActivity by id into its fields. A click on the back area
 * calls onViewClicked without an argument, because that method takes none. reset nulls the three
 * fields again.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

public class CheckContractDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,final com.ixvato.jqk.CheckContractDetailActivity target, Object source) {
    View view;
    // The description names the field and method, for the library's error message if this required
    // view is missing.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mPdfview = (PDFView) finder.findRequiredView(source, R.id.pdfview, "field 'mPdfview'");
  }

  /**
   * Clears every injected reference; the back area's click listener stays attached.
   */
  public static void reset(com.ixvato.jqk.CheckContractDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mPdfview = null;
  }
}
