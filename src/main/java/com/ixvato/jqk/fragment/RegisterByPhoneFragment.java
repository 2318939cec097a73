/*
 * Phone-number registration screen that lets the user request an SMS code, fill in a password
 * twice, accept the terms and register. Input is read from the bound EditText fields and checked
 * locally before any request goes out through RetrofitManager's ShoubaServerce service. Both
 * network calls are held in one CompositeDisposable, and the code-request countdown is held in a
 * field, so onDestroyView can stop both. The view must be bound by ButterKnife in onCreateView
 * before any click handler or initView touches the fields.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.JianQingkeProtocolActivity;
import com.ixvato.jqk.LoginActivity;
import com.ixvato.jqk.MainActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.RegisterInfo2;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.RegisterInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.CountDownTimerUtils;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Title:手机号注册
 */

public class RegisterByPhoneFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @InjectView(R.id.llt_get_verification_codes)
    TextView lltGetVerificationCode;
    @InjectView(R.id.et_verification_code)
    EditText etVerificationCode;
    @InjectView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @InjectView(R.id.et_login_pwd_confirm)
    EditText etLoginPwdConfirm;
    @InjectView(R.id.et_invite_code)
    EditText etInviteCode;
    @InjectView(R.id.tv_go_register)
    TextView tvGoRegister;
    @InjectView(R.id.tv_go_around)
    TextView tvGoAround;
    @InjectView(R.id.btn_register)
    Button btnRegister;
    @InjectView(R.id.lyt_account_tx)
    LinearLayout lytAccountTx;
    @InjectView(R.id.tv_terms_of_services)
    TextView tvTermsOfServices;

    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    @InjectView(R.id.llt_services)
    LinearLayout lltServices;
    /**
     * Starts true, so the terms count as accepted until the user taps the checkbox; each tap flips
     * it and startRegister refuses to register while it is false.
     */
    private boolean isChecked = true;
    private static final String KEY_ACCOUNT = "phone";
    /**
     * Replaced by a new instance on every code request, so only the latest countdown is reachable
     * for cancel in the error path and onDestroyView.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * clear() rather than dispose() keeps the container usable, so requests made after a clear are
     * still tracked.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_by_phone, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class; the annotated fields stay null
        // until this line runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        SpannableStringBuilder style = new SpannableStringBuilder(tvTermsOfServices.getText().toString());
        // Colors the characters at indices 2 through 7, six in all, of the terms label; the label
        // text must be at least 8 characters long or setSpan throws IndexOutOfBoundsException.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorMain)), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsOfServices.setText(style);

    }


    /**
     * Each tap toggles the flag and reloads the matching checkbox image with Glide, so the picture
     * always follows isChecked.
     */
    public void abouTerms() {
        isChecked = !isChecked;

        if (isChecked) {
            Glide.with(this).load(R.mipmap.checkbox_select).into(ivCheck);
        } else {
            Glide.with(this).load(R.mipmap.checkbox_normal).into(ivCheck);
        }

    }

    @Override
    public void onDestroyView() {
        // Disposing the pending requests first stops their callbacks from calling hideLoading or
        // showing toasts once the view is gone.
        mDisposables.clear();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroyView();
        // Runs after the parent tears down the view and clears the injected view fields.
        ButterKnife.reset(this);
    }

    /**
     * One handler for all six clickable views; the view id picks which screen to open or which
     * action to run.
     */
    @OnClick({R.id.tv_go_register, R.id.tv_go_around, R.id.iv_check, R.id.tv_terms_of_services, R.id.btn_register,R.id.llt_get_verification_codes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_register:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_go_around:
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case R.id.iv_check:
                abouTerms();
                break;
            case R.id.tv_terms_of_services:
                startActivity(new Intent(getContext(), JianQingkeProtocolActivity.class));
                break;
            case R.id.btn_register:
                startRegister();
                break;
            case R.id.llt_get_verification_codes:
                sendCodeRequest();
                break;
        }
    }


    @SuppressLint("CheckResult")
    public void sendCodeRequest() {
        // Only emptiness is checked here; the phone format is left for the server to judge through
        // the response status.
        String phone = etPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
        } else {
            // 60000 ms total with 1000 ms steps gives 60 ticks on the code label. The countdown
            // starts before the request, so the label changes at once, even while the request is
            // pending.
            mCountDownTimerUtils = new CountDownTimerUtils(lltGetVerificationCode, 60000L, 1000L);
            mCountDownTimerUtils.start();
            showLoading("发送中","请稍候...");
            mDisposables.add(RetrofitManager.getInstance(mContext.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .sendCode(phone)
                    .compose(RxUtil.<RegisterInfo2>rxSchedulerHelper())
                    .subscribe(new Consumer<RegisterInfo2>() {
                        @Override
                        public void accept(RegisterInfo2 registerInfo2) throws Exception {
                           hideLoading();
                            // A false status means the server rejected the request, so its own
                            // error_msg is shown instead of the success text.
                            if (registerInfo2.isStatus()) {
                                Util.showTextToast(App.INSTANCE, "验证码发送成功，请耐心接收！");
                            } else {
                                Util.showTextToast(App.INSTANCE, registerInfo2.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                           hideLoading();
                            // cancel stops the ticks and onFinish is then invoked directly, so the
                            // finishing step for the label runs now instead of after the full 60
                            // seconds.
                            mCountDownTimerUtils.cancel();
                            mCountDownTimerUtils.onFinish();
                            // The error text built by HttpFailResponse goes through this
                            // fragment's showError, which shows it as a toast.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RegisterByPhoneFragment.this));
                        }
                    }));

        }
    }

    @SuppressLint("CheckResult")
    public void startRegister() {
        final String phone = etPhoneNumber.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        final String passWord = etLoginPwd.getText().toString().trim();
        String confirmPassWord = etLoginPwdConfirm.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString().trim();

        // Checks run in a fixed order and only the first failure is reported. For example, with
        // the phone filled and the code empty, only the missing-code message appears, and the
        // password fields are not looked at.
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
        } else if (TextUtils.isEmpty(verificationCode)) {
            Util.showTextToast(App.INSTANCE, "验证码不能为空");
        } else if (TextUtils.isEmpty(passWord)) {
            Util.showTextToast(App.INSTANCE, "密码不能为空");
        } else if (TextUtils.isEmpty(confirmPassWord)) {
            Util.showTextToast(App.INSTANCE, "确认密码不能为空");
        } else if (!TextUtils.equals(passWord, confirmPassWord)) {
            Util.showTextToast(App.INSTANCE, "两次输入的密码不一致");
        } else if (!isChecked) {
            Util.showTextToast(App.INSTANCE, "请勾选服务条款");
        } else {

            // The password goes to the server as its MD5 hash, while the plain phone and code are
            // sent as typed (trimmed).
            mDisposables.add(RetrofitManager.getInstance(this.mContext.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .registerPhone(phone, Md5Utils.md5(passWord), verificationCode)
                    .compose(RxUtil.<RegisterInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<RegisterInfo>() {
                        @Override
                        public void accept(RegisterInfo registerInfo) throws Exception {
                           hideLoading();
                            if (registerInfo.isStatus()) {
                                // Stores the phone under the "phone" key so it can be read back
                                // later through SpUtils.
                                SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, phone);
                                Util.showTextToast(App.INSTANCE, "注册成功，请登录");
                                // The LoginActivity intent carries the phone under "acount" and
                                // the typed password under "password".
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("acount", phone).putExtra("password", passWord));
                            } else {
                                Util.showTextToast(App.INSTANCE, registerInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                           hideLoading();
                            // On failure, a general failure toast is shown first, followed by the
                            // specific message from HttpFailResponse through showError.
                            Util.showTextToast(App.INSTANCE, "注册失败");
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RegisterByPhoneFragment.this));
                        }
                    }));

        }
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {
    }

}
