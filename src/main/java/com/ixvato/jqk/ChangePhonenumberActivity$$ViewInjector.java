/*
 * Binds the views of ChangePhonenumberActivity. inject looks up each view by id in source, casts
 * it into the activity's package-visible fields, and sends clicks on the back area and the save
 * button to onViewClicked. reset clears the same fields. Both clickable views share one handler,
 * which tells them apart by view id.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePhonenumberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,final com.ixvato.jqk.ChangePhonenumberActivity target, Object source) {
    View view;
    // The description string names the field and method that need this view, for the library's
    // error message when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mEtChangeSignature = (EditText) finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
    target.mLltChangeSignature = (LinearLayout) finder.findRequiredView(source, R.id.llt_change_signature, "field 'mLltChangeSignature'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the activity stops holding those views; the click
   * listeners attached in inject are left in place.
   */
  public static void reset(com.ixvato.jqk.ChangePhonenumberActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mEtChangeSignature = null;
    target.mLltChangeSignature = null;
    target.mBtnSave = null;
  }
}
