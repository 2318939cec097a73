/*
 * Binds PicturePopularizeActivity's title, share and save buttons and promotion image view to
 * their views found in the source. Clicks on the share, save and back views all go to the same
 * onViewClicked, which tells them apart by view id. reset sets the four stored view fields back to
 * null; the back view is never stored, only given a listener.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PicturePopularizeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PicturePopularizeActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title,
                "field 'mTvTitle'");
        // One local variable is reused so that each found view can be both stored in its field and
        // given a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_share_picture, "field 'mRltSharePicture' and method 'onViewClicked'");
        target.rltSharePicture = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlt_save_picture,
                "field 'mRltSavePicture' and method 'onViewClicked'");
        target.rltSavePicture = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        target.ivPicturePopularize = (ImageView) finder.findRequiredView(source,
                R.id.iv_picture_popularize, "field 'mIvPicturePopularize'");
        // The back view is looked up only to attach the listener, so it has no field and is absent
        // from reset.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(PicturePopularizeActivity target) {
        target.tvTitle = null;
        target.rltSharePicture = null;
        target.rltSavePicture = null;
        target.ivPicturePopularize = null;
    }

}
