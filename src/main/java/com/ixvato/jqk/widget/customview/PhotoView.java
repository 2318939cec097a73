/*
 * Extends the library's PhotoView and, in the constructor, routes the attacher's view-tap callback
 * to performClick.
 */
package com.ixvato.jqk.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Zoomable image (pinch, double tap, drag). The zoom handler takes every touch, so a single tap
 * is passed on as a click to the view's OnClickListener.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // performClick runs the listener the way a normal click does, including the click
                // sound and the accessibility event.
                performClick();
            }
        });
    }
}
