/*
 * Shows the user's stock as a paged two-column grid, lets the user select items, and starts
 * delivery for the selected ones. initView loads page 1, a pull-down reloads from page 1 and a
 * pull-up loads the next page until lastPage, and all three go through initData. The adapter
 * reports selection changes to update, which rebuilds stock_ids and hasGoods. Tapping deliver with
 * goods selected calls initBalanceData, which reads the pay-password flag and opens either a
 * booking screen or ConfirmDeliveryActivity. A RESULT_OK from ConfirmDeliveryActivity reloads the
 * list.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.DeliverGoodsAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyStocksDetailBean;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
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

/*发货*/
public class DeliverGoodsActivity extends BaseActivity implements DeliverGoodsAdapter.IProductSelectCallback {

    /**
     * These view fields are assigned by DeliverGoodsActivity$$ViewInjector.inject and nulled by
     * its reset, which is why they are not private.
     */
    @InjectView(R.id.rlt_back)   //后退按钮
            RelativeLayout backLayout;
    @InjectView(R.id.tv_title)   //标题
            TextView titleText;
    @InjectView(R.id.tv_deliver_goods)  //发货按钮
            TextView deliverGoodsText;

    @InjectView(R.id.refreshLayout)  //下拉刷新布局
            SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.rlv_deliver_goods)  //RecyclerView
            RecyclerView goodsRecyclerView;
    @InjectView(R.id.llt_no_data)  //暂无数据
            LinearLayout emptyLayout;

    private DeliverGoodsAdapter adapter;   //适配器
    /**
     * Replaced by the list from each page-1 response and appended to for later pages; it is the
     * list handed to the adapter.
     */
    private List<MyStocksDetailBean.ListBean.DataBean> dataBeanList = new ArrayList<>();  //数据集合
    /**
     * The 1-based page sent to getMyStock; reset to 1 on start, on pull-down and after a confirmed
     * delivery.
     */
    private int page = 1;   //页数

    /**
     * Taken from the latest successful response and 0 until one arrives, so a pull-up before that
     * finds page 2 > 0 and stops without a request.
     */
    private int lastPage;  //最后一页

    /**
     * Each selected id followed by a comma, e.g. ids 3 and 7 give "3,7,".
     */
    private String stock_ids = "";  //库存ID用逗号链接成字符串

    /**
     * Holds the stock_ids string under the key "stock_ids"; initBalanceData reads the ids from
     * here, not from the field.
     */
    private Map<String, String> mMap = new HashMap<>();
    private long balance = -1;
    private int is_exist_password = -1;  //是否具备支付密码 0没有设置支付密码（需要设置）；1有设置支付密码（需要提取数据）

    @InjectView(R.id.tv_carriage)  //运费
            TextView carriageText;

    /**
     * True when the last update call found at least one selected item; deliver taps are refused
     * while it is false.
     */
    private boolean hasGoods = false;

    @SuppressLint("CheckResult")
    private void initBalanceData() {
        // The dialog is dismissed in both the success consumer and the error consumer.
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) throws Exception {
                        dismissLoadingDialog();
                        balance = payPasswordsBean.getData().getBalance();
                        is_exist_password = payPasswordsBean.getData().getIs_exist_password();
                        // Only 0 and 1 lead anywhere: 0 opens the booking screen with the deliver
                        // title, 1 opens ConfirmDeliveryActivity, and any other value only closes
                        // the dialog.
                        if (is_exist_password == 0) {
                            Intent intent = new Intent(getApplicationContext(), MaterialConfirmBookingGoodsActivity.class).putExtra("title", "发货");
                            startActivity(intent);
                        } else if (is_exist_password == 1) {
                            // The ids are read back from mMap, which update writes whenever it
                            // sees a selected item, and are then passed to the confirm screen.
                            stock_ids = mMap.get("stock_ids");
                            MLog.e("stock_ids", stock_ids);
                            Intent intent = new Intent(DeliverGoodsActivity.this, ConfirmDeliveryActivity.class);
                            intent.putExtra("stock_ids", stock_ids);
                            // Request code 1043 is matched in onActivityResult so the list reloads
                            // when this screen returns RESULT_OK.
                            startActivityForResult(intent, 1043);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DeliverGoodsActivity.this));
                    }
                });
    }

    /*网络加载数据*/
    @SuppressLint("CheckResult")
    private void initData(final RefreshLayout refreshLayout) {
        // Requests the page currently held in the page field. refreshLayout is null when called
        // from initView or onActivityResult, so no refresh or load-more animation is finished on
        // those paths.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyStock(page)
                .compose(RxUtil.<MyStocksDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyStocksDetailBean>() {
                    @Override
                    public void accept(MyStocksDetailBean myStocksDetailBean) throws Exception {
                        dismissLoadingDialog();
                        if (page == 1) {
                            // The empty view is shown only for a first page that is non-null and
                            // empty; a null list hides it.
                            if (myStocksDetailBean.getList().getData() != null && myStocksDetailBean.getList().getData().size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // Page 1 swaps in the new list and builds a fresh two-column grid
                            // adapter over it, with this activity as its selection callback.
                            dataBeanList = myStocksDetailBean.getList().getData();
                            goodsRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            adapter = new DeliverGoodsAdapter(DeliverGoodsActivity.this, R.layout.rlv_item_deliver_goods, dataBeanList, DeliverGoodsActivity.this);
                            goodsRecyclerView.setAdapter(adapter);
                            if (refreshLayout != null) {
                                // The header animation ends after a 2000 ms delay; load-more below
                                // uses the same delay for the footer.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the list the page-1 adapter was built with,
                            // then redraw it.
                            dataBeanList.addAll(myStocksDetailBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Refreshed on every successful response; onLoadMore compares the next
                        // page against it.
                        lastPage = myStocksDetailBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // Stops the animation that matches the failed page; a failed later page is stepped back.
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
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DeliverGoodsActivity.this));
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("发货");
        // Starts at page 1 with a null refresh layout, so the first load is shown by the loading
        // dialog, not by a pull animation.
        page = 1;
        showLoadingDialog("加载中", "请稍候...");
        initData((RefreshLayout) null);
        // The header and footer set here are the ones animated by the pull-down and pull-up
        // listeners in initListener.
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down starts again at page 1 and clears stock_ids and hasGoods, because
                // the page-1 response replaces the adapter and its items.
                page = 1;
                stock_ids = "";
                hasGoods = false;
                initData(refreshLayout);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is increased before the check. With lastPage 3 and page 3, page becomes 4 >
                // 3, so no request is sent and the footer stops after 1000 ms with a toast.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_deliver_goods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, which replaces the list, and clears the selection state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1043:
                    page = 1;
                    stock_ids = "";
                    hasGoods = false;
                    initData((RefreshLayout) null);
                    break;
            }
        }
    }

    @OnClick({R.id.tv_deliver_goods, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Reached through the click listeners that the view injector sets for both ids.
        switch (view.getId()) {
            case R.id.tv_deliver_goods:   //发货
                // Delivery goes ahead only after update has seen a selected item; the pay-password
                // response then picks the next screen.
                if (hasGoods) {
                    initBalanceData();
                } else {
                    Util.showTextToast(App.INSTANCE, "请选择发货商品！");
                }
                break;
            case R.id.rlt_back:   //返回键
                finish();
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Both request error consumers pass their message here, and it is shown as a toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void update(List<MyStocksDetailBean.ListBean.DataBean> dataBeanList) {
        // Called by the adapter with the full list and rebuilt from scratch each time, so
        // deselected items drop out. For example, selected items with ids 3 and 7 leave stock_ids
        // "3,7," and count 2, and hasGoods becomes true.
        stock_ids = "";
        int count = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).isSelected()) {
                count++;
                stock_ids += dataBeanList.get(i).getId() + ",";
                // mMap is written only when a selected item is found, so with nothing selected it
                // keeps the previous string while hasGoods becomes false.
                mMap.put("stock_ids", stock_ids);
            }
        }
        if (count != 0) {
            hasGoods = true;
        } else {
            hasGoods = false;
        }
    }
}
