/*
 * Binds the views of ChangeSignatureActivity. inject finds the back area, title, save button, edit
 * box and word-count text by id and stores them in the activity's fields. The back area and save
 * button both get a listener that forwards the clicked view to onViewClicked, which tells them
 * apart by id. reset nulls all five fields again.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeSignatureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,final com.ixvato.jqk.ChangeSignatureActivity target, Object source) {
    View view;
    // The description names the field and the handler method, for the library's error message if
    // this required view is absent from the layout.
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
    target.mEtChangeSignature = (EditText) finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
    target.mTvWordCount = (TextView) finder.findRequiredView(source, R.id.tv_word_count, "field 'mTvWordCount'");
  }

  /**
   * Clears each injected reference so the activity no longer holds its views; the click listeners
   * set in inject stay attached to the views.
   */
  public static void reset(com.ixvato.jqk.ChangeSignatureActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mBtnSave = null;
    target.mEtChangeSignature = null;
    target.mTvWordCount = null;
  }
}
