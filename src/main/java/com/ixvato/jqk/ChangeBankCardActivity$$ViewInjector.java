/*
 * Binds ChangeBankCardActivity's fields to views looked up by id in a source and attaches click
 * listeners. The back row, the bank picker row and the confirm button each keep a field and
 * forward clicks to the activity's onViewClicked, which tells them apart by view id.
 * findRequiredView reports the given description when a view is missing. reset clears every field
 * but leaves the listeners on the views.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.MyClickButton;

public class ChangeBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeBankCardActivity target, Object source) {
    // One local is reused for each view that needs both a field assignment and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rltName = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_name, "field 'mRltName'");
    target.tvBank = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    // Clicks on this row reach onViewClicked, which opens the bank picker.
    view = finder.findRequiredView(source, R.id.rlt_select_bank, "field 'mRltSelectBank' and method 'onViewClicked'");
    target.rltSelectBank = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.rltBankCard = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank_card, "field 'mRltBankCard'");
    // Clicks on this button reach onViewClicked, which runs the submit logic.
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.etBankCardId = (EditText) finder.findRequiredView(source, R.id.et_bank_card_id, "field 'mEtBankCardId'");
    // The layout's view id is held as viewDivider, which initData hides in the bind flow.
    target.viewDivider = (View) finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.tvIsBank = (TextView) finder.findRequiredView(source, R.id.tv_is_bank, "field 'mTvIsBank'");
    target.rltShowBank = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_show_bank, "field 'mRltShowBank'");
    // Bound as MyClickButton so the activity can register its checked-change listener on it in
    // initListener.
    target.switchBankList = (MyClickButton) finder.findRequiredView(source, R.id.slideswitch_bank_list, "field 'mSlideswitchBankList'");
    target.tvIsPaypal = (TextView) finder.findRequiredView(source, R.id.tv_is_paypal, "field 'mTvIsPaypal'");
  }

  public static void reset(ChangeBankCardActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rltName = null;
    target.tvBank = null;
    target.rltSelectBank = null;
    target.rltBankCard = null;
    target.btnConfirmAdd = null;
    target.tvName = null;
    target.etBankCardId = null;
    target.viewDivider = null;
    target.tvIsBank = null;
    target.rltShowBank = null;
    target.switchBankList = null;
    target.tvIsPaypal = null;
  }
}
