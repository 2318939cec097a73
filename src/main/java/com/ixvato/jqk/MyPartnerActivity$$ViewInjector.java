/*
 * Fills MyPartnerActivity's nine view fields from source. Clicks on four views (back, the
 * waiting-review row, the first-level partner entry and the potential-customer entry) all go to
 * the same onViewClicked, which tells them apart by view id. reset nulls the nine fields but
 * leaves the listeners attached.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.ButterKnife;

public class MyPartnerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MyPartnerActivity target, Object source) {
    // One local is reused for every lookup, and each result is cast to the field's type right
    // after.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.civ_headview_superior, "field 'civHeadviewSuperior'");
    target.civHeadviewSuperior = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_superior_name, "field 'tvSuperiorName'");
    target.tvSuperiorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_superior_level, "field 'tvSuperiorLevel'");
    target.tvSuperiorLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_superior_phone, "field 'tvSuperiorPhone'");
    target.tvSuperiorPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wait_check_num, "field 'tvWaitCheckNum'");
    target.tvWaitCheckNum = (TextView) view;
    // Looked up by R.id.refreshLayout but stored in smartRefreshLayout, as the quoted description
    // says.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_second_partner, "field 'rlvSecondPartner'");
    target.rlvSecondPartner = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) view;
    // The four listeners are separate objects that all call onViewClicked with the clicked view,
    // so the activity's id switch must cover each of these ids.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlt_wait_check is not kept in a field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.rlt_wait_check, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_partner, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_potential_customer, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears only the fields bound above; nothing is removed from the clickable views.
   */
  public static void reset(com.ixvato.jqk.MyPartnerActivity target) {
    target.tvTitle = null;
    target.civHeadviewSuperior = null;
    target.tvSuperiorName = null;
    target.tvSuperiorLevel = null;
    target.tvSuperiorPhone = null;
    target.tvWaitCheckNum = null;
    target.smartRefreshLayout = null;
    target.rlvSecondPartner = null;
    target.layoutNoData = null;
  }
}
