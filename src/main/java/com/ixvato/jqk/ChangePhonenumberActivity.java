/*
 * Screen for editing a phone number. initData fills the edit box from the "phone" intent extra and
 * places the cursor at the end. Pressing save sends the trimmed text to the server through
 * updateShopPhone, with scheduling applied by RxUtil. An accepted change returns RESULT_OK to the
 * caller and closes the screen. A rejected change shows the server's error message, and a request
 * error is turned into text by HttpFailResponse and shown through showError.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class ChangePhonenumberActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_change_signature)
    EditText mEtChangeSignature;
    @InjectView(R.id.llt_change_signature)
    LinearLayout mLltChangeSignature;
    @InjectView(R.id.btn_save)
    Button mBtnSave;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("更改手机");

        // The extra may be missing, which gives null; setText treats null as empty text, and the
        // isEmpty check keeps setSelection from calling length on null.
        String phone = getIntent().getStringExtra("phone");
        mEtChangeSignature.setText(phone);
        if (!TextUtils.isEmpty(phone)) {
            // Putting the selection at the text length moves the cursor after the last character,
            // so an 11-character number puts it at index 11.
            mEtChangeSignature.setSelection(phone.length());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_phonenumber);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorString) {
        Util.showTextToast(this, errorString);
    }

    /**
     * The generated injector's listeners call this method for both ids, and the switch chooses the
     * action by view id.
     */
    @OnClick({R.id.btn_save,R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // 更新手机号码
                updatePhone();
                break;
            case R.id.rlt_back:
                // 退出本页
                finish();
                break;
        }
    }

    // 更改手机号码
    @SuppressLint("CheckResult")
    public void updatePhone() {
        // Trimming first means input made only of spaces counts as empty and is rejected before
        // any request is sent.
        String phone = mEtChangeSignature.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "请输入手机号码！");
            return;
        }
        // The returned subscription is discarded, which is why the CheckResult lint warning is
        // suppressed on this method.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).updateShopPhone(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        // Only an accepted response sets RESULT_OK and closes the screen; a
                        // rejection keeps the user on the page with the server's message.
                        if (info.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Util.showTextToast(ChangePhonenumberActivity.this, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing errors are turned into a readable string by
                        // HttpFailResponse and shown as a toast through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePhonenumberActivity.this));
                    }
                });

    }


}
