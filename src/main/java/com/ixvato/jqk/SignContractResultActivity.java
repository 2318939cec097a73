/*
 * Shows the outcome screen of contract signing, with a title, a back area that closes it, and a
 * check button that opens SignContractActivity. Both clicks reach onViewClicked, which chooses the
 * action by view id.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;

public class SignContractResultActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_check)
    Button btnCheck;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("签署合同");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sign_contract_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @OnClick({R.id.rlt_back, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_check:
                // The "check_status" extra carries its own key as its value. This activity stays
                // open, so pressing back from SignContractActivity returns here.
                startActivity(new Intent(SignContractResultActivity.this, SignContractActivity.class).putExtra("check_status","check_status"));
                break;
        }
    }


    /**
     * The error, success and token-failure callbacks do nothing on this screen.
     */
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
