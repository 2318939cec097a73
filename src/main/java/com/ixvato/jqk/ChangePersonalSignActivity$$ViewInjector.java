/*
 * Binds the signature screen's views to ChangePersonalSignActivity's fields. Clicks on the back
 * area and the save button go to its onViewClicked, which tells them apart by view id. The
 * signature box, its container and the word-count label are bound as fields without listeners.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePersonalSignActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ChangePersonalSignActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.etChangeSignature = (EditText) finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
    target.lltChangeSignature = (LinearLayout) finder.findRequiredView(source, R.id.llt_change_signature, "field 'mLltChangeSignature'");
    target.tvWordCount = (TextView) finder.findRequiredView(source, R.id.tv_word_count, "field 'mTvWordCount'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.btnSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the six fields set by inject; the listeners on the back area and the save button are
   * not removed.
   */
  public static void reset(ChangePersonalSignActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.etChangeSignature = null;
    target.lltChangeSignature = null;
    target.tvWordCount = null;
    target.btnSave = null;
  }
}
