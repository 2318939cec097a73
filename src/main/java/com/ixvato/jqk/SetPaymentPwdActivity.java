/*
 * Screen for setting the payment password through a code sent to the user's phone or email. It
 * first loads the account's phone and email, shows a tab for each one present and keeps the chosen
 * channel in isPhone. sendCode and requestUpdatePayPwd read isPhone to pick the code endpoint and
 * the type sent. The two password fields take no system keyboard; digits come from two
 * PasswordView keypads whose finish callbacks copy them into the fields. Submitting checks the
 * code and both passwords locally, then sends the code, the type and the MD5 of the new password.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.GetPhoneCodeBean;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.ResponseInfo3;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.interf.OnPasswordInputFinish;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.PasswordView;

import io.reactivex.functions.Consumer;

public class SetPaymentPwdActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleTv;//标题
    @InjectView(R.id.tv_phone)
    TextView phoneTv;//控制手机还是邮箱

    @InjectView(R.id.view_phone_line)
    View phoneLine;
    @InjectView(R.id.tv_email)
    TextView emailTv;

    @InjectView(R.id.view_email_line)
    View emailLine;
    @InjectView(R.id.tv_now_phone)
    TextView nowPhoneTv;//显示手机号
    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText phoneCodeEdit;//输入验证码
    @InjectView(R.id.tv_send_phone_code)
    TextView sendCodeTv;//发送验证码
    @InjectView(R.id.tv_send_phone_code_line)
    TextView sendPhoneCodeLine;// 发送验证码下划线
    @InjectView(R.id.activity_edit_pay_pwd)
    EditText onePwdEdit;//输入新密码
    @InjectView(R.id.activity_edit_bind_new_pay_pwd)
    EditText twoPwdEdit;//再次输入新密码
    @InjectView(R.id.tv_change_pay_pwd)
    TextView changePayPwd;//修改密码
    @InjectView(R.id.passwordview)
    PasswordView passwordView;// 输入密码
    @InjectView(R.id.passwordviews)
    PasswordView passwordViews;// 输入密码
    @InjectView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @InjectView(R.id.layout_title_top)
    LinearLayout layoutTitleTop;
    @InjectView(R.id.layout_email)
    LinearLayout layoutEmail;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;//返回
    /**
     * Both stay null until the info request succeeds; sendCode only checks them for emptiness
     * before calling an endpoint.
     */
    private String phone, email;//当前手机号,邮箱
    /**
     * true selects the SMS endpoint in sendCode and the type "phone" in requestUpdatePayPwd; false
     * selects email for both.
     */
    private boolean isPhone = true;//是否选择的是手机(默认是手机)
    /**
     * Written only just before the submit request, from isPhone, and not read anywhere else.
     */
    private String type;//类型，分为email和phone

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_set_payment_pwd);
    }

    /**
     * 获取信息
     */
    private void initUserInfos() {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos bean) {
                        dismissLoadingDialog();
                        if (bean.isStatus()) {
                            phone = bean.getData().getPhone();
                            email = bean.getData().getEmail();
                            // The email branch runs first and may select the email tab; the phone
                            // branch below then selects the phone tab and overwrites nowPhoneTv.
                            // So with both present the phone tab is chosen, and the email tab
                            // stays selected only when there is an email but no phone.
                            if (TextUtils.isEmpty(email)) {
                                layoutEmail.setVisibility(View.GONE);
                            } else {
                                layoutEmail.setVisibility(View.VISIBLE);
                                initEmailView();
                                nowPhoneTv.setText("邮箱: " + email);
                            }
                            if (!TextUtils.isEmpty(phone)) {
                                layoutPhone.setVisibility(View.VISIBLE);
                                nowPhoneTv.setText("手机: " + phone);
                                initPhoneView();
                            } else {
                                layoutPhone.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleTv.setText("设置支付密码");
        onePwdEdit.setInputType(InputType.TYPE_NULL);
        twoPwdEdit.setInputType(InputType.TYPE_NULL);
        initUserInfos();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // When the first keypad is full, it hides and its digits go into onePwdEdit. The field is
        // switched to a text-password type at this point so the copied digits are shown masked.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                String psdStr = passwordView.getStrPassword();
                onePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                onePwdEdit.setText(psdStr);
            }
        });
        // The second entry is compared with the first field's trimmed text. On a mismatch a toast
        // is shown and the keypad stays open for another try. The digits are copied into
        // twoPwdEdit either way, so requestUpdatePayPwd repeats the equality check before sending.
        passwordViews.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String psdStr = passwordViews.getStrPassword();
                if (!TextUtils.equals(onePwdEdit.getText().toString().trim(), psdStr)) {
                    Util.showTextToast(App.INSTANCE, "两次密码不一致");
                    passwordViews.setVisibility(View.VISIBLE);
                } else {
                    passwordViews.setVisibility(View.GONE);
                }
                twoPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                twoPwdEdit.setText(psdStr);
            }
        });
        // Called when a keypad asks to close. It hides the keypad, restores the window to full
        // opacity and clears the digits typed so far, so reopening starts empty.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1f);
                passwordView.setPasswordEmpty();
            }
        });
        passwordViews.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordViews.setVisibility(View.GONE);
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1f);
                passwordViews.setPasswordEmpty();
            }
        });
    }

    @OnClick({R.id.rlt_back, R.id.layout_phone, R.id.layout_email, R.id.tv_send_phone_code, R.id.tv_change_pay_pwd, R.id.activity_edit_pay_pwd,
            R.id.activity_edit_bind_new_pay_pwd, R.id.activity_edit_bind_phone_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.layout_phone:
                initPhoneView();
                break;
            case R.id.layout_email:
                initEmailView();
                break;
            case R.id.tv_send_phone_code:
                sendCode();
                break;
            case R.id.tv_change_pay_pwd:
                requestUpdatePayPwd();
                break;
            // Each password field toggles its own keypad. Opening it hides the soft keyboard and
            // dims the window to 0.8 alpha. Closing it clears the digits and sets alpha back to 1,
            // so a half-typed entry is never kept.
            case R.id.activity_edit_pay_pwd:
                Util.hideKeyBoard(phoneCodeEdit);
                if (passwordView.isShown()) {
                    passwordView.setVisibility(View.GONE);
                    passwordView.setPasswordEmpty();
                    Util.setBackgroundAlpha(this, 1f);
                } else {
                    passwordView.setVisibility(View.VISIBLE);
                    Util.setBackgroundAlpha(this, 0.8f);
                }
                break;
            case R.id.activity_edit_bind_new_pay_pwd:
                Util.hideKeyBoard(phoneCodeEdit);
                if (passwordViews.isShown()) {
                    passwordViews.setVisibility(View.GONE);
                    passwordViews.setPasswordEmpty();
                    Util.setBackgroundAlpha(this, 1f);
                } else {
                    passwordViews.setVisibility(View.VISIBLE);
                    Util.setBackgroundAlpha(this, 0.8f);
                }
                break;
            // Tapping the code field closes whichever keypad is open, so the system keyboard can
            // be used for the code without a keypad covering the screen.
            case R.id.activity_edit_bind_phone_code:
                if (passwordView.isShown()) {
                    passwordView.setVisibility(View.GONE);
                    passwordView.setPasswordEmpty();
                    Util.setBackgroundAlpha(this, 1f);
                }
                if (passwordViews.isShown()) {
                    passwordViews.setVisibility(View.GONE);
                    passwordViews.setPasswordEmpty();
                    Util.setBackgroundAlpha(this, 1f);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click listeners after super.onCreate; any view field read
        // before this returns is still null.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                passwordView.setVisibility(View.GONE);
                passwordViews.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                passwordViews.setPasswordEmpty();
                Util.setBackgroundAlpha(SetPaymentPwdActivity.this, 1f);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 选择手机
     */
    public void initPhoneView() {
        phoneTv.setTextColor(getResources().getColor(R.color.colorMain));
        emailTv.setTextColor(getResources().getColor(R.color.gray));
        phoneLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        emailLine.setBackgroundColor(getResources().getColor(R.color.gray));
        phoneCodeEdit.setHint("输入短信验证码");
        nowPhoneTv.setText("手机: " + phone);
        isPhone = true;
        phoneCodeEdit.setText("");
        onePwdEdit.setText("");
        twoPwdEdit.setText("");
    }

    /**
     * 选择邮箱
     */
    public void initEmailView() {
        emailTv.setTextColor(getResources().getColor(R.color.colorMain));
        phoneTv.setTextColor(getResources().getColor(R.color.gray));
        emailLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        phoneLine.setBackgroundColor(getResources().getColor(R.color.gray));

        phoneCodeEdit.setHint("输入邮箱验证码");
        nowPhoneTv.setText("邮箱: " + email);
        isPhone = false;
        phoneCodeEdit.setText("");
        onePwdEdit.setText("");
        twoPwdEdit.setText("");
    }


    @Override
    public void tokenFailed() {

    }


    /**
     * 接口修改支付密码
     */
    @SuppressLint("CheckResult")
    public void requestUpdatePayPwd() {
        String phoneCode = phoneCodeEdit.getText().toString().trim();
        String onePwd = onePwdEdit.getText().toString().trim();
        String twoPwd = twoPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            Util.showTextToast(App.INSTANCE, "验证码不为空");
        } else if (TextUtils.isEmpty(phoneCode)) {
            Util.showTextToast(App.INSTANCE, "验证码不为空");
        } else if (TextUtils.isEmpty(onePwd)) {
            Util.showTextToast(App.INSTANCE, "新密码不能为空");
        } else if (TextUtils.isEmpty(twoPwd)) {
            Util.showTextToast(App.INSTANCE, "第二次密码不能为空");
        } else if (!TextUtils.equals(onePwd, twoPwd)) {
            Util.showTextToast(App.INSTANCE, "密码不一致");
        } else {
            showLoadingDialog("加载中", "请稍候...");
            if (isPhone) {
                type = "phone";
            } else {
                type = "email";
            }
            RetrofitManager.getInstance(mContext.getApplicationContext()).
                    getApiService(ShoubaServerce.class).
                    commitUpdataPayPwdPhone(phoneCode, type, Md5Utils.md5(onePwd))
                    .compose(RxUtil.<ResponseInfo3>rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo3>() {
                        @Override
                        public void accept(ResponseInfo3 bean) {
                            dismissLoadingDialog();
                            if (bean.isStatus()) {
                                Util.showTextToast(SetPaymentPwdActivity.this, "设置成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Util.showTextToast(SetPaymentPwdActivity.this, bean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoadingDialog();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                        }
                    });
        }

    }

    /**
     * 发送验证码
     */
    @SuppressLint("CheckResult")
    public void sendCode() {
        // Neither code endpoint is passed the phone or the email; the local values only decide
        // whether a request is made at all.
        if (isPhone) {//发短信
            if (!TextUtils.isEmpty(phone)) {
                showLoadingDialog("加载中", "请稍候...");
                RetrofitManager.getInstance(mContext.getApplicationContext()).
                        getApiService(ShoubaServerce.class).
                        updataPayPwdPhone()
                        .compose(RxUtil.<GetPhoneCodeBean>rxSchedulerHelper())
                        .subscribe(new Consumer<GetPhoneCodeBean>() {
                            @Override
                            public void accept(GetPhoneCodeBean bean) {
                                dismissLoadingDialog();
                                if (bean.isStatus()) {
                                    Util.showTextToast(SetPaymentPwdActivity.this, "发送验证码成功");
                                } else {
                                    Util.showTextToast(SetPaymentPwdActivity.this, bean.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoadingDialog();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                            }
                        });
            } else if (TextUtils.isEmpty(email)) {
                Util.showTextToast(App.INSTANCE, "请先绑定手机");
            }
        } else {//发邮箱
            if (!TextUtils.isEmpty(email)) {
                showLoadingDialog("加载中", "请稍候...");
                RetrofitManager.getInstance(mContext.getApplicationContext()).
                        getApiService(ShoubaServerce.class).
                        updataPayPwdEmail()
                        .compose(RxUtil.<ResponseInfo3>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo3>() {
                            @Override
                            public void accept(ResponseInfo3 bean) {
                                dismissLoadingDialog();
                                if (bean.isStatus()) {
                                    Util.showTextToast(SetPaymentPwdActivity.this, "发送验证码成功");
                                } else {
                                    Util.showTextToast(SetPaymentPwdActivity.this, bean.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoadingDialog();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));
                            }
                        });
            } else {
                Util.showTextToast(App.INSTANCE, "请先绑定邮箱");
            }
        }
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }
}
