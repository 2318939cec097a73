/*
 * Binds MaterialConfirmBookingGoodsActivity to its layout. The title and tip views go into their
 * fields. One click listener, shared by the back button and the set-password button, forwards the
 * clicked view to onViewClicked, which switches on its id. reset nulls the two text fields only.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialConfirmBookingGoodsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MaterialConfirmBookingGoodsActivity target, Object source) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        target.tipText = (TextView) finder.findRequiredView(source, R.id.tv_tip, "field 'tipText'");
        View view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.btn_set_pay_pwd, "method 'onViewClicked'");
        view.setOnClickListener(click);
    }

    public static void reset(MaterialConfirmBookingGoodsActivity target) {
        target.titleText = null;
        target.tipText = null;
    }
}
