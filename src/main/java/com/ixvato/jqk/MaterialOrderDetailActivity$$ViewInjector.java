/*
 * Binds the views of MaterialOrderDetailActivity's layout to its fields, wires its back button,
 * and later clears those references. inject looks up each view by resource id through
 * ButterKnife's Finder, casts it to the field's type and stores it on the activity. The back
 * layout also gets a click listener that calls onViewClicked, which finishes the activity. reset
 * sets every field that inject filled back to null. inject can only succeed once the views exist
 * in the source it is given, and the fields hold views only between inject and reset.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialOrderDetailActivity$$ViewInjector {
    /**
     * source is the object the Finder searches for views, and target is the activity whose fields
     * are filled. Lookups run top to bottom, so a missing view stops the method partway: earlier
     * fields are already set and later ones stay null.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MaterialOrderDetailActivity target, Object source) {
        View view;
        // findRequiredView throws when no view with this id is found, and the quoted text names
        // the binding in that error. The local variable keeps the view so it can be used both as
        // the field value and as the click source.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // The listener captures the final target, so a click still calls onViewClicked on the same
        // activity instance even after reset has nulled the fields.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked();
                    }
                });
        // Each cast must match the view's real type in the layout. A mismatch raises
        // ClassCastException inside inject and leaves the remaining fields unset.
        target.title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.transationStatusIcon = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
        target.transationStatus = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
        target.transationTime = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
        target.locationIcon = (ImageView) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
        target.takeName = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
        target.takePhone = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
        target.takeLocation = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
        // Only the reference is stored here. The activity sets this list's layout manager in
        // initView and its adapter when the order data arrives.
        target.orderDetailList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
        target.stockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
        target.stockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
        target.pro = (TextView) finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
        target.profit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
        target.textView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
        target.priceSpread = (TextView) finder.findRequiredView(source, R.id.tv_price_spread, "field 'mTvPriceSpread'");
        target.priceSpreadDetail = (TextView) finder.findRequiredView(source, R.id.tv_price_spread_detail, "field 'mTvPriceSpreadDetail'");
        target.buyer = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
        target.orderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.wechatSerialNumber = (TextView) finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
        target.foundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
        target.checkTime = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
        target.deliverTime = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
        target.takeTime = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
        target.signForIcon = (ImageView) finder.findRequiredView(source, R.id.iv_sign_for, "field 'mIvSignFor'");
        target.signForName = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
        target.signForStatus = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_status, "field 'mTvSignForStatus'");
        target.signForTime = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
        target.signForStatusLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus'");
        target.payActual = (TextView) finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
        target.priceSpreadLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_price_spread, "field 'mRltPriceSpread'");
        target.buyerLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_buyer, "field 'mRltBuyer'");
        target.remark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.remarkLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
    }

    /**
     * Drops the activity's references to its views. Listeners already attached, such as the back
     * click, stay on the views themselves. Calling reset before inject only writes nulls over
     * fields that are already null.
     */
    public static void reset(com.ixvato.jqk.MaterialOrderDetailActivity target) {
        target.backLayout = null;
        target.title = null;
        target.transationStatusIcon = null;
        target.transationStatus = null;
        target.transationTime = null;
        target.locationIcon = null;
        target.takeName = null;
        target.takePhone = null;
        target.takeLocation = null;
        target.orderDetailList = null;
        target.stockMoney = null;
        target.stockMoneyDetail = null;
        target.pro = null;
        target.profit = null;
        target.textView5 = null;
        target.priceSpread = null;
        target.priceSpreadDetail = null;
        target.buyer = null;
        target.orderId = null;
        target.wechatSerialNumber = null;
        target.foundTime = null;
        target.checkTime = null;
        target.deliverTime = null;
        target.takeTime = null;
        target.signForIcon = null;
        target.signForName = null;
        target.signForStatus = null;
        target.signForTime = null;
        target.signForStatusLayout = null;
        target.payActual = null;
        target.priceSpreadLayout = null;
        target.buyerLayout = null;
        target.remark = null;
        target.remarkLayout = null;
    }
}
