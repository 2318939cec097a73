/*
 * Binds the confirm-booking screen's views to fields of ConfirmBookingGoodsActivity and clears
 * them again. inject looks up each view by id in source through the ButterKnife finder and casts
 * it to the field's type. It also wires the back bar and the submit button to the activity's
 * onViewClicked. reset nulls the same eleven fields.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.PasswordView;

public class ConfirmBookingGoodsActivity$$ViewInjector {
    /**
     * findRequiredView fails on a missing id instead of returning null, and the quoted text names
     * the field or method in that failure message. Each cast follows the declared field type, so a
     * layout that uses another widget class for one of these ids throws ClassCastException here.
     */
    public static void inject(ButterKnife.Finder finder, final ConfirmBookingGoodsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        // Both click listeners forward to the same onViewClicked, which tells the back bar and the
        // submit button apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.rlvConfirmBookingGoods = (RecyclerView) finder.findRequiredView(source, R.id.rlv_confirm_booking_goods, "field 'mRlvConfirmBookingGoods'");
        target.tvPriceBalance = (TextView) finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'");
        target.tvTotalPrices = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
        target.tvDiscount = (TextView) finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
        view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
        target.tvSubmitOrder = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
        target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
        target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.rltRlvData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_rlv_data, "field 'rltRlvData'");
    }

    /**
     * Leaves the target with no view references. It has to cover every field that inject sets.
     */
    public static void reset(ConfirmBookingGoodsActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.rlvConfirmBookingGoods = null;
        target.tvPriceBalance = null;
        target.tvTotalPrices = null;
        target.tvDiscount = null;
        target.tvSubmitOrder = null;
        target.passwordView = null;
        target.tvMyBooking = null;
        target.tvNoData = null;
        target.rltRlvData = null;
    }
}
