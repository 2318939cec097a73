/*
 * Lists restock orders with pull-to-refresh and load-more, tracking the current page and the last
 * page the server reports. Page 1 replaces the list and the adapter and sets the empty-state
 * visibility; later pages append and notify the existing adapter. After every successful load,
 * sumGoods rebuilds mMapS and the button count from all loaded orders, so the order-all button
 * covers everything loaded so far. The first load uses a dialog and passes no refresh layout,
 * while refresh and load-more pass the layout so their animations can be finished.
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
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销补单: distribution orders waiting for restock (status 0, type 4), page by page. The bottom
 * button hands BookingGoodsActivity the summed quantity of every goods in the loaded orders.
 */
public class DistributionReplacementOrderActivity extends BaseActivity {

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
     * Replaced, not cleared, on page 1, and the adapter is then recreated around the new list.
     */
    private List<ReDistributionOrderaBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    private DistributionReplacementOrderAdapter mDistributionOrderAdapter;
    /**
     * 1-based. It is reset to 1 on refresh and raised before each load-more request.
     */
    private int page = 1;
    /**
     * Zero until the first reply, then the server's last_page; load-more compares page against it.
     */
    private int lastPage;
    /** goods id -> {"num": summed quantity}, the form BookingGoodsActivity reads as "goods_list". */
    private HashMap<Integer, Map<String, Integer>> mMapS = new HashMap<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_distribution_replacement_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText("分销补单");
        // Header and footer only change the refresh animations; the footer colour comes from
        // colorMain.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
        showLoading("加载中", "请稍候...");
        // A null layout tells loadOrders there is no refresh animation to finish; hideLoading
        // alone ends this first load.
        loadOrders(null);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 makes the reply replace the list instead of appending
                // to it.
                page = 1;
                loadOrders(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. With lastPage 3 and page 3, one more pull makes
                // page 4, which is past the last page, so only the footer stops after 1000 ms and
                // a no-more-data toast shows.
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

    @SuppressLint("CheckResult")
    private void loadOrders(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getDistributionReOrder(0, page, 4)
                .compose(RxUtil.<ReDistributionOrderaBean>rxSchedulerHelper())
                .subscribe(new Consumer<ReDistributionOrderaBean>() {
                    @Override
                    public void accept(ReDistributionOrderaBean bean) {
                        hideLoading();
                        if (page == 1) {
                            dataBeanList = bean.getList().getData();
                            // The empty layout and the order-all button are set opposite each
                            // other, and only from a first-page reply; an empty first page hides
                            // the button.
                            emptyLayout.setVisibility(dataBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                            replenishAllButton.setVisibility(dataBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                            orderRecyclerView.setLayoutManager(new LinearLayoutManager(DistributionReplacementOrderActivity.this));
                            mDistributionOrderAdapter = new DistributionReplacementOrderAdapter(DistributionReplacementOrderActivity.this, R.layout.fragment_distribution_replacemant_order, dataBeanList);
                            orderRecyclerView.setAdapter(mDistributionOrderAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the same list object the adapter holds, so
                            // notifyDataSetChanged is enough to show them.
                            dataBeanList.addAll(bean.getList().getData());
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated on every reply, so a refresh also picks up a changed page count.
                        lastPage = bean.getList().getLast_page();
                        // Runs after both branches, so the sums cover every page loaded, not just
                        // the latest.
                        sumGoods();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (refreshLayout != null) {
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                            } else {
                                // A failed load-more steps page back so the next pull asks for the
                                // same page again. A failed refresh keeps page at 1, and with no
                                // refresh layout, as on the first load, page is left unchanged.
                                page--;
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DistributionReplacementOrderActivity.this));
                    }
                });
    }

    /** Sums the quantity per goods id over every loaded order and puts the goods count on the button. */
    private void sumGoods() {
        int total = 0;
        // Cleared each time because the loop rebuilds the sums from the whole list; without it,
        // goods from a refreshed list would be counted twice.
        mMapS.clear();
        for (ReDistributionOrderaBean.ListBean.DataBean order : dataBeanList) {
            // The button total adds each order's total_num, while the map adds each goods line's
            // num, so the two come from different fields.
            total += order.getOrder().getTotal_num();
            for (ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goods : order.getOrder().getGoods()) {
                // A goods id that appears in several orders shares one entry. For example, order A
                // with goods 5 ×2 and order B with goods 5 ×3 give {5: {num: 5}}.
                Map<String, Integer> num = mMapS.get(goods.getGoods_id());
                if (num == null) {
                    num = new HashMap<>();
                    num.put("num", 0);
                    mMapS.put(goods.getGoods_id(), num);
                }
                // Unboxes the stored Integer, adds this line's num and stores the new sum under
                // "num".
                num.put("num", num.get("num") + goods.getNum());
            }
        }
        replenishAllButton.setText("全单订货（" + total + "）");
    }

    @OnClick({R.id.rlt_back, R.id.btn_replenishment_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_replenishment_all:
                // HashMap is Serializable, so mMapS travels as an extra holding the sums from the
                // last successful load. change_booking_normal is passed with it as true.
                startActivity(new Intent(this, BookingGoodsActivity.class)
                        .putExtra("goods_list", mMapS)
                        .putExtra("change_booking_normal", true));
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
