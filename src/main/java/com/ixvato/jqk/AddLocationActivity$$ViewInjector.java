/*
 * Looks up each required view in source through the Finder, stores nine widgets into
 * AddLocationActivity's package-visible fields, and gives six views a listener that forwards to
 * target.onViewClicked, which tells them apart by view id. The description string passed with each
 * lookup names the field and/or method, and ButterKnife puts it in the exception it throws when
 * the view is missing from the layout. reset clears the same fields but does not detach the
 * listeners.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's fields to views found in source and attaches the click handlers.
 */
public class AddLocationActivity$$ViewInjector {
  /**
   * Each listener passes the clicked view through unchanged, so the single onViewClicked method
   * can switch on its id. The order of lookups does not matter, but every id must exist in the
   * inflated layout or injection stops at the first missing one.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.AddLocationActivity target, Object source) {
    View view;
    // The back row only gets a click handler; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    target.consigneeEdit = (EditText) finder.findRequiredView(source, R.id.et_consignee, "field 'consigneeEdit'");
    target.phoneEdit = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'phoneEdit'");
    // The same view reference is used both as the field value and as the click target, so
    // domesticText is the tab that receives the tap.
    view = finder.findRequiredView(source, R.id.tv_domestic, "field 'domesticText' and method 'onViewClicked'");
    target.domesticText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_foreign, "field 'foreignText' and method 'onViewClicked'");
    target.foreignText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_region, "field 'regionLayout' and method 'onViewClicked'");
    target.regionLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.regionText = (TextView) finder.findRequiredView(source, R.id.tv_region, "field 'regionText'");
    target.addressEdit = (EditText) finder.findRequiredView(source, R.id.et_address, "field 'addressEdit'");
    // The clickable row and the icon it updates are separate views: taps land on llt_default,
    // while onViewClicked changes the image on iv_default bound below.
    view = finder.findRequiredView(source, R.id.llt_default, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.defaultIcon = (ImageView) finder.findRequiredView(source, R.id.iv_default, "field 'defaultIcon'");
    // The save button has no field, only the click route into save.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only fields are nulled; the anonymous listeners set in inject stay attached to their views and
   * keep their reference to target.
   */
  public static void reset(com.ixvato.jqk.AddLocationActivity target) {
    target.titleText = null;
    target.consigneeEdit = null;
    target.phoneEdit = null;
    target.domesticText = null;
    target.foreignText = null;
    target.regionLayout = null;
    target.regionText = null;
    target.addressEdit = null;
    target.defaultIcon = null;
  }
}
