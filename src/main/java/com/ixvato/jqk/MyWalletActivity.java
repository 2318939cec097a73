package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.WalletManageBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 钱包管理：余额与累计收益，进入充值、提现、银行卡、交易记录和收益明细
 */
public class MyWalletActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;
    @InjectView(R.id.tv_total_earnings)
    TextView tvTotalEarnings;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("钱包管理");
    }

    /**
     * 每次回到本页都刷新，充值、提现之后余额随之更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // The dialog goes up before the request starts. Both consumers dismiss it, so any new exit
        // path from either handler must dismiss it too.
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .walletManage()
                .compose(RxUtil.<WalletManageBean>rxSchedulerHelper())
                .subscribe(new Consumer<WalletManageBean>() {
                    @Override
                    public void accept(WalletManageBean walletManageBean) {
                        dismissLoadingDialog();
                        // When data is null the two text views keep whatever they showed before,
                        // such as the values from an earlier resume.
                        if (walletManageBean.getData() != null) {
                            // The raw balance and total-earnings values both go through
                            // PriceSubstringUtil.fenToYuan before they are displayed.
                            tvBalance.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getBalance()));
                            tvTotalEarnings.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getTotal_earnings()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // HttpFailResponse turns the throwable into a message, and showError
                        // displays it as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyWalletActivity.this));
                    }
                });
    }

    @OnClick({R.id.rlt_back, R.id.tv_recharge, R.id.tv_withdraw_deposit, R.id.tv_bank_card, R.id.tv_transaction_record, R.id.tv_earning_detail})
    public void onViewClicked(View view) {
        // Only the six ids bound by the injector reach this switch. Each case must match an id in
        // the @OnClick list.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_withdraw_deposit:
                startActivity(new Intent(this, WithdrawDepositActivity.class));
                break;
            case R.id.tv_bank_card:
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.tv_transaction_record:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
            case R.id.tv_earning_detail:
                // Earnings detail opens the same TransactionRecordActivity as transaction record.
                // The only difference is the tab extra set to TAB_EARNING.
                startActivity(new Intent(this, TransactionRecordActivity.class).putExtra("tab", TransactionRecordActivity.TAB_EARNING));
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Uses the application-level App.INSTANCE rather than this activity as the toast's
        // context.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
