/*
 * Tells the user that a pay password is missing and sends them to SetPaymentPwdActivity, waiting
 * for a result. A RESULT_OK answer closes this screen. Any other answer leaves it open, so the
 * user can try again or go back.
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
 * Opened instead of the order confirmation when no pay password is set: the "title" extra names
 * the action (进货, 发货). The password is set in SetPaymentPwdActivity; once it is, this screen
 * closes and the user confirms again.
 */
public class MaterialConfirmBookingGoodsActivity extends BaseActivity {

    /**
     * Request code for the password screen. onActivityResult compares against it so that results
     * from other screens are ignored.
     */
    private static final int SET_PAY_PWD = 1;

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_tip)
    TextView tipText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_material_confirm_booking_goods);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);
        // Example: the title 进货 gives the tip 请先设置支付密码，再确认进货.
        tipText.setText("请先设置支付密码，再确认" + title);
    }

    @OnClick({R.id.rlt_back, R.id.btn_set_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_set_pay_pwd:
                startActivityForResult(new Intent(this, SetPaymentPwdActivity.class), SET_PAY_PWD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled password screen keeps
        // this one open.
        if (requestCode == SET_PAY_PWD && resultCode == RESULT_OK) {
            finish();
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
