/*
 * Runs email sign-up in one fragment: the user enters an email, requests a code, then submits the
 * code, the password twice and the terms checkbox state. onCreateView takes the view built by the
 * base class and binds fields with ButterKnife. After that, onViewClicked routes clicks on six
 * views to navigation, the code request, the checkbox toggle or registration. Both network calls
 * go through RetrofitManager's ShoubaServerce service and RxUtil.rxSchedulerHelper, and are held
 * in mDisposables so that onDestroyView can drop them before the views are reset.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
 * 邮箱注册
 */
public class RegisterByEmailFragment extends BaseFragment implements BaseView {

    /**
     * Preference key under which startRegister saves the registered email.
     */
    private static final String KEY_ACCOUNT = "phone";
    @InjectView(R.id.et_login_pwd)
    EditText loginPwd;
    @InjectView(R.id.et_login_pwd_confirm)
    EditText loginPwdConfirm;
    @InjectView(R.id.et_invite_code)
    EditText inviteCode;
    @InjectView(R.id.tv_go_register)
    TextView goRegister;
    @InjectView(R.id.tv_go_around)
    TextView goAround;
    @InjectView(R.id.btn_register)
    Button registerButton;
    @InjectView(R.id.lyt_account_tx)
    LinearLayout accountTxLayout;
    @InjectView(R.id.iv_check)
    ImageView checkIcon;
    @InjectView(R.id.tv_terms_of_services)
    TextView termsText;
    @InjectView(R.id.llt_services)
    LinearLayout servicesLayout;
    @InjectView(R.id.et_phone_number)
    EditText phoneNumber;
    @InjectView(R.id.llt_get_verification_code_email)
    TextView sendCodeView;
    @InjectView(R.id.et_verification_code)
    EditText verificationCode;

    /**
     * Terms agreement state. It starts true, so the first tap on iv_check turns it false, and
     * startRegister refuses to send while it is false.
     */
    private boolean isChecked = true;

