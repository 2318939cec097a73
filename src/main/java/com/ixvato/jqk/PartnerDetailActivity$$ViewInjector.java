/*
 * Binds the views of PartnerDetailActivity's layout to its fields and routes taps on the back area
 * to onViewClicked. inject fills the fields and reset clears them again.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartnerDetailActivity$$ViewInjector {
  /**
   * Each required view is found by id in source, cast to the field's declared type and stored on
   * target. findRequiredView throws when an id is absent, so target's layout must already hold all
   * fourteen ids before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final PartnerDetailActivity target, Object source) {
    View view;
    // The back container is kept in a local so that the same view both fills rltBack and receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          
          // Every click on the back area ends in onViewClicked, which finishes the activity.
          target.onViewClicked();
        }
      });
    // The quoted text only labels the lookup in a failure message and does not have to match the
    // field name.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.civHeadviewSuperior = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview_superior, "field 'mCivHeadviewSuperior'");
    target.tvMyBossName = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_name, "field 'mTvMyBossName'");
    target.tvMyBossLevel = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_level, "field 'mTvMyBossLevel'");
    target.tvMyBossDetail = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_detail, "field 'mTvMyBossDetail'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.rlvPartnerList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_partner_list, "field 'mRlvPartnerList'");
    target.rltMineInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_mine_info, "field 'mRltMineInfo'");
    target.tvPartnerList = (TextView) finder.findRequiredView(source, R.id.tv_partner_list, "field 'mTvPartnerList'");
    target.layoutNoData = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
    target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
    target.tvMyBossPhone = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_phone, "field 'tvMyBossPhone'");
    target.layoutHehuorenList = (LinearLayout) finder.findRequiredView(source, R.id.layout_hehuoren_list, "field 'layoutHehuorenList'");
  }

  /**
   * Nulls exactly the fields inject assigned, in the same order, so the activity stops holding its
   * views. The click listener set on the back view is not removed here.
   */
  public static void reset(PartnerDetailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.civHeadviewSuperior = null;
    target.tvMyBossName = null;
    target.tvMyBossLevel = null;
    target.tvMyBossDetail = null;
    target.smartRefreshLayout = null;
    target.rlvPartnerList = null;
    target.rltMineInfo = null;
    target.tvPartnerList = null;
    target.layoutNoData = null;
    target.tvMyBooking = null;
    target.tvMyBossPhone = null;
    target.layoutHehuorenList = null;
  }
}
