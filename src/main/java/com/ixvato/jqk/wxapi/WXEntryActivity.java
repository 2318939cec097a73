/*
 * Handles WeChat SDK callbacks that arrive through the shared MyApplication.mWxApi. A successful
 * login response yields an auth code, which is exchanged for a server login. That login chains to
 * a login-status query, then to a profile fetch that stores the level id and opens MainActivity.
 * Denied, failed or cancelled responses show a toast chosen by response type. The code field is
 * written in onResp and read by weiXinLogin, and retryCount limits that login call to one extra
 * attempt per activity instance.
 */
package com.ixvato.jqk.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixvato.jqk.MainActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.IsLoginInfo;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.bean.WeiXinLoginBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.manager.ActivityManager;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.functions.Consumer;

/**
 * 微信回调
 */

public class WXEntryActivity extends AppCompatActivity implements BaseView, IWXAPIEventHandler {

    /**
     * Compared with BaseResp.getType() in onResp to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享


    /**
     * state and type are sent unchanged as the third and first arguments of weixinLogin.
     */
    private static final String state = "snsapi_userinfo";
    private static final String type = "app";//微信分类

    /**
     * Auth code from the latest successful login response; onResp sets it just before weiXinLogin
     * reads it.
     */
    private String code;
    /**
     * Counts retries of weiXinLogin on this instance; with the check in its error handler this
     * allows at most one retry, so at most two requests in total.
     */
    private int retryCount = 0;

    /**
     * Stores is_user under "isuser", then picks the profile call by is_dealer: 0 or 2 go to
     * initUserInfos, 1 goes to initUserInfos2, and any other value ends the chain with no
     * navigation. Errors are swallowed, so a failed call also ends the chain silently.
     */
    @SuppressLint("CheckResult")
    private void initIsLogins() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .isLogin()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<IsLoginInfo>() {
                    @Override
                    public void accept(IsLoginInfo isLoginInfo) {
                        SpUtils.putInt(WXEntryActivity.this, "isuser", isLoginInfo.getData().getIs_user());
                        if (isLoginInfo.getData().getIs_dealer() == 0 || isLoginInfo.getData().getIs_dealer() == 2) {
                            initUserInfos();
                        } else if (isLoginInfo.getData().getIs_dealer() == 1) {
                            initUserInfos2();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Fetches my-info, saves its level_id under "levelId", clears the activities tracked by
     * ActivityManager and opens MainActivity; errors are ignored.
     */
    @SuppressLint("CheckResult")
    private void initUserInfos() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        int levelId = myInfos.getData().getLevel_id();
                        SpUtils.putInt(WXEntryActivity.this, "levelId", levelId);
                        ActivityManager.getInstance().removeAllActivity();
                        Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Works like initUserInfos but reads the level from the nested user object; when that object
     * is null nothing is stored and no navigation happens.
     */
    @SuppressLint("CheckResult")
    private void initUserInfos2() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos userInfos) {
                        if (userInfos.getData().getUser() != null) {
                            int levelId = userInfos.getData().getUser().getLevel_id();
                            SpUtils.putInt(WXEntryActivity.this, "levelId", levelId);
                            ActivityManager.getInstance().removeAllActivity();
                            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                            startActivity(intent);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }


    /**
     * Passes results from launched activities to the WeChat API so they also reach onReq or
     * onResp.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApplication.mWxApi.handleIntent(data, this); //这里处理回调


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the shared WeChat API, which calls back onReq or onResp on
        // this handler.
        MyApplication.mWxApi.handleIntent(getIntent(), this); //这里处理回调
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent call on the next line return the new intent rather than
        // the one from onCreate.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(getIntent(), this);//这里处理回调
        finish();
    }


    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {

        MLog.e("baseResp.errStr:", baseResp.errStr);
        MLog.e("错误码 : " + baseResp.errCode);

        String result;

        // Example: ERR_USER_CANCEL with type 2 shows "分享失败", and the same code with any other type
        // shows "登录失败". ERR_OK acts only when the type is 1, and any other code falls to default
        // with nothing shown.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
            case BaseResp.ErrCode.ERR_SENT_FAILED: //微信发送失败
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                if (baseResp.getType() == RETURN_MSG_TYPE_SHARE) {
                    result = "分享失败";
                } else {
                    result = "登录失败";
                }
                Util.showTextToast(App.INSTANCE, result);
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    //拿到了微信返回的code,立马再去请求access_token
                    code = ((SendAuth.Resp) baseResp).code;
                    weiXinLogin();
                }
                break;
            default:
                break;
        }
        // Runs in every branch, including right after weiXinLogin starts its async request, so the
        // network chain completes after finish has been called.
        finish();
    }


    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Sends type, code and state. On success it moves on to initIsLogins. On error it retries once
     * while retryCount is 0, and it shows the mapped error on every failure, including the first
     * one while the retry is still pending.
     */
    @SuppressLint("CheckResult")
    public void weiXinLogin() {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .weixinLogin(type, code, state)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<WeiXinLoginBean>() {
                    @Override
                    public void accept(WeiXinLoginBean weiXinLoginBean) {
                        initIsLogins();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 失败时重试一次
                        if (retryCount < 1) {
                            retryCount++;
                            weiXinLogin();
                        }
                        // HttpFailResponse turns the throwable into message text, which showError
                        // displays as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WXEntryActivity.this));
                    }
                });
    }


}
