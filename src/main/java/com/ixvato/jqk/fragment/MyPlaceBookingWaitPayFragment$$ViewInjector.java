/*
 * Binds the three views of MyPlaceBookingWaitPayFragment by id: the booking list, the refresh
 * layout and the no-data layout. inject looks each one up in the source view and casts it, and
 * reset nulls all three fields. The fragment calls reset from onDestroyView.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPlaceBookingWaitPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPlaceBookingWaitPayFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source view. The quoted text only labels that
    // failure message, so it can differ from the real field name.
    view = finder.findRequiredView(source, R.id.rlv_my_place_booking, "field 'mRlvMyPlaceBooking'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Clearing the fields stops the fragment from holding on to views that have been destroyed.
   */
  public static void reset(MyPlaceBookingWaitPayFragment target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
  }
}
