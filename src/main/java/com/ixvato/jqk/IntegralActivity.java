/*
 * Shows the integral summary screen and opens a detail screen for the "first" or "second" list.
 * Views and click handlers are bound in onCreate, and initView only sets the title. The three
 * clickable views all end in onViewClicked, which either closes the screen or starts
 * IntegralDetailActivity with an extra that names the list.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;

public class IntegralActivity extends BaseActivity{


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_self_integral)
    ImageView ivSelfIntegral;
    @InjectView(R.id.tv_self_integral)
    TextView tvSelfIntegral;
    @InjectView(R.id.iv_first_integral)
    ImageView ivFirstIntegral;
    @InjectView(R.id.tv_first_integral)
    TextView tvFirstIntegral;
    @InjectView(R.id.tv_check_first)
    TextView tvCheckFirst;
    @InjectView(R.id.iv_second_integral)
    ImageView ivSecondIntegral;
    @InjectView(R.id.tv_second_integral)
    TextView tvSecondIntegral;
    @InjectView(R.id.tv_check_second)
    TextView tvCheckSecond;

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText("积分");

    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * These base-class callbacks are left empty, so token failures and messages have no visible
     * effect on this screen.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String string) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * The intent is built before the switch but is used only by the two check buttons; the back
     * case returns early, so nothing is started. The extra key "Integral" and the values "first"
     * and "second" must match what IntegralDetailActivity compares against, or the detail screen
     * loads nothing.
     */
    @OnClick({R.id.rlt_back, R.id.tv_check_first, R.id.tv_check_second})
    public void onViewClicked(View view) {
        Intent intent = new Intent(IntegralActivity.this,IntegralDetailActivity.class);
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                return;
            case R.id.tv_check_first:
                intent.putExtra("Integral","first");
                break;
            case R.id.tv_check_second:
                intent.putExtra("Integral","second");
                break;
        }
        startActivity(intent);
    }

}
