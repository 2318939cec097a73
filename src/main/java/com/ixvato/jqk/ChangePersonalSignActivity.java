/*
 * Screen for editing the personal signature. initData prefills the box from the intent and
 * attaches a watcher that keeps a live character count in tvWordCount; the save button sends the
 * trimmed text to the server. A successful reply sets RESULT_OK and closes the screen, while a
 * false status leaves it open. Network errors are shown as a toast via showError.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 修改个性签名
 */

public class ChangePersonalSignActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_change_signature)
    EditText etChangeSignature;
    @InjectView(R.id.llt_change_signature)
    LinearLayout lltChangeSignature;
    @InjectView(R.id.tv_word_count)
    TextView tvWordCount;
    @InjectView(R.id.btn_save)
    Button btnSave;
    /**
     * Set and read only inside onTextChanged, where it holds the latest text length.
     */
    private int countTotal = 0;// 总字数

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_change_signature);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("个性签名");
        // The caller supplies the current signature under personal_sign; an empty or missing value
        // leaves the box blank with a hint.
        String personSign = getIntent().getStringExtra("personal_sign");
        if (TextUtils.isEmpty(personSign)) {
            etChangeSignature.setHint("请输入个性签名");
        } else {
            etChangeSignature.setText(personSign);
            etChangeSignature.setSelection(personSign.length());
        }

        // The watcher is added after the prefill, so the prefilled text does not trigger it and
        // the count label first changes on the user's first edit.
        etChangeSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so the count is the total number of characters; for
                // example, after typing a third character the label reads 3/200 followed by the
                // unit.
                countTotal = s.length();
                // The 200 is only part of the label; this file sets no input filter, so the count
                // can go past it.
                tvWordCount.setText(countTotal+"/200" + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    @OnClick({R.id.rlt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_save:
                requestUpdateSign();
                break;
        }
    }

    /**
     * 修改签名
     */
    @SuppressLint("CheckResult")
    public void requestUpdateSign() {
        // Whitespace is trimmed before both the empty check and the request, so blank input never
        // reaches the server.
        final String sign = etChangeSignature.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            Util.showTextToast(this, "请输入签名！");
            return;
        }
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .updateDesc(sign)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                            // No shared static is updated here, unlike the nickname screen, so the
                            // caller learns of the change only through RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePersonalSignActivity.this));
                    }
                });

    }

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
}
