/*
 * Screen that either binds a first email address or replaces the current one, decided at start-up
 * from the user's profile. initData fetches the profile through getUserInfos, whose result sets
 * the title, hints and button text and stores the mode in type (1 for no email yet, 2 for an
 * existing email). onClick then routes the send-code button and the confirm button by that mode,
 * while a separate button requests a code for the current email. Every request goes through the
 * Retrofit service with RxUtil's scheduler transformer and reports results as toasts; request
 * errors are converted by HttpFailResponse and shown through showError.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.BindEmailInfo;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBean;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBeanTwo;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class BindingEmailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;

    /**
     * Shown, with the current address, only when the profile already has an email.
     */
    @InjectView(R.id.tv_now_email)
    TextView nowEmailText;
    @InjectView(R.id.et_email_code)
    EditText emailCodeEdit;
    @InjectView(R.id.tv_send_phone_code_line)
    TextView sendPhoneCodeLine;
    @InjectView(R.id.tv_send_email_code)
    TextView sendEmailCodeText;
    /**
     * Holds the old-email code input; only the type 2 branch of getUserInfos makes it visible.
     */
    @InjectView(R.id.rlt_email_code)
    RelativeLayout emailCodeLayout;
    @InjectView(R.id.et_email_new)
    EditText newEmailEdit;
    @InjectView(R.id.et_email_code_new)
    EditText newEmailCodeEdit;
    @InjectView(R.id.tv_send_new_phone_code_line)
    TextView sendNewPhoneCodeLine;
    @InjectView(R.id.tv_send_new_phone_code)
    TextView sendNewPhoneCodeText;
    @InjectView(R.id.tv_bind_email)
    TextView bindEmailText;


    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String response) {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(this, error);

    }

    /**
     * Mode chosen in getUserInfos: 1 binds a new email, 2 changes the current one. It keeps the
     * int default 0 until the profile arrives, and stays 0 if that request fails. In that case the
     * send-code and confirm clicks do nothing, because neither branch in onClick matches.
     */
    private int type;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The profile request decides the mode, so the screen's labels are set only after its
        // response.
        getUserInfos();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_binding_email);
    }


    @SuppressLint("CheckResult")
    private void getUserInfos() {
        // No loading dialog is shown for this request; a failure only toasts the converted error
        // and leaves type at 0.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        // An empty or null email means nothing is bound yet. Example: getEmail()
                        // returns "", so type becomes 1 and the screen reads as a bind. A
                        // non-empty address gives type 2, shows that address and reveals the
                        // old-code row.
                        if (TextUtils.isEmpty(myInfos.getData().getEmail())) {
                            //没绑定邮箱
                            titleText.setText("绑定邮箱");
                            newEmailEdit.setHint("输入邮箱");
                            newEmailCodeEdit.setHint("输入邮箱验证码");
                            bindEmailText.setText("确认绑定");
                            type = 1;
                        } else {
                            //已绑定邮箱
                            titleText.setText("更改邮箱");
                            newEmailEdit.setHint("输入新邮箱");
                            newEmailCodeEdit.setHint("输入新邮箱验证码");
                            emailCodeLayout.setVisibility(View.VISIBLE);
                            nowEmailText.setVisibility(View.VISIBLE);
                            nowEmailText.setText("当前邮箱：" + myInfos.getData().getEmail());
                            bindEmailText.setText("确认更换");
                            type = 2;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindingEmailActivity.this));
                    }
                });
    }

    @OnClick({R.id.rlt_back, R.id.tv_send_email_code, R.id.tv_bind_email, R.id.tv_send_new_phone_code})
    public void onClick(View view) {
        // Send-code and confirm clicks depend on type; back and the old-email code button act the
        // same in either mode.
        switch (view.getId()) {
            case R.id.tv_send_new_phone_code:
                if (type == 1) {
                    // The new-email field must be non-empty before any code is requested; only the
                    // toast text differs by mode.
                    if (!TextUtils.isEmpty(newEmailEdit.getText().toString().trim()))
                        getBindEmailCode();
                    else Util.showTextToast(this, "邮箱不能为空");
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(newEmailEdit.getText().toString().trim()))
                        getEmailCode();
                    else Util.showTextToast(this, "新邮箱不能为空");
                }
                break;
            case R.id.tv_bind_email:
                if (type == 1) {
                    bindEmail();
                } else if (type == 2) {
                    changeEmail();
                }
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_email_code:
                // Asks for a code sent to the account's current email; it reads no field, so it
                // runs in any mode.
                getEmailCodeOld();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void bindEmail() {
        // Both inputs are read up front. The email is checked before the code, so only the first
        // empty one is reported.
        String newEmail = newEmailEdit.getText().toString().trim();
        String newEmailCode = newEmailCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newEmail)) {
            Util.showTextToast(App.INSTANCE, "邮箱不为空");
            return;
        }
        if (TextUtils.isEmpty(newEmailCode)) {
            Util.showTextToast(App.INSTANCE, "验证码不为空");
            return;
        }

        // On a true status the activity sets RESULT_OK before finishing, so a caller that started
        // it for a result can tell the bind succeeded. Otherwise the server's error message is
        // toasted and the screen stays open.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).bindEmail(newEmail, newEmailCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BindEmailInfo>() {
                    @Override
                    public void accept(BindEmailInfo data) throws Exception {
                        // hideLoading runs first in both consumers, so the dialog is dismissed
                        // whatever the outcome.
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "绑定邮箱成功！");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindingEmailActivity.this));

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void changeEmail() {
        // Three inputs are needed: the new email, the code sent to it and the code sent to the
        // current email. The checks run in that order and stop at the first empty one.
        String newEmail = newEmailEdit.getText().toString().trim();
        String newCode = newEmailCodeEdit.getText().toString().trim();
        String oldCode = emailCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newEmail)) {
            Util.showTextToast(App.INSTANCE, "邮箱不为空");
            return;
        }
        if (TextUtils.isEmpty(newCode)) {
            Util.showTextToast(App.INSTANCE, "新邮箱验证码不为空");
            return;
        }
        if (TextUtils.isEmpty(oldCode)) {
            Util.showTextToast(App.INSTANCE, "旧邮箱验证码不为空");
            return;
        }

        // The service takes the old code before the new one, unlike the order the fields are read.
        // Success finishes without setting a result.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).changeEmail(newEmail, oldCode, newCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BindEmailInfo>() {
                    @Override
                    public void accept(BindEmailInfo data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "更换邮箱成功！");
                            finish();
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindingEmailActivity.this));

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getBindEmailCode() {
        // The loading dialog opens before the request and both consumers close it.
        showLoading();
        // Reads the field again; onClick already rejected an empty value. Success and failure
        // toasts are fixed texts, not the server's message.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getBindEmail(newEmailEdit.getText().toString().trim())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindingEmailActivity.this));

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getEmailCode() {
        showLoading();
        // Sends a code to the new address in change mode; responses are parsed as
        // GetPhoneCodeBeanTwo rather than GetPhoneCodeBean.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getEmailNew(newEmailEdit.getText().toString().trim())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBeanTwo>() {
                    @Override
                    public void accept(GetPhoneCodeBeanTwo data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindingEmailActivity.this));

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getEmailCodeOld() {
        showLoading();
        // getEmailOld takes no argument, so nothing typed on screen is sent with this request.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getEmailOld()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBeanTwo>() {
                    @Override
                    public void accept(GetPhoneCodeBeanTwo data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindingEmailActivity.this));

                    }
                });
    }
}
