/*
 * Binds the nickname screen's views to ChangeNickyNameActivity's fields. Clicks on the back area,
 * the clear icon and the save button all go to its single onViewClicked handler, which tells them
 * apart by view id. inject must run after the layout is set, because every lookup is required.
 * reset undoes the field assignments.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeNickyNameActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ChangeNickyNameActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without rlt_back stops injection at this point.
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
    target.etNickyName = (EditText) finder.findRequiredView(source, R.id.et_nicky_name, "field 'mEtNickyName'");
    view = finder.findRequiredView(source, R.id.iv_delete_all, "field 'mIvDeleteAll' and method 'onViewClicked'");
    target.ivDeleteAll = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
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
   * Nulls only the five view fields; the click listeners stay attached to the views.
   */
  public static void reset(ChangeNickyNameActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.etNickyName = null;
    target.ivDeleteAll = null;
    target.btnSave = null;
  }
}
