/*
 * Binds the apply-agent screen's title and four terms text views onto the activity, and routes
 * clicks on the back area and the agree button to the activity's single onClick. The activity
 * tells the two buttons apart by view id. reset clears only the view fields, while the click
 * listeners stay on the views.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ApplyAgentActivity$$ViewInjector {
    /**
     * inject must run after the layout is set, because every view is required to exist in the
     * source.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.ApplyAgentActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.zhi2Terms1View = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms1, "field 'mZhi20Tv1'");
        target.zhi2Terms2View = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms2, "field 'mZhi20Tv2'");
        target.zhi2Terms3View = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms3, "field 'mZhi20Tv3'");
        target.zhi2Terms4View = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms4, "field 'mZhi20Tv4'");
        // The listener forwards the clicked view unchanged, so target.onClick can switch on its
        // id.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'")
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                target.onClick(view);
                            }
                        }
                );
        // The agree button shares the back area's handler. Both clicks reach the same onClick.
        finder.findRequiredView(source, R.id.tv_agree_deal, "method 'onClick'")
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                target.onClick(view);
                            }
                        }
                );
    }

    /**
     * The five text view fields are nulled here. The listeners keep their reference to target
     * until the views themselves go away.
     */
    public static void reset(com.ixvato.jqk.ApplyAgentActivity target) {
        target.titleView = null;
        target.zhi2Terms1View = null;
        target.zhi2Terms2View = null;
        target.zhi2Terms3View = null;
        target.zhi2Terms4View = null;
    }
}
