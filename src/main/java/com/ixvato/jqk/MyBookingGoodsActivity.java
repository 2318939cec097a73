/*
 * Pages through the user's restock orders from the server and shows each order as a card with its
 * own nested goods list. page and lastPage drive the paging: pull-to-refresh resets page to 1, and
 * load-more advances it until the server's last page is passed. loadData either replaces the list
 * and rebuilds the adapter for page 1, or appends to the list and notifies for later pages. The
 * adapter and the click handler share dataBeanList, so both see the same rows. Tapping a card or
 * any of its goods opens MyOrderDetailActivity with that order's id.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyBookingbean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订货: my restock (replenish) orders, page by page. A tap on an order opens
 * MyOrderDetailActivity with its "id".
 */
public class MyBookingGoodsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_my_booking)
    RecyclerView orderList;
    @InjectView(R.id.layout_no_data)
    LinearLayout emptyLayout;

    /**
     * The rows shown: replaced by the server's list on page 1 and appended to on later pages. Both
     * the adapter and openOrder read it.
     */
    private List<MyBookingbean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Built by createAdapter on every page-1 load and reused by later pages, so it must exist
     * before any page above 1 arrives.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Number of the page being requested, starting at 1. It is lowered again when a later page
     * fails.
     */
    private int page = 1;
    /**
     * Last page reported by the latest response. It is 0 until the first response arrives, so
     * load-more makes no request before then.
     */
    private int lastPage;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_booking_goods);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("我的订货");
        orderList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // The listener's refreshLayout parameter shadows the field and is passed on, so loadData
        // can close this very refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading so that loadData takes the replace branch.
                page = 1;
                loadData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. Example: lastPage 3 and page 3 → page 4 > 3, so
                // no request is made, the footer closes after 1000 ms and the no-more-data toast
                // shows.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadData(refreshLayout);
                }
            }
        });
        // The first load passes null because no pull gesture is running. The loading dialog stands
        // in for one and is dismissed in both callbacks.
        showLoading("加载中", "请稍候...");
        loadData(null);
    }

    /** Opens order id's detail on a tap on one of its goods; id -1 opens the tapped order itself. */
    private MultiItemTypeAdapter.OnItemClickListener openOrder(final int id) {
        // The nested goods lists need a fixed id, because there position counts goods, not orders.
        // Example: tapping the second good of order 57 passes 57, whereas dataBeanList.get(1)
        // would pick the second order.
        return new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(MyBookingGoodsActivity.this, MyOrderDetailActivity.class)
                        .putExtra("id", id >= 0 ? id : dataBeanList.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        };
    }

    /**
     * Builds the outer adapter over the list object dataBeanList holds right now. It is called
     * again whenever page 1 replaces that object, since the old adapter would keep the old list.
     */
    private RecyclerView.Adapter createAdapter() {
        CommonAdapter<MyBookingbean.ListBean.DataBean> orders = new CommonAdapter<MyBookingbean.ListBean.DataBean>(this,
                R.layout.fragment_retail_order, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, MyBookingbean.ListBean.DataBean order, int position) {
                holder.setText(R.id.tv_order_id, "订单号: " + order.getOrder_sn());
                // Only status 1 reads as paid, and every other value shows pending payment.
                holder.setText(R.id.tv_order_status, order.getStatus() == 1 ? "已付款" : "待付款");
                holder.setText(R.id.tv_count, "共" + order.getTotal_num() + "件商品");
                holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(order.getActual_price()));
                // The retail order card layout is reused, with view5 and rlt_deal_order hidden.
                holder.setVisible(R.id.view5, false);
                holder.setVisible(R.id.rlt_deal_order, false);
                RecyclerView goodsList = holder.getView(R.id.rlv_retail_order);
                // A new layout manager and goods adapter are set on every bind, because a recycled
                // holder still carries the previous order's nested list.
                goodsList.setLayoutManager(new LinearLayoutManager(mContext));
                CommonAdapter<MyBookingbean.ListBean.DataBean.GoodsBean> goods = new CommonAdapter<MyBookingbean.ListBean.DataBean.GoodsBean>(mContext,
                        R.layout.rlv_item_distribution_order_detail, order.getGoods()) {
                    @Override
                    protected void convert(ViewHolder holder, MyBookingbean.ListBean.DataBean.GoodsBean item, int position) {
                        // DiskCacheStrategy.NONE keeps covers out of Glide's disk cache. The logo
                        // image shows while a cover loads and when it fails.
                        Glide.with(mContext).load(item.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                                .into((ImageView) holder.getView(R.id.iv_goods));
                        holder.setText(R.id.tv_title, item.getGoods_name());
                        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(item.getUnit_price()));
                        holder.setText(R.id.tv_buy_count, "X" + item.getNum());
                    }
                };
                // The goods adapter gets the order's own id, so a tap on a good opens its parent
                // order.
                goods.setOnItemClickListener(openOrder(order.getId()));
                goodsList.setAdapter(goods);
            }
        };
        // Passing -1 makes the listener take the order at the tapped position from dataBeanList.
        orders.setOnItemClickListener(openOrder(-1));
        return orders;
    }

    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout refreshLayout) {
        // Requests whatever page currently holds. The response's list data holds the orders, and
        // its last_page feeds lastPage.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyBooking(page)
                .compose(RxUtil.<MyBookingbean>rxSchedulerHelper())
                .subscribe(new Consumer<MyBookingbean>() {
                    @Override
                    public void accept(MyBookingbean bean) {
                        dismissLoading();
                        // Page 1 (the first load or a refresh) replaces the data and rebuilds the
                        // adapter. The empty view is decided only here, so later pages never
                        // change its visibility.
                        if (page == 1) {
                            dataBeanList = bean.getList().getData();
                            emptyLayout.setVisibility(dataBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter = createAdapter();
                            orderList.setAdapter(adapter);
                            if (refreshLayout != null) {
                                // The 2000 argument delays closing the header by that many
                                // milliseconds.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the same list object the adapter holds, so
                            // notifyDataSetChanged is enough.
                            dataBeanList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated on every success, so the load-more limit follows the latest
                        // response.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            // page tells which gesture started this request, and that is the one
                            // closed.
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                            } else {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again, while page 1 stays 1. Example: page 3 fails → page becomes 2, and
                        // the next load-more requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyBookingGoodsActivity.this));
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
