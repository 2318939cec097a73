/*
 * Binds the nine views of the friend-circle material screen to FriendCircleMaterialActivity's
 * fields. Clicks on the back area, the search area, the search text and the delete icon are all
 * routed to the activity's one onClick method. reset nulls all nine fields.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FriendCircleMaterialActivity$$ViewInjector {
    /**
     * Every lookup goes through finder on source and uses the given description in its error when
     * the id is missing. The local view is used only for views that also receive a click listener.
     */
    public static void inject(ButterKnife.Finder finder, final FriendCircleMaterialActivity target, Object source) {
        View view;
        target.titleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        // The tablayout id fills tabLayout and the tab_viewpager id fills viewPager. These are the
        // pair the activity later hands to TabLayoutManager3.
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // etSearch gets no click listener here; the activity watches its text changes itself to
        // toggle the delete icon.
        target.etSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle' and method 'onClick'");
        target.rltSearchFriendcircle = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.tvSearch = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tvMyBooking is only bound and gets no listener.
        target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.ivDelete = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears the fields so the activity drops its view references; listeners set by inject stay on
     * the views.
     */
    public static void reset(FriendCircleMaterialActivity target) {
        target.titleTv = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rltBack = null;
        target.etSearch = null;
        target.rltSearchFriendcircle = null;
        target.tvSearch = null;
        target.tvMyBooking = null;
        target.ivDelete = null;
    }
}
