/*
 * Binds the views of SalesIndexActivity. inject looks up nine required views by id, casts each to
 * its field's type and stores it on the target. It also makes the back row call
 * target.onViewClicked. reset nulls those nine fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SalesIndexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.SalesIndexActivity target, Object source) {
    View view;
    // The description string names the field and method, for the error ButterKnife raises if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          // The handler takes no arguments, so the clicked view is not passed on.
          target.onViewClicked();
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The seven amount texts are bound here, in the same order they are filled after the request.
    target.inventoryText = (TextView) finder.findRequiredView(source, R.id.tv_inventory, "field 'mTvInventory'");
    target.stockText = (TextView) finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
    target.resaleText = (TextView) finder.findRequiredView(source, R.id.tv_resale, "field 'mTvResale'");
    target.distributionText = (TextView) finder.findRequiredView(source, R.id.tv_distribution, "field 'mTvDistribution'");
    target.firstSaleText = (TextView) finder.findRequiredView(source, R.id.tv_sale_first, "field 'mTvSaleFirst'");
    target.secondSaleText = (TextView) finder.findRequiredView(source, R.id.tv_sale_second, "field 'mTvSaleSecond'");
    target.anticipatedIncomeText = (TextView) finder.findRequiredView(source, R.id.tv_anticipated_income, "field 'mTvAnticipatedIncome'");
  }

  public static void reset(com.ixvato.jqk.SalesIndexActivity target) {
    // Nulls every field set in inject.
    target.backLayout = null;
    target.titleText = null;
    target.inventoryText = null;
    target.stockText = null;
    target.resaleText = null;
    target.distributionText = null;
    target.firstSaleText = null;
    target.secondSaleText = null;
    target.anticipatedIncomeText = null;
  }
}
