/*
 * Fetches the user's whole stock list in one request and shows it in a vertical list, with an
 * empty-state layout when nothing comes back. The first load runs behind a loading dialog with no
 * refresh layout. Later pull-to-refresh gestures run the same loadData with the layout, so its
 * animation can be ended. Every success builds a new InventoryAdapter over the returned data.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.InventoryAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyStocksBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

/**
 * 我的库存: the stock I hold, one row per goods (InventoryAdapter). The list comes whole, so
 * there is pull-to-refresh but no paging.
 */
public class MyInventoryActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_my_inventory)
    RecyclerView inventoryList;
    @InjectView(R.id.layout_no_data)
    LinearLayout emptyLayout;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_inventory);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("我的库存");
        inventoryList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        // Turns off the footer gesture, since loadData never asks for a page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(refreshLayout);
            }
        });
        // The initial load passes null, so the callbacks close only the dialog and touch no
        // refresh animation.
        showLoading("加载中", "请稍候...");
        loadData(null);
    }

    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyStocks()
                .compose(RxUtil.<MyStocksBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyStocksBean>() {
                    @Override
                    public void accept(MyStocksBean bean) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(2000);
                        }
                        // A data list of size 0 shows the no-data layout; any rows hide it. A new
                        // adapter is set every time, so a refresh replaces the list rather than
                        // adding to it.
                        emptyLayout.setVisibility(bean.getList().getData().size() == 0 ? View.VISIBLE : View.GONE);
                        inventoryList.setAdapter(new InventoryAdapter(MyInventoryActivity.this, R.layout.rlv_item_inventory, bean.getList().getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(2000);
                        }
                        // Turns the throwable into a message through HttpFailResponse and shows it
                        // as a toast; the list from any earlier load stays on screen.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyInventoryActivity.this));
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
