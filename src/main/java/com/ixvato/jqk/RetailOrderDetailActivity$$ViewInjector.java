/*
 * Connects the order-detail activity to its layout. inject looks up each view by resource ID in
 * source through the supplied finder, casts it to the field's widget type and stores it on the
 * activity. For four of the views it also attaches a click listener that forwards to the
 * activity's onViewClicked. reset sets the same fields back to null so the activity stops holding
 * the views. Both methods cover the same list of fields, so adding a view means adding it in both
 * places.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds no state; both methods act only on the target passed in.
 */
public class RetailOrderDetailActivity$$ViewInjector {
	/**
	 * source is the object the finder searches for the IDs. findRequiredView fails with an
	 * exception carrying the quoted description when an ID is absent. If the layout lacks any of
	 * these IDs, injection stops part way and the later fields stay unset.
	 */
	public static void inject(final ButterKnife.Finder finder, final RetailOrderDetailActivity target, Object source) {
		View view;
		// The local view is reused for the four clickable views because the same object is needed
		// both for the field assignment and for setOnClickListener.
		view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
		target.backLayout = (RelativeLayout) view;
		// The anonymous listener captures target, which is why the parameter is final, and passes
		// the clicked view on. onViewClicked tells the four sources apart by view ID.
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Each cast must match the widget class used for that ID in the layout, or a
		// ClassCastException is thrown here.
		target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.transactionStatusIcon = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
		target.transactionStatusText = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
		target.transactionTimeText = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
		target.locationIcon = (ImageView) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
		target.takeNameText = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
		target.takePhoneText = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
		target.takeLocationText = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
		// Goods list; the activity gives it a layout manager and adapter later, once the order
		// detail arrives.
		target.distributionOrderList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
		target.stockMoneyText = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
		target.stockMoneyDetailText = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
		target.proText = (TextView) finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
		target.profitText = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
		target.textView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
		target.priceSpreadText = (TextView) finder.findRequiredView(source, R.id.tv_price_spread, "field 'mTvPriceSpread'");
		target.priceSpreadDetailText = (TextView) finder.findRequiredView(source, R.id.tv_price_spread_detail, "field 'mTvPriceSpreadDetail'");
		target.buyerText = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
		target.orderIdText = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
		target.wechatSerialNumberText = (TextView) finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
		target.foundTimeText = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
		target.checkTimeText = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
		target.deliverTimeText = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
		target.takeTimeText = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
		target.signForIcon = (ImageView) finder.findRequiredView(source, R.id.iv_sign_for, "field 'mIvSignFor'");
		target.signForNameText = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
		target.signForStatusText = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_status, "field 'mTvSignForStatus'");
		target.signForTimeText = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
		// Second clickable view; in the activity, tapping this row opens the logistics screen.
		view = finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus' and method 'onViewClicked'");
		target.signForStatusLayout = (RelativeLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.payActualText = (TextView) finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
		target.priceSpreadLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_price_spread, "field 'mRltPriceSpread'");
		target.buyerLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_buyer, "field 'mRltBuyer'");
		target.remarkText = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
		target.remarkLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
		// The two bottom buttons share onViewClicked, and the activity picks the action from the
		// text it last put on each button.
		view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'mTvCheckLogistics' and method 'onViewClicked'");
		target.checkLogisticsButton = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'");
		target.deleteOrderButton = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.arrowIcon = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
		target.myBookingText = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
		target.bottomStatusLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bottom_status, "field 'rltBottomStatus'");
	}

	/**
	 * Undoes inject by dropping every view reference. The click listeners set in inject are not
	 * removed and stay on the views themselves.
	 */
	public static void reset(RetailOrderDetailActivity target) {
		target.backLayout = null;
		target.titleText = null;
		target.transactionStatusIcon = null;
		target.transactionStatusText = null;
		target.transactionTimeText = null;
		target.locationIcon = null;
		target.takeNameText = null;
		target.takePhoneText = null;
		target.takeLocationText = null;
		target.distributionOrderList = null;
		target.stockMoneyText = null;
		target.stockMoneyDetailText = null;
		target.proText = null;
		target.profitText = null;
		target.textView5 = null;
		target.priceSpreadText = null;
		target.priceSpreadDetailText = null;
		target.buyerText = null;
		target.orderIdText = null;
		target.wechatSerialNumberText = null;
		target.foundTimeText = null;
		target.checkTimeText = null;
		target.deliverTimeText = null;
		target.takeTimeText = null;
		target.signForIcon = null;
		target.signForNameText = null;
		target.signForStatusText = null;
		target.signForTimeText = null;
		target.signForStatusLayout = null;
		target.payActualText = null;
		target.priceSpreadLayout = null;
		target.buyerLayout = null;
		target.remarkText = null;
		target.remarkLayout = null;
		target.checkLogisticsButton = null;
		target.deleteOrderButton = null;
		target.arrowIcon = null;
		target.myBookingText = null;
		target.bottomStatusLayout = null;
	}
}
