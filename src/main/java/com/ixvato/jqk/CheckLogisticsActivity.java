/*
 * Loads the tracking record of one order and lists its entries. initView picks the request from
 * the intent extras, and both paths pass the express data_content string to showLogistics.
 * showLogistics parses that string as JSON with Gson into LogisticsDataAnalysisBean, then either
 * fills the list with one row per entry or shows the empty view. Network failures on either path
 * go to the shared error handler.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.CheckLogisticsBean;
import com.ixvato.jqk.httplib.bean.LogisticsDataAnalysisBean;
import com.ixvato.jqk.httplib.bean.OrderDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 查看物流: the tracking record of the order "order_id". "isretail" comes with retail orders: true
 * when the buyer opens his own order, false when its shop does. Without it the order is a
 * delivery (take) order.
 */
public class CheckLogisticsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.rlv_logistics)
    RecyclerView logisticsList;
    @InjectView(R.id.llt_all)
    RelativeLayout emptyLayout;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_check_logistics);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("查看物流");
        logisticsList.setLayoutManager(new LinearLayoutManager(this));
        // Defaults to -1 when the extra is absent; the request is still sent with that value.
        int orderId = getIntent().getIntExtra("order_id", -1);
        ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        // The error handler is shared by both branches, so each one dismisses the loading dialog
        // the same way.
        Consumer<Throwable> onError = throwable -> {
            dismissLoading();
            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CheckLogisticsActivity.this));
        };
        showLoading("加载中", "请稍候...");
        // isretail true uses the retail order detail, which includes the express data.
        if (getIntent().getBooleanExtra("isretail", false)) {
            api.getRetailOrdersDetail(orderId)
                    .compose(RxUtil.<OrderDetailBean>rxSchedulerHelper())
                    .subscribe(bean -> {
                        dismissLoading();
                        // A false status here shows no toast and goes straight to the empty view,
                        // unlike the other branch.
                        OrderDetailBean.DataBean.ExpressBean express = bean.isStatus() ? bean.getData().getExpress() : null;
                        showLogistics(express == null ? null : express.getData_content());
                    }, onError);
        } else {
            // hasExtra separates isretail present-but-false (checkLogistics2) from absent
            // (checkLogistics); getBooleanExtra alone cannot, because both cases return false.
            Flowable<CheckLogisticsBean> request = getIntent().hasExtra("isretail") ? api.checkLogistics2(orderId) : api.checkLogistics(orderId);
            request.compose(RxUtil.<CheckLogisticsBean>rxSchedulerHelper())
                    .subscribe(bean -> {
                        dismissLoading();
                        // The error is shown, and the code still falls through so that the empty
                        // view appears.
                        if (!bean.isStatus()) {
                            showError(bean.getError_msg());
                        }
                        CheckLogisticsBean.DataBean.ExpressBean express = bean.isStatus() ? bean.getData().getExpress() : null;
                        showLogistics(express == null ? null : express.getData_content());
                    }, onError);
        }
    }

    private void showLogistics(String content) {
        // A null or empty string skips parsing entirely. A parsed record with no lastResult, or
        // with a null or empty data list, also ends in the empty view.
        LogisticsDataAnalysisBean bean = TextUtils.isEmpty(content) ? null : new Gson().fromJson(content, LogisticsDataAnalysisBean.class);
        List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data =
                bean == null || bean.getLastResult() == null ? null : bean.getLastResult().getData();
        // The empty layout replaces the list, and no adapter is set.
        if (data == null || data.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            logisticsList.setVisibility(View.GONE);
            return;
        }
        // Each row shows the entry's context text and its ftime value, in the order the parsed
        // list gives them.
        logisticsList.setAdapter(new CommonAdapter<LogisticsDataAnalysisBean.LastResultBean.DataBean>(this, R.layout.rlv_item_logistics, data) {
            @Override
            protected void convert(ViewHolder holder, LogisticsDataAnalysisBean.LastResultBean.DataBean item, int position) {
                holder.setText(R.id.tv_logistics_context, item.getContext());
                holder.setText(R.id.tv_logistics_time, item.getFtime());
            }
        });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        finish();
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
