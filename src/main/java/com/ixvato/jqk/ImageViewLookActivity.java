/*
 * A full-screen image viewer: Glide loads the image path from the imagePath extra into a
 * TouchImageView. The activity closes itself when the extra is null or empty, and when the image
 * is tapped.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.view.TouchImageView;

public class ImageViewLookActivity extends Activity {

    private TouchImageView touchImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kf_activity_image_look);
        touchImageView = findViewById(R.id.matrixImageView);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("imagePath");
        if (imagePath!=null && !"".equals(imagePath)) {
            // A placeholder drawable shows while the image loads, and an error drawable replaces
            // it if loading fails.
            Glide.with(this).load(imagePath).placeholder(R.drawable.kf_pic_thumb_bg).error(R.drawable.kf_image_download_fail_icon).into(touchImageView);
        }else {
            finish();
        }
        // The listener is still attached on the empty-path branch, since finish only schedules the
        // close and onCreate carries on.
        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}
