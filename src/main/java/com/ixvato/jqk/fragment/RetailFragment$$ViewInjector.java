/*
 * Binds RetailFragment's view fields to the views of an inflated layout and releases them again.
 * inject looks up each id through the supplied ButterKnife.Finder against source, casts the result
 * to the field's declared type and stores it on target. For ten of those views it also installs a
 * click listener that forwards to target.onViewClicked, so one method in the fragment handles all
 * their taps. reset sets every field that inject assigned back to null. inject must therefore run
 * before the fragment touches any of these fields, and nothing may read them after reset.
 */
package com.ixvato.jqk.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

/**
 * Holds only static methods. ButterKnife.inject and ButterKnife.reset in RetailFragment reach this
 * class through the target's class name plus the $$ViewInjector suffix, so renaming or moving the
 * fragment also requires renaming this class.
 */
public class RetailFragment$$ViewInjector {
  /**
   * The finder decides how an id is resolved against source; here source is the inflated root view
   * that the fragment passes in. target is final because the anonymous listeners below capture it,
   * and each listener keeps the fragment reachable for as long as its view holds the listener.
   */
  public static void inject(final ButterKnife.Finder finder, final com.ixvato.jqk.fragment.RetailFragment target, Object source) {
    // findRequiredView never hands back null: when the id is absent from source it throws, and the
    // quoted text only names the binding in that error. The names inside the quotes are message
    // text and do not have to match the field that is assigned. The cast throws ClassCastException
    // if the layout declares a different view type for this id.
    target.settingIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
    target.msgIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg'");
    android.view.View civ_headview;
    // For clickable views the lookup is kept in a local so the same View can be stored in the
    // field and also given a listener. The cast is needed only for the field; the listener is
    // attached to the plain View.
    civ_headview = finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview' and method 'onViewClicked'");
    target.headView = (de.hdodenhof.circleimageview.CircleImageView) civ_headview;
    civ_headview.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          // Every clickable view routes to this one method, and onViewClicked tells the views
          // apart by view.getId(). That is why the listener passes the tapped view instead of a
          // fixed id.
          target.onViewClicked(view);
        }
      });
    android.view.View llt_my_order;
    // llt_my_order gets a listener here, as llt_other does below, but onViewClicked has no case
    // for either id. Taps on them reach the method and change nothing.
    llt_my_order = finder.findRequiredView(source, R.id.llt_my_order, "field 'mLltMyOrder' and method 'onViewClicked'");
    target.myOrderLayout = (android.widget.LinearLayout) llt_my_order;
    llt_my_order.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View tv_check_all_order;
    // The check-all text is both a field and a click target; onViewClicked opens the retail order
    // list for it, or the login screen for a guest.
    tv_check_all_order = finder.findRequiredView(source, R.id.tv_check_all_order, "field 'mTvCheckAllOrder' and method 'onViewClicked'");
    target.checkAllOrderText = (android.widget.TextView) tv_check_all_order;
    tv_check_all_order.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View llt_other;
    llt_other = finder.findRequiredView(source, R.id.llt_other, "field 'mLltOther' and method 'onViewClicked'");
    target.otherLayout = (android.widget.LinearLayout) llt_other;
    llt_other.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    // The grids are plain lookups here with no listeners; RetailFragment gives each one a
    // SimpleAdapter and an item-click listener in initView.
    target.myOrderGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_my_order, "field 'mGvMyOrder'");
    target.otherGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_other, "field 'mGvOther'");
    target.myWalletGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_my_wallet, "field 'mGvMyWallet'");
    target.orderGoodsGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_order_goods, "field 'mGvOrderGoods'");
    target.distributionManageGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_distribution_manage, "field 'mGvDistributionManage'");
    target.deliverGoodsGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_deliver_goods, "field 'mGvDeliverGoods'");
    target.settleAccountsGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_settle_accounts, "field 'mGvSettleAccounts'");
    // These RelativeLayout cards are the sections whose visibility initLevelIdView switches
    // according to login state and level id.
    target.walletCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_wallet, "field 'mRltWallet'");
    target.orderGoodsCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_order_goods, "field 'mRltOrderGoods'");
    target.distributionManageCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_distribution_manage, "field 'mRltDistributionManage'");
    target.deliverGoodsCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_deliver_goods, "field 'mRltDeliverGoods'");
    target.settleAccountsCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_settle_accounts, "field 'mRltSettleAccounts'");
    target.businessIncomeCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_business_income, "field 'mRltBusinessIncome'");
    target.myOrderCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_my_order, "field 'mRltMyOrder'");
    target.otherCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_other, "field 'mRltOther'");
    android.view.View llt_setting;
    llt_setting = finder.findRequiredView(source, R.id.llt_setting, "field 'mLltSetting' and method 'onViewClicked'");
    target.settingLayout = (android.widget.LinearLayout) llt_setting;
    llt_setting.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View llt_msg;
    llt_msg = finder.findRequiredView(source, R.id.llt_msg, "field 'mLltMsg' and method 'onViewClicked'");
    target.msgLayout = (android.widget.LinearLayout) llt_msg;
    llt_msg.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View rlt_distribution_order;
    rlt_distribution_order = finder.findRequiredView(source, R.id.rlt_distribution_order, "field 'mRltDistributionOrder' and method 'onViewClicked'");
    // The view is cast to LinearLayout, so the layout must declare this id as a LinearLayout. The
    // same applies to the other three order panels below.
    target.distributionOrderLayout = (android.widget.LinearLayout) rlt_distribution_order;
    rlt_distribution_order.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View rlt_distribution_replacement_order;
    rlt_distribution_replacement_order = finder.findRequiredView(source, R.id.rlt_distribution_replacement_order, "field 'mRltDistributionReplacementOrder' and method 'onViewClicked'");
    target.distributionReplacementOrderLayout = (android.widget.LinearLayout) rlt_distribution_replacement_order;
    rlt_distribution_replacement_order.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View rlt_retail_order;
    rlt_retail_order = finder.findRequiredView(source, R.id.rlt_retail_order, "field 'mRltRetailOrder' and method 'onViewClicked'");
    target.retailOrderLayout = (android.widget.LinearLayout) rlt_retail_order;
    rlt_retail_order.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    android.view.View rlt_retail_replacement_order;
    rlt_retail_replacement_order = finder.findRequiredView(source, R.id.rlt_retail_replacement_order, "field 'mRltRetailReplacementOrder' and method 'onViewClicked'");
    target.retailReplacementOrderLayout = (android.widget.LinearLayout) rlt_retail_replacement_order;
    rlt_retail_replacement_order.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    // businessPhoneCard is set by initLevelIdView and can be set again by initUserInfo's response,
    // depending on the parent user id it reports.
    target.businessPhoneCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_business_phone, "field 'mRltBusinessPhone'");
    target.settingContainer = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_setting, "field 'mRltSetting'");
    // nicknameText, like inviteCodeText, earningText and the four order-count texts below, is
    // filled from the server response in initMyInfos or initUserInfo.
    target.nicknameText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.businessIncomeLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_business_income, "field 'mLltBusinessIncome'");
    target.distributionOrderText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_distribution_order, "field 'mTvDistributionOrder'");
    target.distributionReplacementOrderText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_distribution_replacement_order, "field 'mTvDistributionReplacementOrder'");
    target.retailOrderText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_retail_order, "field 'mTvRetailOrder'");
    target.retailReplacementOrderText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_retail_replacement_order, "field 'mTvRetailReplacementOrder'");
    target.otherDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_other_detail, "field 'mLltOtherDetail'");
    target.businessPhoneLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_business_phon, "field 'mLltBusinessPhon'");
    // phoneText receives the number from the sticky PhoneEvent in getPhone and the stored
    // "Business_phone" preference in initLevelIdView.
    target.phoneText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.myWalletLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_my_wallet, "field 'mLltMyWallet'");
    target.myWalletDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_my_wallet_detail, "field 'mLltMyWalletDetail'");
    target.orderGoodsLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_order_goods, "field 'mLltOrderGoods'");
    target.orderGoodsDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_order_goods_detail, "field 'mLltOrderGoodsDetail'");
    target.distributionManageLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_distribution_manage, "field 'mLltDistributionManage'");
    target.distributionManageDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_distribution_manage_detail, "field 'mLltDistributionManageDetail'");
    target.deliverGoodsLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_deliver_goods, "field 'mLltDeliverGoods'");
    target.deliverGoodsDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_deliver_goods_detail, "field 'mLltDeliverGoodsDetail'");
    target.settleAccountsLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_settle_accounts, "field 'mLltSettleAccounts'");
    target.settleAccountsDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_settle_accounts_detail, "field 'mLltSettleAccountsDetail'");
    target.grantAgencyGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_grant_agency, "field 'mGvGrantAgency'");
    target.grantAgencyLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_grant_agency, "field 'mRltGrantAgency'");
    target.inviteCodeText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.earningText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_earning, "field 'mTvEarning'");
    // typeText holds the level label that initLevel writes.
    target.typeText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.inviteCodeLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_inite_code, "field 'initeCodeLayout'");
    target.headViewLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.layout_civ_headview, "field 'mLayoutCivHeadview'");
    target.othersLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_others, "field 'mLltOthers'");
    target.othersGrid = (com.ixvato.jqk.view.ScrollGridView) finder.findRequiredView(source, R.id.gv_others, "field 'mGvOthers'");
    target.othersDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_others_detail, "field 'mLltOthersDetail'");
    target.othersCard = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_others, "field 'mRltOthers'");
    target.codeText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    // showLoginLayout is made visible only in initLevelIdView's guest branch.
    target.showLoginLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_show_login, "field 'rltShowLogin'");
    target.userDesLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_user_des, "field 'rltUserDes'");
    target.retailTopLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_retail_top, "field 'rltRetailTop'");
    // initLevelIdView casts this view's layout params to LinearLayout.LayoutParams, so its parent
    // in the layout must be a LinearLayout.
    target.retailItemsLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_retail_items, "field 'rltRetailItems'");
  }

  /**
   * Drops the fragment's references to the views so the destroyed view tree is no longer held
   * through these fields. The click listeners set in inject stay on the views themselves.
   * RetailFragment calls this from onDestroyView; any method call on one of these fields before
   * the next inject then throws NullPointerException.
   */
  public static void reset(com.ixvato.jqk.fragment.RetailFragment target) {
    // Each field that inject assigns is cleared here. A field added to inject also needs a line
    // here, or the fragment keeps that view alive after its view is destroyed.
    target.settingIcon = null;
    target.msgIcon = null;
    target.headView = null;
    target.myOrderLayout = null;
    target.checkAllOrderText = null;
    target.otherLayout = null;
    target.myOrderGrid = null;
    target.otherGrid = null;
    target.myWalletGrid = null;
    target.orderGoodsGrid = null;
    target.distributionManageGrid = null;
    target.deliverGoodsGrid = null;
    target.settleAccountsGrid = null;
    target.walletCard = null;
    target.orderGoodsCard = null;
    target.distributionManageCard = null;
    target.deliverGoodsCard = null;
    target.settleAccountsCard = null;
    target.businessIncomeCard = null;
    target.myOrderCard = null;
    target.otherCard = null;
    target.settingLayout = null;
    target.msgLayout = null;
    target.distributionOrderLayout = null;
    target.distributionReplacementOrderLayout = null;
    target.retailOrderLayout = null;
    target.retailReplacementOrderLayout = null;
    target.businessPhoneCard = null;
    target.settingContainer = null;
    target.nicknameText = null;
    target.businessIncomeLayout = null;
    target.distributionOrderText = null;
    target.distributionReplacementOrderText = null;
    target.retailOrderText = null;
    target.retailReplacementOrderText = null;
    target.otherDetailLayout = null;
    target.businessPhoneLayout = null;
    target.phoneText = null;
    target.myWalletLayout = null;
    target.myWalletDetailLayout = null;
    target.orderGoodsLayout = null;
    target.orderGoodsDetailLayout = null;
    target.distributionManageLayout = null;
    target.distributionManageDetailLayout = null;
    target.deliverGoodsLayout = null;
    target.deliverGoodsDetailLayout = null;
    target.settleAccountsLayout = null;
    target.settleAccountsDetailLayout = null;
    target.grantAgencyGrid = null;
    target.grantAgencyLayout = null;
    target.inviteCodeText = null;
    target.earningText = null;
    target.typeText = null;
    target.inviteCodeLayout = null;
    target.headViewLayout = null;
    target.othersLayout = null;
    target.othersGrid = null;
    target.othersDetailLayout = null;
    target.othersCard = null;
    target.codeText = null;
    target.showLoginLayout = null;
    target.userDesLayout = null;
    target.retailTopLayout = null;
    target.retailItemsLayout = null;
  }
}
