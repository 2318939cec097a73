/*
 * Screen for binding a phone number: the user types a number, asks for a verification code, enters
 * it and confirms. Clicks arrive through onViewClicked, which the injector wires to the back
 * layout and two text views; it dispatches by view ID to finish, getSms or bindPhone. Both
 * requests go through the Retrofit service with RxUtil's scheduler transformer, show a loading
 * dialog first and hide it in both the success and the error consumer. A false status is toasted
 * with the response's error message, and request errors are turned into text by HttpFailResponse
 * and shown through showError.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class BindPhoneActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    /**
     * Holds the phone number read by both getSms and bindPhone.
     */
    @InjectView(R.id.activity_edit_bind_email)
    EditText bindEmailEdit;
    @InjectView(R.id.activity_edit_bind_new_phone_code)
    EditText newPhoneCodeEdit;
    @InjectView(R.id.tv_send_new_phone_code_line)
    TextView phoneCodeLine;
    @InjectView(R.id.tv_send_new_phone_code)
    TextView sendCodeText;
    @InjectView(R.id.tv_change_phone)
    TextView changePhoneText;

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String response) {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText("绑定手机");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bind_phone_num);
    }

    @SuppressLint("CheckResult")
    private void getSms() {
        // The trimmed phone number is the only input; an empty value stops here with a toast
        // before any loading dialog or request.
        String phone = bindEmailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
            return;
        }
        showLoadingMessage("加载中", "请稍候...");
        // The one-argument getBindPhoneCode requests the code. The success consumer hides the
        // loading dialog before checking isStatus, so the dialog closes on either server answer.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBindPhoneCode(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindPhoneActivity.this, "发送验证码成功");
                        } else {
                            Util.showTextToast(BindPhoneActivity.this, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindPhoneActivity.this));

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject binds the annotated fields and click listeners through
        // BindPhoneActivity$$ViewInjector. It runs after super.onCreate, and the views must
        // already be in the content view by then or findRequiredView fails.
        ButterKnife.inject(this);
    }

    @SuppressLint("CheckResult")
    private void bindPhone() {
        // Both the number and the code must be non-empty. The number is checked first, so with
        // both fields blank only the phone message appears.
        String phone = bindEmailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
            return;
        }
        String code = newPhoneCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Util.showTextToast(App.INSTANCE, "请输入验证码");
            return;
        }

        showLoadingMessage("加载中", "请稍候...");
        // The two-argument getBindPhoneCode submits number and code. Only a true status closes the
        // screen; a false status leaves it open with the server's message, so the user can retry.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBindPhoneCode(phone, code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(BindPhoneActivity.this, "绑定手机成功");
                            finish();
                        } else {
                            Util.showTextToast(BindPhoneActivity.this, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BindPhoneActivity.this));

                    }
                });
    }

    @OnClick({R.id.tv_send_new_phone_code, R.id.tv_change_phone, R.id.rlt_back})
    public void onViewClicked(View view) {
        // IDs not listed in the switch fall through without effect.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_new_phone_code:
                getSms();
                break;
            case R.id.tv_change_phone:
                bindPhone();
                break;
        }
    }
}
