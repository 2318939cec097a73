/*
 * A fixed menu screen that loads no data. After the title is set, each tile tap starts one screen:
 * material upload, partner invitation or contract signing. The back button finishes, and the
 * BaseActivity callbacks do nothing.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;

/**
 * 营销工具: the promotion tools that the marketing tab has no tile for.
 */
public class MarketingToolsActivity extends BaseActivity {

    /**
     * Package-visible so the injector can assign it.
     */
    @InjectView(R.id.tv_title)
    TextView titleText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_marketing_tools);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("营销工具");
    }

    /**
     * These ids match those wired in MarketingToolsActivity$$ViewInjector. A new tile needs both a
     * case here and a listener there.
     */
    @OnClick({R.id.rlt_back, R.id.llt_my_material, R.id.llt_invite_partner, R.id.llt_sign_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            //我的素材
            case R.id.llt_my_material:
                startActivity(new Intent(this, UploadMaterialActivity.class));
                break;
            //邀请伙伴
            case R.id.llt_invite_partner:
                startActivity(new Intent(this, InvitePartnerActivity.class));
                break;
            //签署合同
            case R.id.llt_sign_contract:
                startActivity(new Intent(this, SignContractActivity.class));
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
