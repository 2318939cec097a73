/*
 * Binds MarketingToolsActivity to its layout. The title view goes into titleText. One shared click
 * listener is set on the back button and on the material, invite and contract tiles, and it
 * forwards the clicked view to onViewClicked, which switches on the id. reset clears titleText
 * only, since the tiles are not kept in fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MarketingToolsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MarketingToolsActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        };
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.llt_my_material, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.llt_invite_partner, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.llt_sign_contract, "method 'onViewClicked'");
        view.setOnClickListener(listener);
    }

    public static void reset(MarketingToolsActivity target) {
        target.titleText = null;
    }
}
