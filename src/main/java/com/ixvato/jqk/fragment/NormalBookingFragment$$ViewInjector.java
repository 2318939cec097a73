/*
 * Binds the four views of NormalBookingFragment from a source view, and clears them again. inject
 * looks up each id through the Finder, casts it to the field's type, and wires the booking
 * button's click to the fragment's onViewClicked. reset nulls those same fields.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

public class NormalBookingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NormalBookingFragment target, Object source) {
    target.bookingGoodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_booking_goods, "field 'mRlvBookingGoods'");
    target.priceBalanceText = (TextView) finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
    View view;
    // The booking button is both stored in a field and given a listener, so its lookup is kept in
    // a local first. The description names both uses for the Finder's error text.
    view = finder.findRequiredView(source, R.id.btn_booking_now, "field 'mBtnBookingNow' and method 'onViewClicked'");
    target.bookingButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.emptyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
  }

  public static void reset(NormalBookingFragment target) {
    target.bookingGoodsList = null;
    target.priceBalanceText = null;
    target.bookingButton = null;
    target.emptyLayout = null;
  }
}
