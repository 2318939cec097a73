/*
 * Binds the list screen's views into a LearningCenterListActivity and wires its clickable views,
 * and reset can clear those fields again. inject looks up each view by id in the given source
 * through the Finder, casts it to the field's type and stores it on the target. Four of them (back
 * layout, search button, learning-center row and delete icon) also get a click listener that
 * forwards the clicked view to target.onViewClicked, which tells them apart by id. reset nulls
 * every field that inject set, so the activity keeps no view references afterwards.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearningCenterListActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted description names the
   * field and method in that failure, so a layout lacking any of these ids stops injection instead
   * of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final LearningCenterListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // The listener captures the final target, and each wired view passes itself as v so
    // onViewClicked can switch on v.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target. recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_learning_center_list, "field 'mRlvLearningCenterList'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.myBookingView = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.searchEditText = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.searchLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.searchButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_learning_center, "field 'mLltLearningCenter' and method 'onViewClicked'");
    target.learningCenterLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.deleteIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls the same eleven fields that inject assigns; the click listeners stay attached to the
   * views themselves.
   */
  public static void reset(LearningCenterListActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target. recyclerView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
    target.myBookingView = null;
    target.searchEditText = null;
    target.searchLayout = null;
    target.searchButton = null;
    target.learningCenterLayout = null;
    target.deleteIcon = null;
  }
}
