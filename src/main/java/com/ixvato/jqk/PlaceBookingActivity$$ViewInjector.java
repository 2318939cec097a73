/*
 * Binds PlaceBookingActivity to its layout. inject looks up each required view in source by id and
 * stores the ten display views in the activity's fields. It also hangs one shared click listener
 * on the back, my-booking, previous-month, next-month and booking views; the listener passes the
 * clicked view to onViewClicked, which tells them apart by id. reset clears the stored fields
 * again.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceBookingActivity$$ViewInjector {
  /**
   * inject must run after the layout is set, because every lookup is required. A missing id fails
   * with a message naming the field or method given in the last argument, and each cast fails if
   * the view under that id has another type.
   */
  public static void inject(ButterKnife.Finder finder, final PlaceBookingActivity target, Object source) {
    // A single listener instance serves all five clickable views, since onViewClicked receives the
    // clicked view and switches on its id.
    View.OnClickListener click = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    finder.<View>findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(click);
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    finder.<View>findRequiredView(source, R.id.tv_my_booking, "method 'onViewClicked'").setOnClickListener(click);
    target.roomTabs = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'roomTabs'");
    target.roomNameText = (TextView) finder.findRequiredView(source, R.id.tv_room_name, "field 'roomNameText'");
    target.roomAddressText = (TextView) finder.findRequiredView(source, R.id.tv_room_address, "field 'roomAddressText'");
    target.roomCapacityText = (TextView) finder.findRequiredView(source, R.id.tv_room_capacity, "field 'roomCapacityText'");
    target.roomDescText = (TextView) finder.findRequiredView(source, R.id.tv_room_desc, "field 'roomDescText'");
    finder.<View>findRequiredView(source, R.id.tv_last_month, "method 'onViewClicked'").setOnClickListener(click);
    target.monthText = (TextView) finder.findRequiredView(source, R.id.tv_month, "field 'monthText'");
    finder.<View>findRequiredView(source, R.id.tv_next_month, "method 'onViewClicked'").setOnClickListener(click);
    target.dateRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_date, "field 'dateRecyclerView'");
    target.timeRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_time, "field 'timeRecyclerView'");
    target.totalPricesText = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'totalPricesText'");
    finder.<View>findRequiredView(source, R.id.tv_booking, "method 'onViewClicked'").setOnClickListener(click);
  }

  /**
   * reset nulls only the fields; the click listeners set by inject stay on their views.
   */
  public static void reset(PlaceBookingActivity target) {
    target.titleText = null;
    target.roomTabs = null;
    target.roomNameText = null;
    target.roomAddressText = null;
    target.roomCapacityText = null;
    target.roomDescText = null;
    target.monthText = null;
    target.dateRecyclerView = null;
    target.timeRecyclerView = null;
    target.totalPricesText = null;
  }
}