    /**
     * Created anew by each code request and null until the first one, hence the null check in
     * onDestroyView.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Holds the in-flight request subscriptions. clear() in onDestroyView disposes them so their
     * callbacks stop, and the container can still accept new ones afterwards.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public RegisterByEmailFragment() {

    }

    /**
     * Colours characters 2 through 7 of the existing terms text with colorMain, because the end
     * index 8 is exclusive. The text must be at least eight characters long, or setSpan throws.
     */
    @Override
    protected void styleTermsText(View view, Bundle savedInstanceState) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(termsText.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorMain)), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(spannableStringBuilder);
    }

    /**
     * Flips isChecked and loads the matching checkbox image into checkIcon through Glide. For
     * example, from the initial true, one tap gives false and checkbox_normal, and a second tap
     * restores checkbox_select.
     */
    public void abouTerms() {
        isChecked = !isChecked;
        if (isChecked) {
            Glide.with(this)
                    .load(R.mipmap.checkbox_select)
                    .into(checkIcon);
        } else {
            Glide.with(this)
                    .load(R.mipmap.checkbox_normal)
                    .into(checkIcon);
        }

    }


    /**
     * attachToRoot is false because the fragment framework adds the returned view to container
     * itself.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_by_email, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must build the view first, since ButterKnife.inject needs the inflated hierarchy
        // to find every required id.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Pending requests are disposed and the countdown is stopped while the fields still point at
     * views. Only after the base teardown does ButterKnife.reset null those fields.
     */
    @Override
    public void onDestroyView() {
        mDisposables.clear();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_go_around, R.id.tv_go_register,
            R.id.btn_register, R.id.iv_check,
            R.id.llt_get_verification_code_email,
            R.id.tv_terms_of_services})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The cases match the ids in @OnClick and in the
        // injector's listeners, and any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_go_register:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_go_around:
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case R.id.llt_get_verification_code_email:
                sendCodeRequest();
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
        }
    }

    /**
     * 发送邮箱验证码并开始倒计时
     */
    @SuppressLint("CheckResult")
    public void sendCodeRequest() {
        // The email is read from the phoneNumber field. Because it is trimmed, input of only
        // spaces counts as empty and stops here with a toast.
        String email = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Util.showTextToast(App.INSTANCE, "\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // The countdown on sendCodeView starts before the request is sent, with 60000 and 1000 as
        // its arguments.
        mCountDownTimerUtils = new CountDownTimerUtils(sendCodeView, 60000, 1000);
        mCountDownTimerUtils.start();
        showProgressDialog("\u53d1\u9001\u4e2d", "\u8bf7\u7a0d\u5019...");
        // Builds the email-code call, applies RxUtil's scheduler transformer and subscribes with
        // separate success and error consumers. Both consumers dismiss the progress dialog first.
        mDisposables.add(RetrofitManager.getInstance(mActivity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getEmailCode(email)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<RegisterInfo2>() {
                    @Override
                    public void accept(RegisterInfo2 data) throws Exception {
                        dismissProgressDialog();
                        // A response can arrive without error yet still report failure through
                        // isStatus. In that case the server's error_msg is shown and the countdown
                        // keeps running.
                        if (data.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u63a5\u6536\uff01");
                        } else {
                            Util.showTextToast(App.INSTANCE, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgressDialog();
                        // Only a thrown error cancels the timer and runs its onFinish at once.
                        mCountDownTimerUtils.cancel();
                        mCountDownTimerUtils.onFinish();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), RegisterByEmailFragment.this));
                    }
                }));
    }

    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE, s);
    }

    @Override
    public void showSuccess(String s) {

    }

    /**
     * 开始注册
     */
    @SuppressLint("CheckResult")
    public void startRegister() {
        // email and password are final because the success consumer uses them after this method
        // returns.
        final String email = phoneNumber.getText().toString().trim();
        String code = verificationCode.getText().toString().trim();
        final String password = loginPwd.getText().toString().trim();
        String configPwd = loginPwdConfirm.getText().toString().trim();
        String inviteCodes = inviteCode.getText().toString().trim();

        // Checks run in this order: email, code, password, confirmation, match, terms. The first
        // failure shows its toast and returns, so an empty code together with mismatched passwords
        // reports only the code.
        if (TextUtils.isEmpty(email)) {
            Util.showTextToast(App.INSTANCE, "\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Util.showTextToast(App.INSTANCE, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Util.showTextToast(App.INSTANCE, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(configPwd)) {
            Util.showTextToast(App.INSTANCE, "\u786e\u8ba4\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // The comparison is made after trimming, so passwords that differ only in leading or
        // trailing spaces count as equal.
        if (!TextUtils.equals(password, configPwd)) {
            Util.showTextToast(App.INSTANCE, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        if (!isChecked) {
            Util.showTextToast(App.INSTANCE, "\u8bf7\u52fe\u9009\u670d\u52a1\u6761\u6b3e");
            return;
        }
        // Sends the email, Md5Utils.md5 of the password, and the code. Unlike sendCodeRequest, no
        // countdown is involved.
        mDisposables.add(RetrofitManager.getInstance(mActivity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .registerEmial(email, Md5Utils.md5(password), code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<RegisterInfo>() {
                    @Override
                    public void accept(RegisterInfo data) throws Exception {
                        dismissProgressDialog();
                        if (data.isStatus()) {
                            // The email is saved under KEY_ACCOUNT only when status is true. The
                            // login screen is then opened with extras acount and password set to
                            // the trimmed entries.
                            SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, email);
                            Util.showTextToast(App.INSTANCE, "\u6ce8\u518c\u6210\u529f\uff0c\u8bf7\u767b\u5f55");
                            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("acount", email).putExtra("password", password));
                        } else {
                            Util.showTextToast(App.INSTANCE, data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error shows two toasts: a fixed one, then the text HttpFailResponse
                    // derives from the throwable, passed through showError.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgressDialog();
                        Util.showTextToast(App.INSTANCE, "\u6ce8\u518c\u5931\u8d25");
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), RegisterByEmailFragment.this));
                    }
                }));

    }


    @Override
    public void tokenFailed() {

    }
}
