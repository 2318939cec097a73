/*
 * Runs the first step of password recovery. The user enters a phone number, asks the server for an
 * SMS code, then submits the number and code for checking. Before every click, onViewClicked
 * copies the trimmed phone input into the phone member, and sendCodeFidPwsRequest relies on that
 * value. A successful check returns an edit_password_token, which is passed to ResetPwdActivity
 * before this screen finishes. Both requests go through RetrofitManager with RxUtil's scheduler
 * helper, and every callback dismisses the progress dialog shown before the call.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.ChangePwdBean;
import com.ixvato.jqk.bean.ForgetPwsBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.CountDownTimerUtils;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 忘记密码页面
 */
public class FindPwdActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @InjectView(R.id.et_input_sms_code)
    EditText etInputSmsCode;
    @InjectView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @InjectView(R.id.btn_next_step)
    Button btnNextStep;
    /**
     * A new timer is made on every send attempt, bound to tvSendVerificationCode with 60000 ms
     * total and a 1000 ms tick. The field holds only the latest one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /** 手机号 */
    private String phone;
    /** 当前步骤 */
    private static final int STEP = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_find_pwd);
    }

    /**
     * The network error callbacks below also show their messages here, as a toast through Util
     * with App.INSTANCE.
     */
    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    /**
     * Left empty; success messages are toasted directly in the request callbacks.
     */
    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /** 发送忘记密码的验证码*/
    @SuppressLint("CheckResult")
    private void sendCodeFidPwsRequest() {
        // phone was set by onViewClicked just before this call and is already trimmed, so input of
        // only spaces counts as empty.
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
        } else {
            // The countdown starts before the request is issued, so it runs while the server is
            // being asked. Only the failure paths below end it early.
            mCountDownTimerUtils = new CountDownTimerUtils(tvSendVerificationCode, 60000, 1000);
            mCountDownTimerUtils.start();
            showProgressDialog("发送验证码", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .forGetPws(phone).compose(RxUtil.<ForgetPwsBean>rxSchedulerHelper()).subscribe(new Consumer<ForgetPwsBean>() {
                @Override
                public void accept(ForgetPwsBean forgetPwsBean) throws Exception {
                    // A sent code keeps the countdown running. On a false status the countdown is
                    // cancelled and onFinish is called by hand, so the send view comes back now,
                    // and the server's error_msg is shown.
                    dismissProgressDialog();
                    if (forgetPwsBean.isStatus()) {
                        Util.showTextToast(App.INSTANCE, "验证码发送成功！");
                    } else {
                        mCountDownTimerUtils.cancel();
                        mCountDownTimerUtils.onFinish();
                        Util.showTextToast(App.INSTANCE, forgetPwsBean.getError_msg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A network or parse failure gets the same timer rollback as a false status,
                    // with the message built from the throwable by HttpFailResponse.
                    dismissProgressDialog();
                    mCountDownTimerUtils.cancel();
                    mCountDownTimerUtils.onFinish();
                    showError(HttpFailResponse.INSTANCE.
                            exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                }
            });
        }
    }

    /**
     * 点击跳转修改密码页
     */
    public void jumpChangePws() {
        // Both fields are read and trimmed here only to validate them; changePwsRequest reads them
        // again itself.
        final String phone = etInputPhoneNumber.getText().toString().trim();
        final String smsCode = etInputSmsCode.getText().toString().trim();
        // The phone is checked first, so with both fields empty only the phone message is shown.
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
        } else if (TextUtils.isEmpty(smsCode)) {
            Util.showTextToast(App.INSTANCE, "验证码不能为空");
        } else {
            changePwsRequest();
        }
    }

    /**
     * 校验手机号和验证码，成功后跳转重置密码页
     */
    @SuppressLint("CheckResult")
    private void changePwsRequest() {
        final String phone = etInputPhoneNumber.getText().toString().trim();
        final String smsCode = etInputSmsCode.getText().toString().trim();
        showProgressDialog("加载中", "请稍候...");
        // STEP, the constant 1, goes as the first argument of forGetChangePws along with the
        // trimmed phone and code.
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .forGetChangePws(STEP, phone, smsCode).compose(RxUtil.<ChangePwdBean>rxSchedulerHelper())
                .subscribe(new Consumer<ChangePwdBean>() {
                    @Override
                    public void accept(ChangePwdBean changePwdBean) throws Exception {
                        dismissProgressDialog();
                        // On a true status, the token from getData goes to ResetPwdActivity under
                        // the key edit_password_token. This activity then finishes, so going back
                        // from the reset screen does not land here. On a false status only the
                        // server's error_msg is toasted.
                        if (changePwdBean.isStatus()) {
                            String edit_password_token = changePwdBean.getData().getEdit_password_token();
                            Intent intent = new Intent(getApplicationContext(), ResetPwdActivity.class);
                            intent.putExtra("edit_password_token", edit_password_token);
                            startActivity(intent);
                            finish();
                        } else {
                            Util.showTextToast(App.INSTANCE, changePwdBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        showError(HttpFailResponse.INSTANCE.
                                exceptionInfo(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                    }
                });
    }

    /**
     * phone is refreshed from the input on every click, back included, before dispatching by id;
     * sendCodeFidPwsRequest reads this refreshed value.
     */
    @OnClick({R.id.rlt_back, R.id.tv_send_verification_code, R.id.btn_next_step})
    public void onViewClicked(View view) {
        phone = etInputPhoneNumber.getText().toString().trim();
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_verification_code:
                sendCodeFidPwsRequest();
                break;
            case R.id.btn_next_step:
                jumpChangePws();
                break;
        }
    }
}
