/*
 * Screen for editing the user's nickname. initData prefills the field from the launching intent,
 * and the click handler dispatches back, clear and save; save sends the trimmed name to the
 * server. On a successful reply the new name is written to the shared Constants.user_name,
 * RESULT_OK is set so the caller can react, and the screen closes. Network failures are turned
 * into a message by HttpFailResponse and shown as a toast through showError.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 修改昵称
 */

public class ChangeNickyNameActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_nicky_name)
    EditText etNickyName;
    @InjectView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @InjectView(R.id.btn_save)
    Button btnSave;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_change_nicky_name);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("昵称");
        // The caller passes the current nickname under the key nicky_name; when it is missing or
        // empty, only a hint is shown.
        String nickyName = getIntent().getStringExtra("nicky_name");
        if (TextUtils.isEmpty(nickyName)) {
            etNickyName.setHint("请输入昵称");
        } else {
            etNickyName.setText(nickyName);
            // Places the cursor after the prefilled text so typing appends; for example, a
            // 4-character name puts the cursor at index 4.
            etNickyName.setSelection(nickyName.length());
        }
        // LengthFilter counts Java chars, so a character outside the Basic Multilingual Plane uses
        // two of the ten.
        etNickyName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});// 昵称最多进10个字

    }

    @OnClick({R.id.iv_delete_all, R.id.btn_save, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.iv_delete_all:
                // Clearing to empty means a later save stops at the empty check in
                // requestUpdateName.
                etNickyName.setText("");
                break;
            case R.id.btn_save:
                requestUpdateName();
                break;
        }
    }

    /**
     * 修改昵称
     */
    @SuppressLint("CheckResult")
    public void requestUpdateName() {
        // Trimming means a name made only of spaces counts as empty and is rejected before any
        // request is made.
        final String name = etNickyName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(App.INSTANCE, "昵称不能为空");
            return;
        }
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .updateName(name)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        // When the server reports a false status, nothing is shown and the screen
                        // stays open.
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                            // Written only after the server confirms, so the shared static holds
                            // the new name only once it has been accepted.
                            Constants.user_name = name;
                            setResult(RESULT_OK);
                            finish();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeNickyNameActivity.this));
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
