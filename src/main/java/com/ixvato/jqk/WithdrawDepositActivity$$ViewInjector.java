/*
 * Binds the views of WithdrawDepositActivity's layout to its fields and wires its click handling,
 * in the form of a ButterKnife generated injector. inject looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. The back row, the
 * withdraw-all text and the confirm button also get a listener that forwards to
 * target.onViewClicked. reset clears the same seventeen fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.PasswordView;

public class WithdrawDepositActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is absent, so every one of these
   * views must exist in the inflated layout. Each cast assumes the id names a view of the field's
   * type; otherwise a ClassCastException is thrown.
   */
  public static void inject(final ButterKnife.Finder finder, final com.ixvato.jqk.WithdrawDepositActivity target, Object source) {
    View view;
    // The local view is reused so that one lookup both fills the field and receives the listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // All three listeners forward to the same handler, which tells the views apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_deposit_all, "field 'mTvWithdrawDepositAll' and method 'onViewClicked'");
    target.withdrawAllText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm_withdraw_deposit, "field 'mBtnConfirmWithdrawDeposit' and method 'onViewClicked'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.moneyInput = (EditText) finder.findRequiredView(source, R.id.et_input_money, "field 'mEtInputMoney'");
    target.withdrawLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_withdraw_deposit, "field 'mLltWithdrawDeposit'");
    target.withdrawContainer = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_withdraw_deposit, "field 'mRltWithdrawDeposit'");
    target.moneyText = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.cardIdText = (TextView) finder.findRequiredView(source, R.id.tv_bank_card_id, "field 'mTvBankCardId'");
    target.bankText = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.feeText = (TextView) finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
    target.bankCardCodeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank_card_code, "field 'mRltBankCardCode'");
    target.bankLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank, "field 'mRltBank'");
    target.divider = (View) finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.dividerRight = (View) finder.findRequiredView(source, R.id.viewr, "field 'mViewr'");
  }

  /**
   * Drops every view reference set by inject so the target no longer holds the views; listeners
   * already set on the views are left in place.
   */
  public static void reset(com.ixvato.jqk.WithdrawDepositActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.withdrawAllText = null;
    target.confirmButton = null;
    target.passwordView = null;
    target.moneyInput = null;
    target.withdrawLinearLayout = null;
    target.withdrawContainer = null;
    target.moneyText = null;
    target.nameText = null;
    target.cardIdText = null;
    target.bankText = null;
    target.feeText = null;
    target.bankCardCodeLayout = null;
    target.bankLayout = null;
    target.divider = null;
    target.dividerRight = null;
  }
}
