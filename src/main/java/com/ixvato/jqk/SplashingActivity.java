/*
 * Asks the server at start-up whether the user is logged in, stores flags from the reply in shared
 * preferences, and opens MainActivity. On success it saves is_user under "isuser", derives
 * "isDistribution" from the stored "levelId", and saves whether parent equals 1 as
 * "parent_user_id". On a failed request it saves 0 as "isuser", still opens MainActivity, and
 * shows the error as a toast.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.IsLoginInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class SplashingActivity extends BaseActivity {


    /**
     * Lint's CheckResult warning is suppressed because the Disposable returned by subscribe is not
     * kept.
     */
    @SuppressLint("CheckResult")
    private void initIsLogins() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).isLogin()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<IsLoginInfo>() {
                    @Override
                    public void accept(IsLoginInfo isLoginInfo) {
                        // Whatever is_user is, it is stored under "isuser" and MainActivity is
                        // started.
                        if (isLoginInfo.getData().getIs_user() == 0) {
                            SpUtils.putInt(SplashingActivity.this, "isuser", isLoginInfo.getData().getIs_user());
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        } else {
                            SpUtils.putInt(SplashingActivity.this, "isuser", isLoginInfo.getData().getIs_user());
                            startActivity(new Intent(SplashingActivity.this, MainActivity.class));
                        }


                        // levelId comes from preferences, not from this reply, and defaults to -1
                        // when unset. A value of 0 or 1 gives isDistribution false. Any other
                        // value, including the -1 default, gives true, so an unset level stores
                        // true.
                        int levelId = SpUtils.getInt(SplashingActivity.this, "levelId", -1);
                        if (levelId == 0 || levelId == 1) {
                            SpUtils.putBoolean(SplashingActivity.this, "isDistribution", false);
                        } else {
                            SpUtils.putBoolean(SplashingActivity.this, "isDistribution", true);
                        }

                        // Only a parent value of exactly 1 stores true.
                        if (isLoginInfo.getData().getParent() == 1) {
                            SpUtils.putBoolean(SplashingActivity.this, "parent_user_id", true);
                        } else {
                            SpUtils.putBoolean(SplashingActivity.this, "parent_user_id", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error, "isuser" is set to 0 and the flow still continues to
                        // MainActivity.
                        SpUtils.putInt(SplashingActivity.this, "isuser", 0);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),SplashingActivity.this));
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initIsLogins();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_splashing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null){
            ad.hideView();
        }
    }

    @Override
    public void showError(String msg) {
        // The toast uses App.INSTANCE as its context rather than this activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
