/*
 * Binds the views of PromotionSuitConfirmBookingActivity by resource id into its fields, looking
 * each one up in source through the ButterKnife finder. It also routes clicks on the back button
 * and on the submit text to the activity's onViewClicked(View). inject has to run once the layout
 * exists, because findRequiredView fails for an id it cannot find. reset nulls every field that
 * inject set, so the activity no longer holds these views.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.PasswordView;

public class PromotionSuitConfirmBookingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PromotionSuitConfirmBookingActivity target, Object source) {
    View view;
    // Both click listeners pass the clicked view on, so onViewClicked can tell rlt_back from
    // tv_submit_order by id.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rlvConfirmBookingGood = (RecyclerView) finder.findRequiredView(source, R.id.rlv_confirm_booking_good, "field 'mRlvConfirmBookingGood'");
    target.etRemark = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.tvPriceBalance = (TextView) finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
    target.tvTotalPrices = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The password view gets no listener here; the activity wires its input and hide callbacks
    // itself.
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
  }

  /**
   * Clears exactly the eight fields that inject assigns; a field added to inject must also be
   * cleared here.
   */
  public static void reset(PromotionSuitConfirmBookingActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvConfirmBookingGood = null;
    target.etRemark = null;
    target.tvPriceBalance = null;
    target.tvTotalPrices = null;
    target.tvSubmitOrder = null;
    target.passwordView = null;
  }
}
