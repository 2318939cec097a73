/*
 * Connects UploadMaterialDetailActivity to its layout. It stores the title, content editor, type
 * text and picture list in the activity's fields. One shared listener on the back, type, add-photo
 * and submit views passes the clicked view to onViewClicked. reset nulls the four view fields.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadMaterialDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UploadMaterialDetailActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        target.contentEdit = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'contentEdit'");
        target.typeText = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'typeText'");
        target.imgRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_img_list, "field 'imgRecyclerView'");
        // One listener instance serves all four views; onViewClicked tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        };
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.rlt_type, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.tv_add_photo, "method 'onViewClicked'");
        view.setOnClickListener(listener);
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view.setOnClickListener(listener);
    }

    /**
     * The listeners on the four clickable views stay set; only the fields are cleared.
     */
    public static void reset(UploadMaterialDetailActivity target) {
        target.titleText = null;
        target.contentEdit = null;
        target.typeText = null;
        target.imgRecyclerView = null;
    }
}
