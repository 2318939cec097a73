/*
 * Screen for editing a signature text. initData sets the title and loads the current text from the
 * "desc" intent extra, and onCreate binds the annotated views through ButterKnife. The save button
 * sends the trimmed text to the server through updateShopDesc. An accepted change returns
 * RESULT_OK and closes the screen. A rejection shows the server's error message, and a request
 * failure is converted by HttpFailResponse and shown through showError. Every toast here uses the
 * application context App.INSTANCE.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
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
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class ChangeSignatureActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_save)
    Button mBtnSave;
    @InjectView(R.id.et_change_signature)
    EditText mEtChangeSignature;
    @InjectView(R.id.tv_word_count)
    TextView mTvWordCount;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("更改签名");

        // A missing extra gives null; setText accepts it as empty, and the isEmpty check stops
        // setSelection from reading length on null.
        String desc = getIntent().getStringExtra("desc");
        mEtChangeSignature.setText(desc);
        if (!TextUtils.isEmpty(desc)) {
            // Setting the selection at the text length puts the cursor after the last character,
            // so a 20-character text puts it at index 20.
            mEtChangeSignature.setSelection(desc.length());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_signature);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and looks each view up as required, so the content
        // view must already be set by then.
        ButterKnife.inject(this);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }


    /**
     * Clicks on both ids arrive through the listeners set by the generated injector, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.btn_save, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // 更新签名
                updateDesc();
                break;
            case R.id.rlt_back:
                // 退出本页
                finish();
                break;
        }
    }

    // 更改签名
    @SuppressLint("CheckResult")
    public void updateDesc() {
        // Trimming before the empty check means text made only of spaces is rejected without a
        // network call.
        String desc = mEtChangeSignature.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            Util.showTextToast(App.INSTANCE, "请输入签名！");
            return;
        }
        // The subscription is not stored, which is why the CheckResult lint warning is suppressed
        // on this method.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).updateShopDesc(desc)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        // Only an accepted response reports RESULT_OK and closes the screen;
                        // otherwise the page stays open and shows the server's message.
                        if (info.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Util.showTextToast(App.INSTANCE, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request errors are turned into display text by HttpFailResponse, using
                        // the application instance and this activity, then shown as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeSignatureActivity.this));
                    }
                });

    }


}
