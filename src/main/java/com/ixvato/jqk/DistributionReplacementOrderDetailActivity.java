/*
 * Loads one order by id from the server and fills a fixed detail page with its status, buyer, item
 * count, freight, paid price, order number, creation time and goods list. initView sets the title,
 * sets up the goods list and calls initData. The request runs through RxUtil.rxSchedulerHelper.
 * Both its success and failure callbacks close the loading dialog before they touch any view.
 * Errors become a toast through showError, and the other BaseActivity callbacks do nothing.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.DistributionReplacementOrderDetailRvAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBeanDetail;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

import io.reactivex.functions.Consumer;

/**
 * 订单详情 of one order waiting for restock; its id comes as the "goods_id" extra.
 */
public class DistributionReplacementOrderDetailActivity extends BaseActivity {

    /**
     * These view fields stay package-visible rather than private because ButterKnife's injector in
     * this package assigns them.
     */
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_order_status)
    TextView orderStatusText;
    @InjectView(R.id.tv_buyer)
    TextView buyerText;
    @InjectView(R.id.rlv_order_goods)
    RecyclerView goodsList;
    @InjectView(R.id.tv_total_count)
    TextView totalCountText;
    @InjectView(R.id.tv_freight)
    TextView freightText;
    @InjectView(R.id.tv_total_prices)
    TextView totalPricesText;
    @InjectView(R.id.tv_order_sn)
    TextView orderSnText;
    @InjectView(R.id.tv_created_at)
    TextView createdAtText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_distribution_order_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("订单详情");
        // Vertical scrolling is switched off, so the goods list never scrolls on its own, whatever
        // its row count.
        goodsList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // When the extra is missing, -1 is sent to the server as the id.
        initData(getIntent().getIntExtra("goods_id", -1));
    }

    @SuppressLint("CheckResult")
    private void initData(int id) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getDistributionReOrderDetail(id)
                .compose(RxUtil.<ReDistributionOrderaBeanDetail>rxSchedulerHelper())
                .subscribe(new Consumer<ReDistributionOrderaBeanDetail>() {
                    @Override
                    public void accept(ReDistributionOrderaBeanDetail bean) {
                        // The dialog is dismissed first in both callbacks, so it never stays up
                        // after the request ends.
                        dismissLoading();
                        ReDistributionOrderaBeanDetail.DataBean data = bean.getData();
                        // Only statuses 0, 1 and 2 set a text. Any other value leaves whatever
                        // text the layout already had.
                        if (data.getStatus() == 0) {
                            orderStatusText.setText("待补货");
                        } else if (data.getStatus() == 1) {
                            orderStatusText.setText("已完成");
                        } else if (data.getStatus() == 2) {
                            orderStatusText.setText("已过期");
                        }
                        // A null user still prints the buyer label, followed by an empty name.
                        buyerText.setText("买家：" + (data.getUser() == null ? "" : data.getUser().getUsername()));
                        totalCountText.setText("共" + data.getTotal_num() + "件商品");
                        // A freight of exactly 0 shows the free-shipping label in place of an
                        // amount. Any other amount, like the paid total below, is formatted by
                        // PriceSubstringUtil.fenToYuan.
                        freightText.setText(data.getExpress_price() == 0 ? "(免运费)"
                                : "运费：¥" + PriceSubstringUtil.fenToYuan(data.getExpress_price()));
                        totalPricesText.setText("¥" + PriceSubstringUtil.fenToYuan(data.getActual_price()));
                        orderSnText.setText("订单编号：" + data.getOrder_sn());
                        createdAtText.setText("创建时间：" + VeDate.getStrTime(data.getCreated_at()));
                        // The adapter is created only here, once per successful load, over the
                        // goods of the response.
                        goodsList.setAdapter(new DistributionReplacementOrderDetailRvAdapter(DistributionReplacementOrderDetailActivity.this,
                                R.layout.rlv_item_distribution_order_detail, data.getGoods()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // The message comes from HttpFailResponse, which gets the throwable, the
                        // application and this activity.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DistributionReplacementOrderDetailActivity.this));
                    }
                });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showError(String msg) {
        // The toast uses the App.INSTANCE context rather than the activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void tokenFailed() {
    }
}
