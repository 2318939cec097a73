/*
 * Collects a person's name, ID number, phone and email for a contract, checks that none is empty,
 * and sends them with the document id and the user id to the infoVerify service. On a successful
 * reply it opens FaDaDaContractSignActivity with the returned data as the URL and a transaction id
 * cut from that data, then closes itself. A failed status or a request error is shown as a toast.
 * Clicks on the back area and the submit view both reach onViewClicked, which picks the action by
 * view id.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManagerTest;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo4;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class SignContractInfoVerify extends BaseActivity {

    /**
     * Document id from the "doc_id" extra. It is -1 when the extra is absent and is then sent to
     * the service as the text "-1".
     */
    private int docId;
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_id_number)
    EditText etIdNumber;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_email)
    EditText etEmail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("信息验证");
        docId = getIntent().getIntExtra("doc_id", -1);
        // Tapping a filled field puts the cursor after its last character, and an empty field is
        // left as it is. The same handler is repeated for each of the four inputs.
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etName.getText())) {
                    etName.setSelection(etName.getText().length());
                }

            }
        });
        etEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etEmail.getText())) {
                    etEmail.setSelection(etEmail.getText().length());
                }
            }
        });
        etPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etPhone.getText())) {
                    etPhone.setSelection(etPhone.getText().length());
                }
            }
        });
        etIdNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etIdNumber.getText())) {
                    etIdNumber.setSelection(etIdNumber.getText().length());
                }
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sign_contract_info_verify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.btn_submit, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Ids other than the two listed do nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitInfos();
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }


    private void submitInfos() {
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String phone = etPhone.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        // Fields are checked in the order name, ID number, phone, email, and only the first empty
        // one is reported. For example, with name and email both empty, only the name message
        // appears and no request is sent.
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(this, "姓名不能为空");
        } else if (TextUtils.isEmpty(idNumber)) {
            Util.showTextToast(this, "身份证号不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(email)) {
            Util.showTextToast(this, "邮箱不能为空");
        } else {
            // The loading indicator shown here is dismissed in both the success callback and the
            // error callback.
            showLoading();
            RetrofitManagerTest.getInstance(this).getApiService(ShoubaServerce.class).infoVerify(name, email, phone, idNumber, docId + "", Constants.user_ids)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo4>() {
                        @Override
                        public void accept(ResponseInfo4 responseInfo4) {
                            dismissLoading();
                            if (responseInfo4.isStatus()) {
                                String str = responseInfo4.getData();
                                // The data must carry the transaction id as its second
                                // '&'-separated part. For example, "a=1&transaction_id=42&b=2"
                                // splits into three parts, and the second part with
                                // "transaction_id=" removed gives "42". The whole string is passed
                                // on unchanged as the url extra.
                                String[] numberArray = str.split("\\&");
                                MLog.e("numberArray==", numberArray[1].replace("transaction_id=", ""));
                                startActivity(new Intent(SignContractInfoVerify.this, FaDaDaContractSignActivity.class).putExtra("url", str).putExtra("transaction_id", numberArray[1].replace("transaction_id=", "")));
                                // Finishing here keeps the form out of the back stack once signing
                                // begins.
                                finish();

                            } else {
                                Util.showTextToast(SignContractInfoVerify.this, responseInfo4.getError_msg());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            // HttpFailResponse turns the throwable into a message, which showError
                            // below displays as a toast.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),SignContractInfoVerify.this));
                        }
                    });
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(this, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
