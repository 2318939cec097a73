/*
 * Shows an invite screen whose image is loaded from the share_qrcode value in the user's shop
 * info. initView sets the title and starts the single request. Its subscription is held in
 * mDisposables, and onDestroy disposes it so neither callback runs on a destroyed activity. On
 * success Glide loads the image into ivInvitePartner; on failure the message goes to showError,
 * which does nothing here.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.UserShopInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class InvitePartnerActivity extends BaseActivity{


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_invite_partner)
    ImageView ivInvitePartner;
    /**
     * Owns the request subscription and is disposed once in onDestroy. Under RxJava rules,
     * anything added to it after that is disposed right away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @SuppressLint("CheckResult")
    private void initData(){
        showLoadingDialog("加载中...", "请稍候...");
        mDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUserShopInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserShopInfos>() {
                               @Override
                               public void accept(UserShopInfos Userinfos) throws Exception {
                                   // dismissLoading comes first in both callbacks, so the dialog
                                   // closes whether or not the request succeeds.
                                   dismissLoading();
                                   // DiskCacheStrategy.NONE keeps this image out of Glide's disk
                                   // cache. The logo resource shows while loading and on any load
                                   // error.
                                   Glide.with(InvitePartnerActivity.this)
                                           .load(Userinfos.getList().getShare_qrcode())
                                           .centerCrop()
                                           .diskCacheStrategy(DiskCacheStrategy.NONE)
                                           .placeholder(R.mipmap.zhi_logo_new)
                                           .error(R.mipmap.zhi_logo_new)
                                           .into(ivInvitePartner);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), InvitePartnerActivity.this));
                            }
                        }));
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText("邀请合作伙伴");
        initData();
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_invite_partner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a request still in flight, so its callbacks never touch the
        // released views.
        mDisposables.dispose();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String string) {

    }

    @Override
    public void showError(String error) {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
