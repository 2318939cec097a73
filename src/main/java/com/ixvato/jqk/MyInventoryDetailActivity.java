/*
 * Lists the stock entries for one goods id in a two-column grid, loading them a page at a time. A
 * page counter and the last page reported by the server drive pull-to-refresh, which restarts at
 * page 1, and load-more, which advances the page. loadData fetches the current page, rebuilds the
 * adapter on page 1 and appends on later pages. It steps the counter back when a later page fails.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixvato.jqk.httplib.bean.MyStocksDetailBean;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存明细: the stock entries of one goods (the "goods_id" extra) with what is left of each,
 * page by page.
 */
public class MyInventoryDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_my_inventory)
    RecyclerView stockList;
    @InjectView(R.id.layout_no_data)
    LinearLayout emptyLayout;

    /**
     * Page 1 replaces this reference with the server's list, and the adapter is built over that
     * same object, so later pages must addAll into it for notifyDataSetChanged to show them.
     */
    private List<MyStocksDetailBean.ListBean.DataBean> dataBeanList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Read from the "goods_id" extra; it is -1 when the extra is absent and is sent to the server
     * as is.
     */
    private int goodsId;
    /**
     * The 1-based page that loadData asks for.
     */
    private int page = 1;
    /**
     * 0 until the first successful response, then updated from every response.
     */
    private int lastPage;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_inventory);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("库存明细");
        goodsId = getIntent().getIntExtra("goods_id", -1);
        stockList.setLayoutManager(new GridLayoutManager(this, 2));
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback rebuild the adapter instead of
                // appending.
                page = 1;
                loadData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves first and is checked after. With lastPage 3 and page 3, page
                // becomes 4, no request is sent, and the footer closes after 1000 ms with a toast.
                // page stays at 4, so further pulls also stop here until a refresh sets it back to
                // 1.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadData(refreshLayout);
                }
            }
        });
        showLoading("加载中", "请稍候...");
        // The first load has no layout to finish; the callbacks close only the loading dialog.
        loadData(null);
    }

    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyStocks(goodsId, page)
                .compose(RxUtil.<MyStocksDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyStocksDetailBean>() {
                    @Override
                    public void accept(MyStocksDetailBean bean) {
                        dismissLoading();
                        // Page 1 builds a new CommonAdapter over the fresh list and sets the empty
                        // layout's visibility; later pages leave the empty layout as it was.
                        if (page == 1) {
                            dataBeanList = bean.getList().getData();
                            emptyLayout.setVisibility(dataBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter = new CommonAdapter<MyStocksDetailBean.ListBean.DataBean>(MyInventoryDetailActivity.this,
                                    R.layout.rlv_item_lower_order_inventory_detail, dataBeanList) {
                                @Override
                                protected void convert(ViewHolder holder, MyStocksDetailBean.ListBean.DataBean stock, int position) {
                                    // Nothing is written to Glide's disk cache;
                                    // R.mipmap.zhi_logo_new stands in while loading and when the
                                    // load fails.
                                    Glide.with(mContext).load(stock.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                                            .into((ImageView) holder.getView(R.id.iv_head_url));
                                    holder.setText(R.id.tv_name, stock.getGoods_name());
                                    holder.setText(R.id.tv_num, "剩余库存：x" + stock.getNum());
                                }
                            };
                            stockList.setAdapter(adapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list the adapter holds, then redraws the whole grid.
                            dataBeanList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Read after both branches so the next load-more compares against the
                        // latest page count.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            // A failed page 1 only ends the refresh. A failed later page steps
                            // page back, so the next load-more asks for that page again: failing
                            // on 3 leaves page at 2. The step back only happens when a layout was
                            // passed, which load-more always does.
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                            } else {
                                page--;
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyInventoryDetailActivity.this));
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
