/*
 * Two-step phone number change. initData loads the account's current number into the phone field;
 * the user then asks for a code on the old number and one on the new number, and submits.
 * changePhone first verifies the old number with its code, and the server answers with an edit
 * token; only then does verifySmsNew send the new number, its code and that token to finish the
 * change. Every request shows the loading dialog before it starts and dismisses it in both the
 * success and error callbacks. Request errors pass through HttpFailResponse to showError.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBeanTwo;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.RegisterInfo;
import com.ixvato.jqk.httplib.bean.VerifySmsInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class ChangePhoneActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_now_phone)
    TextView tvNowPhone;
    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText etPhoneCode;
    @InjectView(R.id.activity_edit_bind_email)
    EditText etNewPhone;
    @InjectView(R.id.activity_edit_bind_new_phone_code)
    EditText etNewPhoneCode;
    /**
     * Holds the current number from getMyInfos. It stays the empty string until that call
     * succeeds, and changePhone sends whatever it holds at the moment of submission.
     */
    private String phone = "";

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_change_phone_num);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("更换手机");
        // The profile request runs while the user fills in the form; nothing else waits for it to
        // finish.
        initUserInfos();
    }

    /**
     * 获取用户信息
     */
    @SuppressLint("CheckResult")
    private void initUserInfos() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        dismissLoading();
                        // phone takes the returned value even when it is empty; the label changes
                        // only for a non-empty number and keeps its layout text otherwise.
                        if (myInfos.isStatus()) {
                            phone = myInfos.getData().getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                tvNowPhone.setText("当前手机: " + phone);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed profile load leaves phone as the empty string and the label
                        // unchanged.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));

                    }
                });
    }

    /**
     * 获取旧手机验证码
     */
    @SuppressLint("CheckResult")
    private void getSmsOld() {
        showLoading("加载中", "请稍候...");
        // No number is passed to this request, so this screen does not choose which phone receives
        // the old-number code.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .ChangePhoneSms()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetPhoneCodeBeanTwo>() {
                    @Override
                    public void accept(GetPhoneCodeBeanTwo getPhoneCodeBeanTwo) {
                        dismissLoading();
                        if (getPhoneCodeBeanTwo.isStatus()) {
                            Util.showTextToast(ChangePhoneActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            // A false status shows the server's error text instead of the success
                            // toast.
                            Util.showTextToast(ChangePhoneActivity.this, getPhoneCodeBeanTwo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
                    }
                });
    }

    /**
     * 获取新手机验证码
     */
    @SuppressLint("CheckResult")
    private void getSmsNew() {
        // Only emptiness is checked here; the number's format is left to the server, whose error
        // text is shown on a false status.
        final String newPhone = etNewPhone.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            Util.showTextToast(App.INSTANCE, "新手机号不能为空");
            return;
        }
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .ChangeNewPhoneSms(newPhone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<RegisterInfo>() {
                    @Override
                    public void accept(RegisterInfo registerInfo) {
                        dismissLoading();
                        if (registerInfo.isStatus()) {
                            Util.showTextToast(ChangePhoneActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            Util.showTextToast(ChangePhoneActivity.this, registerInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
                    }
                });
    }

    /**
     * 验证旧手机
     */
    @SuppressLint("CheckResult")
    private void changePhone() {
        // All three inputs are required before the first request, even though the new number and
        // its code are used only in the second step, so the two-step chain never starts with a
        // missing value.
        final String phoneCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            Util.showTextToast(App.INSTANCE, "请输入旧验证码");
            return;
        }
        final String newPhone = etNewPhone.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            Util.showTextToast(App.INSTANCE, "新手机号不能为空");
            return;
        }
        final String newPhoneCode = etNewPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(newPhoneCode)) {
            Util.showTextToast(App.INSTANCE, "请输入新验证码");
            return;
        }

        showLoading("加载中", "请稍候...");
        // This two-argument overload checks the stored old number and its code; it is separate
        // from the three-argument call in verifySmsNew.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .ChangePhone(phone, phoneCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<VerifySmsInfo>() {
                    @Override
                    public void accept(VerifySmsInfo verifySmsInfo) {
                        // Dismissed here even on the success path, because verifySmsNew shows the
                        // dialog again for its own request.
                        dismissLoading();
                        if (verifySmsInfo.isStatus()) {
                            String token = verifySmsInfo.getData().getEdit_phone_token();
                            // A true status with an empty token is still treated as a wrong code,
                            // and the second request is never sent.
                            if (!TextUtils.isEmpty(token)) {
                                // newPhone and newPhoneCode are final locals captured at submit
                                // time, so edits made while the first request runs do not change
                                // what is sent.
                                verifySmsNew(newPhone, newPhoneCode, token);// 更换手机
                            } else {
                                Util.showTextToast(ChangePhoneActivity.this, "验证码错误");
                            }
                        } else {
                            Util.showTextToast(ChangePhoneActivity.this, verifySmsInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
                    }
                });
    }

    /**
     * 验证新手机
     *
     * @param newPhone     新手机号
     * @param newPhoneCode 新验证码
     * @param token        token
     */
    @SuppressLint("CheckResult")
    private void verifySmsNew(String newPhone, String newPhoneCode, String token) {
        // Called only from changePhone's success callback, after the server has returned a
        // non-empty edit token.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .ChangePhone(newPhone, newPhoneCode, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<RegisterInfo>() {
                    @Override
                    public void accept(RegisterInfo registerInfo) {
                        dismissLoading();
                        if (registerInfo.isStatus()) {
                            Util.showTextToast(ChangePhoneActivity.this, "更换手机成功");
                            // Finishes without setting a result, unlike the nickname and signature
                            // screens.
                            finish();
                        } else {
                            Util.showTextToast(ChangePhoneActivity.this, registerInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));

                    }
                });
    }

    /**
     * Left empty; each request reports success with its own toast instead.
     */
    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String errorMessage) {
        Util.showTextToast(App.INSTANCE, errorMessage);

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Dispatches by view id; the ids must match those wired in ChangePhoneActivity$$ViewInjector,
     * and an unmatched id falls through with no action.
     */
    @OnClick({R.id.rlt_back, R.id.tv_send_phone_code, R.id.tv_send_new_phone_code, R.id.tv_change_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_phone_code:
                getSmsOld();
                break;
            case R.id.tv_send_new_phone_code:
                getSmsNew();
                break;
            case R.id.tv_change_phone:
                changePhone();
                break;
        }
    }
}
