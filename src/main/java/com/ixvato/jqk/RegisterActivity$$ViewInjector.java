/*
 * Binds RegisterActivity's view fields to views looked up in source, and wires the two tab
 * containers to the activity's single click handler; reset undoes the field binding. Every lookup
 * goes through findRequiredView, which fails when its id is absent, so inject must run after the
 * layout holding these ids exists. Everything RegisterActivity later does with these fields
 * depends on inject having run.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, RegisterActivity target, Object source) {
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.tvRegisterByPhone = (TextView) finder.findRequiredView(source, R.id.tv_register_by_phone, "field 'mTvRegisterByPhone'");
        target.viewRegisterByPhone = finder.findRequiredView(source, R.id.view_register_by_phone, "field 'mViewRegisterByPhone'");
        View view;
        // The same view is both the field value and the click source, so the temporary variable
        // holds it long enough to do both.
        view = finder.findRequiredView(source, R.id.rlt_register_by_phone, "field 'mRltRegisterByPhone' and method 'onViewClicked'");
        target.rltRegisterByPhone = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Passes the clicked view on unchanged so the handler can tell the phone tab from
                // the email tab by its id.
                target.onViewClicked(clicked);
            }
        });
        target.tvRegisterByEmail = (TextView) finder.findRequiredView(source, R.id.tv_register_by_email, "field 'mTvRegisterByEmail'");
        target.viewRegisterByEmail = finder.findRequiredView(source, R.id.view_register_by_email, "field 'mViewRegisterByEmail'");
        view = finder.findRequiredView(source, R.id.rlt_register_by_email, "field 'mRltRegisterByEmail' and method 'onViewClicked'");
        target.rltRegisterByEmail = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lltRegisterStyle = (LinearLayout) finder.findRequiredView(source, R.id.llt_register_style, "field 'mLltRegisterStyle'");
        target.fltInfoList = (FrameLayout) finder.findRequiredView(source, R.id.flt_info_list, "field 'mFltInfoList'");
    }

    public static void reset(RegisterActivity target) {
        // Clearing every field drops the activity's references to its views; the click listeners
        // set in inject remain on the views themselves.
        target.imageView = null;
        target.tvRegisterByPhone = null;
        target.viewRegisterByPhone = null;
        target.rltRegisterByPhone = null;
        target.tvRegisterByEmail = null;
        target.viewRegisterByEmail = null;
        target.rltRegisterByEmail = null;
        target.lltRegisterStyle = null;
        target.fltInfoList = null;
    }
}
