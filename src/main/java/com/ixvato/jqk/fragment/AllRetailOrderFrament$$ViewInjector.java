/*
 * Binds the RecyclerView, the empty-state LinearLayout and the SwipeRefreshLayout fields of
 * AllRetailOrderFrament to views by id through the ButterKnife finder, and nulls them in reset.
 */
package com.ixvato.jqk.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

public class AllRetailOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.AllRetailOrderFrament target, Object source) {
    // The texts in quotes name the binding in failure messages only and do not match the field
    // names.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.allLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.easylayout, "field 'mEasylayout'");
  }

  /**
   * Called from the fragment's onDestroyView through ButterKnife.reset.
   */
  public static void reset(com.ixvato.jqk.fragment.AllRetailOrderFrament target) {
    target.recyclerView = null;
    target.allLayout = null;
    target.refreshLayout = null;
  }
}
