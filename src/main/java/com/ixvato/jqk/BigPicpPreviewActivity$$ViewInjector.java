/*
 * Binds the image preview's pager and save button to the activity, sending save clicks to its
 * no-argument onViewClicked. reset nulls both fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.widget.customview.HackyViewPager;

public class BigPicpPreviewActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BigPicpPreviewActivity target, Object source)
    {
        target.pager = ((HackyViewPager)finder.findRequiredView(source, R.id.viewPager, "field 'hackyViewPager'"));
        View view = finder.findRequiredView(source, R.id.tv_save_pic, "field 'mTvSavePic' and method 'onViewClicked'");
        target.savePicText = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked();
            }
        });
    }

    public static void reset(BigPicpPreviewActivity target)
    {
        target.pager = null;
        target.savePicText = null;
    }
}
