/*
 * Binds the address-management activity's views by resource id, with each required lookup failing
 * with its description string if the id is missing from the layout. The back row and the add
 * button both forward clicks to the activity's single onViewClicked handler, which switches on the
 * view id. reset sets the same five fields to null.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LocationManageActivity$$ViewInjector {
  /**
   * Must run after the activity's layout is set, because findRequiredView looks each id up in
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.LocationManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // The back row and the add button share one listener target, so any new clickable view needs
    // its own case in onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_receiver_list, "field 'mRlvReceiverList'");
    target.receiverList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
    target.addAddressButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    target.emptyLayout = (RelativeLayout) view;
  }

  public static void reset(com.ixvato.jqk.LocationManageActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.receiverList = null;
    target.addAddressButton = null;
    target.emptyLayout = null;
  }
}
