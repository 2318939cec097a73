/*
 * Binds five required views of HasSignContractFragment's layout to the fragment's fields by id,
 * and reset nulls them again. The fragment reaches these through ButterKnife.inject in
 * onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HasSignContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HasSignContractFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, so every one of these views must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    // R.id.view is kept as a plain View with no cast, and the fragment hides it in initView.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
    target.titleLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.successLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  /**
   * Clears all five fields that inject sets.
   */
  public static void reset(HasSignContractFragment target) {
    target.recyclerView = null;
    target.divider = null;
    target.titleLayout = null;
    target.successLayout = null;
    target.refreshLayout = null;
  }
}
