/*
 * Lets the user set a new password. initData fixes the title and keeps a token handed in through
 * the launching Intent, and the confirm button runs changePwsRequest. That method checks both
 * inputs locally, then sends the MD5 hash of the new password, the token and STEP to the
 * edit-password API, showing a loading dialog while the call runs. A true status opens
 * LoginActivity; a false status or a failed call shows a toast with the error text.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.RegisterInfo2;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class ResetPwdActivity extends BaseActivity{

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_input_new_pwd)
    EditText etInputNewPwd;
    @InjectView(R.id.et_input_new_pwd_again)
    EditText etInputNewPwdAgain;
    @InjectView(R.id.btn_confirm_change)
    Button btnConfirmChange;

    /**
     * Read from the "edit_password_token" extra in initData and sent unchanged with the request;
     * getStringExtra yields null when the launching Intent lacks that extra.
     */
    private String edit_password_token;

    /**
     * Sent as the first argument of getEditPwdToken.
     */
    private static final int STEP = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields so the later handlers can read them.
        ButterKnife.inject(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_find_pwd2);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("重置密码");

        edit_password_token = getIntent().getStringExtra("edit_password_token");
    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.rlt_back, R.id.btn_confirm_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_confirm_change:
                changePwsRequest();
                break;
        }
    }
    /**
     * The Disposable returned by subscribe is not kept, and this annotation stops lint from
     * flagging that.
     */
    @SuppressLint("CheckResult")
    private void changePwsRequest() {
        // Both inputs are trimmed, so surrounding spaces never count toward the password, and an
        // input of only spaces counts as empty.
        String newPwd = etInputNewPwd.getText().toString().trim();
        String newPwdAgain = etInputNewPwdAgain.getText().toString().trim();
        // The checks run in order and stop at the first failure: first box empty, second box
        // empty, then a mismatch. For example, "abc" and "abd" pass the first two checks and stop
        // on the third, so no request is sent.
        if (TextUtils.isEmpty(newPwd)) {
            Util.showTextToast(App.INSTANCE, "请输入第一次新密码");
        } else if(TextUtils.isEmpty(newPwdAgain)) {
            Util.showTextToast(App.INSTANCE, "请输入第二次新密码");
        } else if(!TextUtils.equals(newPwd,newPwdAgain)) {
            Util.showTextToast(App.INSTANCE, "新密码不一致");
        } else {
            showLoadingDialog("加载中", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getEditPwdToken(STEP, Md5Utils.md5(newPwd), edit_password_token)
                    .compose(RxUtil.<RegisterInfo2>rxSchedulerHelper())
                    .subscribe(new Consumer<RegisterInfo2>() {
                        @Override
                        public void accept(RegisterInfo2 baseBean) throws Exception {
                            // Both callbacks dismiss the dialog first, so it closes on success,
                            // rejection and error alike.
                            dismissLoadingDialog();
                            if (baseBean.isStatus()) {
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            } else {
                                Util.showTextToast(App.INSTANCE, baseBean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoadingDialog();
                            String msg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),ResetPwdActivity.this);
                            showError(msg);
                        }
                    });

        }
    }

}
