/*
 * Connects DividendActivity to its inflated layout. inject looks up each view by id in source and
 * casts it into the matching field. It gives the back button and the integral entry click
 * listeners that both call onViewClicked with the clicked view, and that method tells them apart
 * by id. reset clears only the view fields, so the listeners stay on the views.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DividendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.DividendActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_dividend, "field 'rlvDividend'");
    target.rlvDividend = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  public static void reset(com.ixvato.jqk.DividendActivity target) {
    target.tvTitle = null;
    target.rlvDividend = null;
    target.layoutNoData = null;
  }
}
