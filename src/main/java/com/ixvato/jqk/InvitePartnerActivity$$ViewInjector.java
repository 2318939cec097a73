/*
 * Binds the back container, title and invite image from source to InvitePartnerActivity fields and
 * sends back clicks to onViewClicked. findRequiredView fails with the quoted description if an id
 * is missing from the layout, so inject stops at the first absent view. reset nulls the three
 * references again.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvitePartnerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvitePartnerActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
            target.rltBack = (RelativeLayout) view;
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
            target.tvTitle = (TextView) view;

            view = finder.findRequiredView(source, R.id.iv_invite_partner, "field 'mIvInvitePartner'");
            target.ivInvitePartner = (ImageView) view;
    }

    public static void reset(InvitePartnerActivity target) {

            target.rltBack = null;

            target.tvTitle = null;

            target.ivInvitePartner = null;

    }
}
