/*
 * Shows one picture: initView hands the string from the "good_id" intent extra to Glide, which
 * loads it into goodsImage, and tapping the image closes the activity.
 */
package com.ixvato.jqk;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.util.MLog;

public class LookPictureDetailActivity extends BaseActivity {


    @InjectView(R.id.iv_goods_detail)
    ImageView goodsImage;
    @InjectView(R.id.rlt_bg)
    RelativeLayout backgroundLayout;

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initView(Bundle arg0) {
        // The extra is used directly as Glide's load source. With DiskCacheStrategy.NONE the image
        // is fetched again on every open, and the same mipmap appears while loading and when the
        // load fails.
        String imageResourceId=getIntent().getStringExtra("good_id");
        MLog.e("LookPictureDetailActivity",imageResourceId);
        Glide.with(this).load(imageResourceId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(goodsImage);

    }



    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_look_picture_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated injector against this activity after super.onCreate returns, filling
        // goodsImage and backgroundLayout and wiring the image tap.
        ButterKnife.inject(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @OnClick(R.id.iv_goods_detail)
    public void onViewClicked() {
        finish();
    }

}
