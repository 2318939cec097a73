/*
 * Binds the order-detail screen's views to fields of MyDeliverOrderDetailActivity and releases
 * them again. inject looks up each view by resource id in source through the ButterKnife finder,
 * casts it to the field's widget type and stores it on the target. The four clickable views also
 * get listeners, and each forwards to target.onViewClicked, which tells them apart by view id.
 * reset sets the same fields back to null. inject needs the views to already exist in source, so
 * it must run after the content view is set, and any field read after reset is null.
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
 * Holds only static methods, so the activity to bind is passed in on each call and one class
 * serves every instance.
 */
public class MyDeliverOrderDetailActivity$$ViewInjector {
  /**
   * source is the object searched for views. Each lookup is required, so a layout missing any of
   * these ids makes inject fail at that lookup, and the quoted text names the field and method in
   * that failure. Fields assigned before the failing lookup keep their values.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MyDeliverOrderDetailActivity target, Object source) {
    View view;
    // The shared local view is reused for the clickable views so the same reference can be both
    // stored in a field and given a listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // The listener captures target, which is why the parameter is final, and passes the clicked
    // view on; onViewClicked switches on that view's id, so this one closes the screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Each plain field is a lookup plus a cast, so a view of another widget type under this id
    // would fail here with a ClassCastException.
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.statusImage = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
    target.transactionTimeText = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
    target.locationImage = (ImageView) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.takeNameText = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
    target.takePhoneText = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
    target.takeLocationText = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
    target.orderDetailRecycler = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
    target.stockMoneyText = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
    target.stockMoneyDetailText = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
    target.proText = (TextView) finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
    target.profitText = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.buyerText = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
    target.orderIdText = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.foundTimeText = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
    target.checkTimeText = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
    target.deliverTimeText = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    target.takeTimeText = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
    // Second click target; onViewClicked chooses between cancelling and showing logistics by
    // reading this view's current label.
    view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'mTvCheckLogistics' and method 'onViewClicked'");
    target.checkLogisticsButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // onViewClicked also acts on this view by its label: deleting the order or confirming receipt.
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'");
    target.deleteOrderButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.carImage = (ImageView) finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
    target.takeInfosText = (TextView) finder.findRequiredView(source, R.id.tv_take_infos, "field 'mTvTakeInfos'");
    target.takeTimeDetailText = (TextView) finder.findRequiredView(source, R.id.tv_take_time_detail, "field 'mTvTakeTimeDetail'");
    // Clicking the logistics summary row opens the logistics screen for the current order id.
    view = finder.findRequiredView(source, R.id.rlt_take_infos, "field 'mRltTakeInfos' and method 'onViewClicked'");
    target.takeInfosLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // headerText is found by the generic layout id textView5; only this line links that id to the
    // field.
    target.headerText = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.wechatSerialText = (TextView) finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
    target.payInfactText = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.remarkLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
    target.remarkText = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.reasonText = (TextView) finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.photosRecycler = (RecyclerView) finder.findRequiredView(source, R.id.rlv_photos, "field 'mRlvPhotos'");
    target.reasonLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_reason, "field 'mLltReason'");
    target.failReasonText = (TextView) finder.findRequiredView(source, R.id.tv_fail_reason, "field 'mTvFailReason'");
    target.arrowImage = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
  }

  /**
   * Nulls every field that inject assigns, the same set of fields; the click listeners stay
   * attached to the views, since nothing here removes them.
   */
  public static void reset(com.ixvato.jqk.MyDeliverOrderDetailActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.statusImage = null;
    target.statusText = null;
    target.transactionTimeText = null;
    target.locationImage = null;
    target.takeNameText = null;
    target.takePhoneText = null;
    target.takeLocationText = null;
    target.orderDetailRecycler = null;
    target.stockMoneyText = null;
    target.stockMoneyDetailText = null;
    target.proText = null;
    target.profitText = null;
    target.buyerText = null;
    target.orderIdText = null;
    target.foundTimeText = null;
    target.checkTimeText = null;
    target.deliverTimeText = null;
    target.takeTimeText = null;
    target.checkLogisticsButton = null;
    target.deleteOrderButton = null;
    target.carImage = null;
    target.takeInfosText = null;
    target.takeTimeDetailText = null;
    target.takeInfosLayout = null;
    target.headerText = null;
    target.wechatSerialText = null;
    target.payInfactText = null;
    target.remarkLayout = null;
    target.remarkText = null;
    target.reasonText = null;
    target.photosRecycler = null;
    target.reasonLayout = null;
    target.failReasonText = null;
    target.arrowImage = null;
  }
}
