/*
 * Shows a paged list of retail replacement orders with pull-to-refresh and load-more, and sends
 * per-goods quantity totals to BookingGoodsActivity. initListener and initData set up the refresh
 * callbacks and request page 1. Every request goes through loadOrders, which reads the shared page
 * counter. On success, page 1 replaces the list and later pages append to it. lastPage is then
 * updated from the response, and countOrders recomputes the totals in mMapS and the button label
 * over every loaded order.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.DistributionReplacementOrderAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetailReplacementOrderActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.rlv_distribution_replacement_order)
    RecyclerView orderRecyclerView;
    @InjectView(R.id.llt_success)
    LinearLayout emptyLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.btn_replenishment_all)
    Button replenishAllButton;

    /**
     * Holds every order loaded since the last page-1 response; countOrders walks this whole list.
     */
    private List<ReDistributionOrderaBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    private DistributionReplacementOrderAdapter mDistributionOrderAdapter;
    /**
     * One-based page to request next. Refresh resets it to 1, load-more raises it before
     * requesting, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful response; it stays 0 until the first one
     * arrives.
     */
    private int lastPage;
    /**
     * Only a scratch holder in countOrders; each goods id gets a freshly made map.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    /**
     * Maps each goods id to a one-entry map under "num". It is rebuilt over all loaded orders
     * after each page loads.
     */
    private Map<Integer, Map<String, Integer>> mMapS = new HashMap<>();

    /**
     * The back row closes the screen. The button opens BookingGoodsActivity with the totals map
     * and the boolean extra set to true.
     */
    @OnClick({R.id.rlt_back, R.id.btn_replenishment_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_replenishment_all:
                // The cast holds because mMapS is a HashMap, which is Serializable. The receiver
                // gets the totals from all pages loaded so far.
                startActivity(new Intent(RetailReplacementOrderActivity.this, BookingGoodsActivity.class)
                        .putExtra("goods_list", (Serializable) mMapS)
                        .putExtra("change_booking_normal", true));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success branch rebuild the list and adapter instead of
                // appending.
                page = 1;
                loadOrders(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increment, then compare. With lastPage 3 and page 3, page becomes 4, which is
                // over 3, so no request is made; the footer stops after 1000 ms and a toast shows.
                // page stays above lastPage until a refresh sets it back to 1.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadOrders(refreshLayout);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText("零售补单");
        page = 1;
        // null because no refresh gesture is in progress; both callbacks skip finishRefresh and
        // finishLoadMore when it is null.
        loadOrders(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @SuppressLint("CheckResult")
    private void loadOrders(RefreshLayout refreshLayout) {
        // The loading dialog is hidden in both the success and the error consumer.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getRetailReplacementOrder(0, page, 1)
                .compose(RxUtil.<ReDistributionOrderaBean>rxSchedulerHelper())
                .subscribe(new Consumer<ReDistributionOrderaBean>() {
                    @Override
                    public void accept(ReDistributionOrderaBean bean) {
                        hideLoading();
                        // Page 1 rebuilds the list, the adapter, the empty view and the totals.
                        // Later pages append rows and add to the totals.
                        if (page == 1) {
                            dataBeanList = bean.getList().getData();
                            // An empty first page shows the empty layout and hides the order-all
                            // button; otherwise the reverse.
                            if (dataBeanList.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                replenishAllButton.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                replenishAllButton.setVisibility(View.VISIBLE);
                            }
                            orderRecyclerView.setLayoutManager(new LinearLayoutManager(RetailReplacementOrderActivity.this));
                            // The adapter is built from the newly assigned list. Later pages only
                            // notify it after appending.
                            mDistributionOrderAdapter = new DistributionReplacementOrderAdapter(RetailReplacementOrderActivity.this, R.layout.fragment_distribution_replacemant_order, dataBeanList);
                            orderRecyclerView.setAdapter(mDistributionOrderAdapter);
                            countOrders();
                            if (refreshLayout != null) {
                                // SmartRefreshLayout ends the header animation after a 2000 ms
                                // delay.
                                refreshLayout.finishRefresh(2000);
                            }

                        } else {
                            // Appends the new page to the loaded rows. countOrders then recounts
                            // everything loaded, not just this page.
                            dataBeanList.addAll(bean.getList().getData());
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            countOrders();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Set after both branches, so the next load-more compares against the
                        // newest value.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure of a later page, page is stepped back so the next load-more
                        // asks for it again: a failed request for page 3 leaves page at 2, and the
                        // next swipe requests 3.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RetailReplacementOrderActivity.this));
                    }
                });
    }

    /**
     * Sums the loaded orders: total_num over all of them for the button label, and each goods id's
     * quantity into mMapS.
     */
    private void countOrders() {
        // num is the running quantity for the current goods id.
        int num = 0;
        int totalNum = 0;
        // Clearing first keeps the totals matching the loaded list exactly, since this runs after
        // every page and would otherwise double count. For example, if orders A and B each hold
        // goods 7, with quantities 2 and 3, the result is {7: {num: 5}}.
        mMapS.clear();
        // Sum the ordered quantity per goods id across all orders
        for (int i = 0; i < dataBeanList.size(); i++) {
            // Adds up each order's total_num for the button label.
            totalNum += dataBeanList.get(i).getOrder().getTotal_num();
            List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goods = dataBeanList.get(i).getOrder().getGoods();
            for (int j = 0; j < goods.size(); j++) {
                int goods_id = goods.get(j).getGoods_id();
                if (mMapS.containsKey(goods_id)) {
                    num = mMapS.get(goods_id).get("num") + goods.get(j).getNum();
                } else {
                    num = goods.get(j).getNum();
                }
                // Each put gets a fresh map, so no two goods ids share one inner map.
                mMap = new HashMap<>();
                mMap.put("num", num);
                mMapS.put(goods_id, mMap);
            }
        }
        // The total goes in the parentheses of the button label.
        replenishAllButton.setText("全单订货（" + totalNum + "）");
    }

    @Override
    public void showError(final String msg) {
        // Every load error ends up here as a toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
