/*
 * Binds the verification screen's views to the fields of a SignContractInfoVerify instance and
 * detaches them again. inject looks up each view by id in source, casts it to the field's type and
 * assigns it. It also sends clicks on the back area and on the submit view to the target's
 * onViewClicked. reset nulls every field so the instance stops holding the views.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractInfoVerify$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SignContractInfoVerify target, Object source)
  {
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field and method in that error.
    View backView = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = ((RelativeLayout)backView);
    backView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    View submitView = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.btnSubmit = ((TextView)submitView);
    submitView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.etName = ((EditText)finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"));
    target.etIdNumber = ((EditText)finder.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber'"));
    target.etPhone = ((EditText)finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"));
    target.etEmail = ((EditText)finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"));
  }

  public static void reset(SignContractInfoVerify target)
  {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etPhone = null;
    target.etEmail = null;
  }
}
