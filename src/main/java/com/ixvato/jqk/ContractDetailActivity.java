/*
 * Loads one contract's detail by the integer "id" extra and fills the name, status and submit-time
 * labels, then serves two buttons from that state. The check button needs the loaded contract's
 * download URL: it streams the file into the cache directory and opens CheckContractDetailActivity
 * with the file and title. The e-mail button sends the same id with Constants.user_ids and only
 * toasts the outcome. Every request shows a loading dialog first and dismisses it on both the
 * success and the error path, so each new branch must keep that pairing.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManagerTest;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.GetContractDetailInfo;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 合同详情 of the contract in the "id" extra: its state, the signed PDF (downloaded, then shown by
 * CheckContractDetailActivity) and sending it to the user's e-mail.
 */
public class ContractDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_contract_name)
    TextView contractNameText;
    @InjectView(R.id.tv_contract_status)
    TextView contractStatusText;
    @InjectView(R.id.tv_contract_time)
    TextView contractTimeText;

    /**
     * Read once in initView. It is -1 when the extra is absent, and that value is still sent to
     * the server and used in the cached file name.
     */
    private int id;
    /** Null until the detail has loaded. */
    private GetContractDetailInfo.DataBean contract;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_contract_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("合同详情");
        id = getIntent().getIntExtra("id", -1);
        // The request starts at once, so contract stays null until it answers; checkContract
        // guards against a tap made before then.
        getContractDetail();
    }

    @OnClick({R.id.rlt_back, R.id.btn_check_contract, R.id.btn_send_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_check_contract:
                checkContract();
                break;
            case R.id.btn_send_email:
                sendEmail();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void getContractDetail() {
        showLoading("加载中", "请稍候...");
        RetrofitManagerTest.getInstance(this).getApiService(ShoubaServerce.class)
                .getContractDetail(String.valueOf(id))
                .compose(RxUtil.<GetContractDetailInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetContractDetailInfo>() {
                    @Override
                    public void accept(GetContractDetailInfo info) {
                        dismissLoading();
                        // A reply whose status is false still arrives on this success path. The
                        // server's error_msg is toasted and contract is not assigned.
                        if (!info.isStatus()) {
                            showError(info.getError_msg());
                            return;
                        }
                        contract = info.getData();
                        contractNameText.setText(contract.getDoc_title());
                        // Status "1" is signing, "2" signed and "3" rejected, as in the contract list.
                        if (TextUtils.equals(contract.getStatus(), "1")) {
                            contractStatusText.setText("签署中");
                        } else if (TextUtils.equals(contract.getStatus(), "2")) {
                            contractStatusText.setText("已签署");
                        } else if (TextUtils.equals(contract.getStatus(), "3")) {
                            contractStatusText.setText("已拒绝");
                        }
                        // There is no else branch, so a status other than the three keeps the
                        // label's layout text, while the time line is always rewritten.
                        contractTimeText.setText("提交时间：" + contract.getCreated_at());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // Network and parse failures are turned into a message by
                        // HttpFailResponse, given the application and this activity.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContractDetailActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkContract() {
        // Covers both a tap before the detail has loaded and a contract without a file; in either
        // case nothing is downloaded.
        if (contract == null || TextUtils.isEmpty(contract.getDownload_url())) {
            Util.showTextToast(App.INSTANCE, "合同文件暂不可查看");
            return;
        }
        // Copied to finals so the callable can read them; it runs only after this method has
        // returned and the Flowable is subscribed.
        final String url = contract.getDownload_url();
        // There is one cache file per contract id, so downloading the same contract again
        // overwrites the earlier copy, because FileOutputStream truncates it on open.
        final File outfile = new File(getCacheDir(), "contract_" + id + ".pdf");
        showLoading("下载中", "请稍候...");
        // fromCallable defers the blocking download until subscription; RxUtil.rxSchedulerHelper
        // then sets the threads for the work and the callbacks.
        Flowable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                // execute() blocks until the reply arrives. try-with-resources closes the
                // response, and with it the body, even when the copy throws.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status becomes an IOException, so it reaches the error consumer
                    // and no error page is written into the PDF file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(outfile)) {
                        // Copies in chunks of up to 8192 bytes. read returns -1 at end of stream
                        // and may return fewer bytes than the buffer holds, hence write(buffer, 0,
                        // n). For example, a 20000-byte body can arrive as 8192, 8192 and 3616.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                return outfile;
            }
        }).compose(RxUtil.<File>rxSchedulerHelper())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        dismissLoading();
                        // File is Serializable, so it travels as an extra. contract is non-null
                        // here because the guard above passed before the download began.
                        startActivity(new Intent(ContractDetailActivity.this, CheckContractDetailActivity.class)
                                .putExtra("outfile", file).putExtra("title", contract.getDoc_title()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // The cause is dropped; any HTTP, network or file error shows the same
                        // download-failed toast.
                        showError("合同下载失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void sendEmail() {
        showLoading("发送中", "请稍候...");
        // Needs only id, not the loaded detail, so this can run before getContractDetail has
        // answered.
        RetrofitManagerTest.getInstance(this).getApiService(ShoubaServerce.class)
                .sendEmail(id, Constants.user_ids)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        // Only a true status counts as sent; false shows the server's own message
                        // instead.
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "合同已发送到您的邮箱");
                        } else {
                            showError(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContractDetailActivity.this));
                    }
                });
    }

    /**
     * Every error path on this screen ends here as a short toast shown through the App instance.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Required by BaseActivity; this screen reacts to neither callback, so both bodies are empty.
     */
    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void tokenFailed() {
    }
}
