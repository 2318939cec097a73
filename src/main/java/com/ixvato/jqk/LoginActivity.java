/*
 * Drives sign-in: the typed account and password are checked, the password is MD5-hashed, and the
 * pair is posted to the email login endpoint if the account contains "@", or to the phone endpoint
 * otherwise. After a successful login the account is saved and used as the JPush alias, then
 * initIsLogins asks the server for the session's role. Depending on that role, one of two profile
 * calls fills the "levelId", "isDistribution" and "parent_user_id" entries through SpUtils before
 * MainActivity opens. The back and browse buttons also run the role check without logging in, and
 * a separate button starts WeChat authorization through the open SDK.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.IsLoginInfo;
import com.ixvato.jqk.httplib.bean.LoginInfo;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Set;

public class LoginActivity extends BaseActivity {


    /**
     * SpUtils key for the last logged-in account. setAlias reads the same literal "phone", so both
     * must stay equal for the push alias to match the account.
     */
    private static final String KEY_ACCOUNT="phone";
    @InjectView(R.id.llt_back)
    LinearLayout backLayout;
    @InjectView(R.id.imageView)
    ImageView logoImage;
    @InjectView(R.id.et_input_phone_or_email)
    EditText phoneOrEmailInput;
    @InjectView(R.id.et_input_pwd_login)
    EditText passwordInput;
    @InjectView(R.id.tv_go_register)
    TextView registerText;
    @InjectView(R.id.tv_go_around)
    TextView goAroundText;
    @InjectView(R.id.btn_login)
    Button loginButton;
    @InjectView(R.id.tv_forget_pwd)
    TextView forgetPwdText;
    @InjectView(R.id.tv_login_by_wechat)
    TextView wechatLoginText;


    private IWXAPI api;
    /**
     * Only assigned in the login failure handlers, where it is reset to false.
     */
    private boolean isRequesting = false;

    private static final String TAG = "LoginActivity";
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Sets the JPush alias through messages on this Handler, so the first attempt and any delayed
     * retry from mAliasCallback take the same path, with the alias carried in msg.obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Tags are passed as null, so only the alias is sent in this call, and the result
                // goes to mAliasCallback.
                case MSG_SET_ALIAS:
                    MLog.e(TAG, "Set alias in handler.");

                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                default:
                    MLog.e(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Receives the JPush result. Code 0 is success and is only logged. 6002 schedules a retry.
     * Every other code is logged as an error and dropped.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    MLog.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    MLog.i(TAG, logs);
                    // Re-posts the same alias after 1000 * 60 = 60000 ms. If each attempt keeps
                    // returning 6002, it keeps retrying once a minute with no upper limit.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    MLog.e(TAG, logs);
            }
        }

    };


    /**
     * Fetches the role flags for the current session and routes to MainActivity, directly or after
     * a profile call. It runs after a successful login and also from the back and browse buttons.
     */
    @SuppressLint("CheckResult")
    private void initIsLogins() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).isLogin()
                .compose(RxUtil.<IsLoginInfo>rxSchedulerHelper()).subscribe(new Consumer<IsLoginInfo>() {
            @Override
            public void accept(IsLoginInfo isLoginInfo) throws Exception {
                // is_user 0 stores the flag and opens MainActivity at once, with no profile
                // request, so levelId and the other profile entries keep whatever values they had
                // before.
                if (isLoginInfo.getData().getIs_user()==0){
                    SpUtils.putInt(LoginActivity.this,"isuser",isLoginInfo.getData().getIs_user());
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
             }else {
                    SpUtils.putInt(LoginActivity.this,"isuser",isLoginInfo.getData().getIs_user());
                    // is_dealer 0 or 2 uses getMyInfos and 1 uses getUserInfos. Any other value
                    // stores "isuser" and then does nothing more, so no screen opens.
                    if (isLoginInfo.getData().getIs_dealer()==0 || isLoginInfo.getData().getIs_dealer()==2){
                        initUserInfos();
                    }else if (isLoginInfo.getData().getIs_dealer()==1){
                        initUserInfos2();
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                String s = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LoginActivity.this);
                showError(s);
            }
        });

    }
    /**
     * Profile path for is_dealer 0 or 2. It derives the distribution and parent flags from
     * getMyInfos, then opens MainActivity, which only happens after every write below.
     */
    @SuppressLint("CheckResult")
    private void initUserInfos() {
        RetrofitManager.getInstance(LoginActivity.this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        int levelId = myInfos.getData().getLevel_id();
                        int parent_user_id=myInfos.getData().getParent_user_id();
                        // levelId 0 or 1 gives isDistribution false. Any other level, for example
                        // 3, gives true.
                        if (levelId == 0 || levelId == 1) {
                            SpUtils.putBoolean(LoginActivity.this, "isDistribution", false);
                        }else{
                            SpUtils.putBoolean(LoginActivity.this, "isDistribution", true);
                        }
                        SpUtils.putInt(LoginActivity.this, "levelId", levelId);
                        // Only the presence of a parent is stored: parent_user_id 0 gives false,
                        // and any other id, for example 57, gives true.
                        if (parent_user_id==0){
                            SpUtils.putBoolean(LoginActivity.this, "parent_user_id", false);
                        }else {
                            SpUtils.putBoolean(LoginActivity.this, "parent_user_id", true);
                        }
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String s = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LoginActivity.this);
                        showError(s);
                    }
                });


    }


    /**
     * Profile path for is_dealer 1. It sets levelId and isDistribution only, and leaves
     * "parent_user_id" untouched.
     */
    @SuppressLint("CheckResult")
    private void initUserInfos2() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getUserInfos().compose(RxUtil.<UserInfos>rxSchedulerHelper()).subscribe(new Consumer<UserInfos>() {
            @Override
            public void accept(UserInfos myInfos) throws Exception {
                int levelId;
                // A missing user object counts as level 0, which the check below turns into
                // isDistribution false instead of failing on null.
                if (myInfos.getData().getUser()!=null){
                    levelId = myInfos.getData().getUser().getLevel_id();
                }else {
                    levelId = 0;
                }

                if (levelId == 0 || levelId == 1) {
                    SpUtils.putBoolean(LoginActivity.this, "isDistribution", false);
                }else{
                    SpUtils.putBoolean(LoginActivity.this, "isDistribution", true);
                }
                SpUtils.putInt(LoginActivity.this, "levelId", levelId);
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                String s = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LoginActivity.this);
                showError(s);
            }
        });
    }


    /**
     * Both fields are trimmed before validation, so input made only of spaces counts as empty. The
     * loading dialog is shown only once both checks pass, and every response path dismisses it.
     */
    @SuppressLint("CheckResult")
    private void login() {
        final String account = this.phoneOrEmailInput.getText().toString().trim();
        String pwd = this.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Util.showTextToast(App.INSTANCE, "手机号不能为空");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            Util.showTextToast(App.INSTANCE, "密码不能为空");
            return;
        } else {
            showLoadingDialog("登录中", "请稍候...");
            // Any "@" in the account selects the email endpoint. Both endpoints get the MD5 of the
            // trimmed password, not the plain text.
            if (account.contains("@")) {
                RetrofitManager.getInstance(getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .loginEmail(account, Md5Utils.md5(pwd))
                        .compose(RxUtil.<LoginInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<LoginInfo>() {
                            @Override
                            public void accept(LoginInfo loginInfo) throws Exception {
                                dismissLoading();
                                // A false status shows the server's error_msg and leaves the
                                // activity as it is. The typed password is kept so the user can
                                // correct it.
                                if (loginInfo.isStatus()) {
                                    Util.showTextToast(App.INSTANCE, "登录成功");
                                    //邮箱登录后，在这里密码置空
                                    passwordInput.setText("");
                                    // The account must be saved before setAlias runs, because
                                    // setAlias reads it back from SpUtils to use as the alias.
                                    SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, account);
                                    setAlias();
                                    // Navigation waits for the role check, so a failure there
                                    // shows a toast and the user stays on this screen although the
                                    // login succeeded.
                                    initIsLogins();
                                } else
                                    Util.showTextToast(App.INSTANCE, loginInfo.getError_msg());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                // Network or parse failures go through HttpFailResponse, which
                                // turns the throwable into a readable message for the toast.
                                isRequesting = false;
                                String s = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LoginActivity.this);
                                showError(s);
                            }
                        });

            } else {
                RetrofitManager.getInstance(getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .login(account, Md5Utils.md5(pwd))
                        .compose(RxUtil.<LoginInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<LoginInfo>() {
                            @Override
                            public void accept(LoginInfo loginInfo) throws Exception {
                                dismissLoading();
                                // Same success handling as the email branch: clear the password,
                                // store the account, set the alias, then check the role.
                                if (loginInfo.isStatus()) {
                                    Util.showTextToast(App.INSTANCE, "登录成功");
                                    passwordInput.setText("");
                                    SpUtils.putString(App.INSTANCE, KEY_ACCOUNT, account);
                                    setAlias();
                                    initIsLogins();
                                } else
                                    Util.showTextToast(App.INSTANCE, loginInfo.getError_msg());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                isRequesting = false;
                                String s = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LoginActivity.this);
                                showError(s);
                            }
                        });
            }


        }
    }




    /**
     * Sends the message instead of calling JPush directly, so this attempt runs through the same
     * handler path that the 6002 retry uses.
     */
    private void setAlias() {
        String alias = SpUtils.getString(this, "phone");
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Needs api from initView. If WeChat is not installed, only a toast appears. Otherwise an
     * OAuth request is sent, and its reply arrives outside this activity.
     */
    private void weiXinLogin() {
        if (!api.isWXAppInstalled()) {
            Util.showTextToast(App.INSTANCE, "您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for profile access. state is returned unchanged in the WeChat
            // reply, so the receiver can match the response to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            api.sendReq(req);
        }
    }


    @Override
    public void tokenFailed() {

    }

    /**
     * Prefills the form. The "acount" and "password" extras fill both fields only when both are
     * non-empty. Otherwise the last stored account, if any, fills the account field alone.
     */
    @Override
    protected void initView(Bundle arg0) {
        String phone = SpUtils.getString(this, KEY_ACCOUNT);
        String inPhone = getIntent().getStringExtra("acount");
        String inPwd = getIntent().getStringExtra("password");
        if(!TextUtils.isEmpty(inPhone)&&!TextUtils.isEmpty(inPwd)) {
            phoneOrEmailInput.setText(inPhone);
            passwordInput.setText(inPwd);
        }else if(!TextUtils.isEmpty(phone)){
            phoneOrEmailInput.setText(phone);
        }

        // The WeChat API object is created and registered here. weiXinLogin depends on this, so it
        // must run before the WeChat button can be used.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }





    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_login);
    }

    /**
     * Every error path in this class ends here, so all failures show as a toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Click targets are bound by ButterKnife, so each id listed here must also appear in the
     * switch below for its click to have any effect.
     */
    @OnClick({R.id.llt_back, R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_go_around, R.id.tv_go_register, R.id.tv_login_by_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Browse and back share one branch and fall through to the role check, which routes
            // the user on without a login.
            case R.id.tv_go_around:
            case R.id.llt_back:
                initIsLogins();
                break;
            case R.id.btn_login:
                login();
                break;

            case R.id.tv_forget_pwd:
                startActivity(new Intent(getApplicationContext(), FindPwdActivity.class));
                break;
            case R.id.tv_go_register:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.tv_login_by_wechat:
                weiXinLogin();
                break;

        }
    }

}
