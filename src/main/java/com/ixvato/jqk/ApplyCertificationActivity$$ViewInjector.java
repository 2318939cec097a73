/*
 * Wires up ApplyCertificationActivity: seven view fields are taken from source, and five views
 * (back, the two country tabs, the region row and submit) share one listener that forwards the
 * clicked view to onViewClicked, which tells them apart by id. reset clears the fields only; the
 * listeners stay set.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ApplyCertificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyCertificationActivity target, Object source) {
    View view;
    // A single listener instance serves every clickable view, because it passes the clicked view
    // on and onViewClicked switches on its id.
    View.OnClickListener click = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    // Each tab is used both as a field and as a click target, so the same view reference is
    // assigned and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_domestic, "field 'domesticText' and method 'onViewClicked'");
    target.domesticText = (TextView) view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_foreign, "field 'foreignText' and method 'onViewClicked'");
    target.foreignText = (TextView) view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.rlt_region, "field 'regionLayout' and method 'onViewClicked'");
    target.regionLayout = (RelativeLayout) view;
    view.setOnClickListener(click);
    target.regionText = (TextView) finder.findRequiredView(source, R.id.tv_region, "field 'regionText'");
    target.nameEdit = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'nameEdit'");
    target.idCardEdit = (EditText) finder.findRequiredView(source, R.id.et_id_card, "field 'idCardEdit'");
    // The back and submit views keep no field, but they are still required, so a layout without
    // them fails injection.
    finder.<View>findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(click);
    finder.<View>findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'").setOnClickListener(click);
  }

  public static void reset(ApplyCertificationActivity target) {
    target.titleText = null;
    target.domesticText = null;
    target.foreignText = null;
    target.regionLayout = null;
    target.regionText = null;
    target.nameEdit = null;
    target.idCardEdit = null;
  }
}
