/*
 * Shows one dividend summary fetched from the server in a RecyclerView, or an empty placeholder
 * when the server sends no data. initView sets up the list and calls initData. initData shows a
 * loading dialog and runs the request through RxUtil's scheduler helper. On success it wraps the
 * single DataBean into a list for DividendAdapter. A failure closes the dialog and turns into a
 * toast, and the integral entry opens IntegralActivity.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.DividendAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.DividendBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分红：本月积分统计（DividendAdapter），可进入积分与历史分红
 */
public class DividendActivity extends BaseActivity {

    /**
     * These fields are package-visible so DividendActivity$$ViewInjector can assign them, and its
     * reset clears them again.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_dividend)
    RecyclerView rlvDividend;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_dividend);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("分红");
        rlvDividend.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .participationInProfit()
                .compose(RxUtil.<DividendBean>rxSchedulerHelper())
                .subscribe(new Consumer<DividendBean>() {
                    @Override
                    public void accept(DividendBean dividendBean) {
                        dismissLoadingDialog();
                        // The response carries one DataBean, so the list has at most one row.
                        // Example: data absent → size 0 → placeholder visible and no rows.
                        List<DividendBean.DataBean> list = new ArrayList<>();
                        if (dividendBean.getData() != null) {
                            list.add(dividendBean.getData());
                        }
                        layoutNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        // The adapter is set even when the list is empty, which leaves the
                        // RecyclerView with zero rows beside the placeholder.
                        rlvDividend.setAdapter(new DividendAdapter(DividendActivity.this, R.layout.rlv_item_dividend, list));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DividendActivity.this));
                    }
                });
    }

    /**
     * The injector wires both ids to this one method, so the switch on the view id decides what
     * happens; any other id does nothing.
     */
    @OnClick({R.id.rlt_back, R.id.tv_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_integral:
                startActivity(new Intent(this, IntegralActivity.class));
                break;
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
