/*
 * Shows one promotional picture, chosen by the id passed in the starting Intent, and lets the user
 * save it to the gallery or share it. initData reads the extras and calls requestHomePageData. Its
 * success handler keeps the returned string in data and passes it to Glide twice: once to display
 * it and once to keep a Bitmap for saving. The share button opens ShareDialog, whose callback
 * picks shareWXFriends or shareWX. Each of these loads data again as a Bitmap and hands it to
 * WechatShareManager, with 1 or 0 as the second argument.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.PicturePopularizeBean;
import com.ixvato.jqk.dialog.ShareDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.wxutils.WechatShareManager;

import io.reactivex.functions.Consumer;

/**
 * 图片推广
 */
public class PicturePopularizeActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private int id;
    private String imgName;
    @InjectView(R.id.rlt_share_picture)
    RelativeLayout rltSharePicture;
    @InjectView(R.id.rlt_save_picture)
    RelativeLayout rltSavePicture;
    @InjectView(R.id.iv_picture_popularize)
    ImageView ivPicturePopularize;
    /**
     * String from the response that Glide loads as the picture; the share methods read it, so it
     * must be set by a successful response first.
     */
    private String data;

    private WechatShareManager mShareManager;


    /**
     * Bitmap used by the save button; null until a Glide load finishes, set by the first load
     * after a response, and replaced by each share load.
     */
    private Bitmap bitmap;

    /**
     * Reports whether the named package is installed: getPackageInfo throws when it is missing,
     * and any exception gives false.
     */
    private boolean isWebchatAvaliable() {
        try {
            getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_picture_popularize);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("图片推广");
        Intent intent = getIntent();
        if (intent != null) {
            // Without an id extra the request is sent with -1; with no Intent at all nothing is
            // requested.
            id = intent.getIntExtra("id", -1);
            imgName = intent.getStringExtra("imgName");
            requestHomePageData();
        }
        // mShareManager is used only inside shareWX and shareWXFriends.
        mShareManager = WechatShareManager.getInstance(this);
    }

    /**
     * 视图监听
     */
    @OnClick({R.id.rlt_back, R.id.rlt_share_picture, R.id.rlt_save_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_save_picture:
                // bitmap stays null until the second Glide load in the success handler finishes,
                // so tapping save earlier only shows a toast.
                if (bitmap != null) {
                    Util.saveImageToGallery(getApplicationContext(), bitmap);
                } else {
                    Util.showTextToast(App.INSTANCE, "图片格式不正确!");
                }
                break;
            case R.id.rlt_share_picture:
                // A new dialog is built on each tap; its callback's boolean chooses between the
                // two share methods.
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setFinishActivityListener(new ShareDialog.FinishActivityListener() {
                    @Override
                    public void finishActivity(boolean isWechatFriend) {
                        if (isWechatFriend) {
                            shareWXFriends();
                        } else {
                            shareWX();
                        }
                    }
                });
                shareDialog.showDialog(getApplicationContext(), getSupportFragmentManager());
                break;
        }
    }

    /**
     * 调用接口相关数据
     */
    @SuppressLint("CheckResult")
    public void requestHomePageData() {
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPicturePromotion(id)
                .compose(RxUtil.<PicturePopularizeBean>rxSchedulerHelper())
                .subscribe(new Consumer<PicturePopularizeBean>() {
                    @Override
                    public void accept(PicturePopularizeBean picturePopularizeBean) {
                        data = picturePopularizeBean.getData();
                        Glide.with(App.INSTANCE)
                                .load(data)
                                .asBitmap()
                                .dontAnimate()
                                .into(ivPicturePopularize);
                        // The second load goes to a SimpleTarget so that a Bitmap object is kept
                        // for saving; the null check stops it from replacing a bitmap already set
                        // by a share load.
                        Glide.with(App.INSTANCE)
                                .load(data)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (bitmap == null) {
                                            bitmap = resource;
                                        }
                                    }
                                });
                        // Glide loads finish later, so the dialog closes once the loads are
                        // started, not when the picture has arrived.
                        dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // Here showError shows the message as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PicturePopularizeActivity.this));
                    }
                });
    }

    /**
     * Loads data again instead of reusing bitmap; the new Bitmap replaces bitmap and is shared
     * with 0 as the second argument and an empty third argument.
     */
    public void shareWX() {
        if (!Util.isWXAppInstalledAndSupported(this)) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            Glide.with(App.INSTANCE)
                    .load(data)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitmap = resource;
                            mShareManager.shareByWebchat(mShareManager.getShareContentPicture(bitmap), 0, "");
                        }
                    });

        }
    }

    /**
     * Same steps as shareWX, except that 1 is passed as the second argument to shareByWebchat.
     */
    public void shareWXFriends() {
        if (!Util.isWXAppInstalledAndSupported(this)) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            Glide.with(App.INSTANCE)
                    .load(data)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitmap = resource;
                            mShareManager.shareByWebchat(mShareManager.getShareContentPicture(bitmap), 1, "");
                        }
                    });

        }

    }

    @Override
    public void showSuccess(String msg) {
    }


    @Override
    public void showError(String msg) {
        // Uses the application-wide context, so the toast does not depend on this activity still
        // being open.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {
    }
}
