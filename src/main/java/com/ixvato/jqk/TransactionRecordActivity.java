/*
 * Shows paged transaction records under four tabs. The first three tabs load balance records
 * filtered by type, and the last loads profit details, each into its own list and adapter on the
 * same RecyclerView. The page, tab and lastPage fields are shared by both request methods, and
 * loadData picks the method from tab. A tab switch or a pull-to-refresh resets page to 1 and
 * replaces the list. A load-more increments page first, appends the results and rolls page back on
 * failure. The refresh layout passed into each request is closed by finishRefresh; it is null for
 * loads started by initView or a tab switch, which show a loading dialog instead.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.EarningDetail2Adapter;
import com.ixvato.jqk.adapter.EarningDetailAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ProfitDetailBean;
import com.ixvato.jqk.httplib.bean.TradingRecordbean;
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

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 交易记录：余额明细（全部/收入/支出，按日期分组）和收益明细，extra "tab" 选择打开的标签
 */
public class TransactionRecordActivity extends BaseActivity {

    /**
     * 标签下标：0 全部，1 收入，2 支出（即 tradingRecord 的 type），3 收益明细
     */
    public static final int TAB_EARNING = 3;
    /**
     * The position in this array is the tab index, and indexes 0 to 2 are also sent as the type
     * filter to tradingRecord, so the order must match TAB_EARNING and those types.
     */
    private static final String[] TABS = {"全部", "收入", "支出", "收益"};

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_transaction_record)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * The selected tab, from 0 to 3; responses compare against it so results for a tab the user
     * has left are dropped.
     */
    private int tab;
    /**
     * The page to request, counted from 1; load-more advances it before the request is sent.
     */
    private int page = 1;
    /**
     * The last page reported by the latest successful response. It is 0 until a response arrives,
     * so a load-more before then sees page 2 above 0 and stops.
     */
    private int lastPage;
    private List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> mTradingList;
    private EarningDetailAdapter mEarningDetailAdapter;
    private List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> mProfitList;
    private EarningDetail2Adapter mEarningDetail2Adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_transaction_record);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("交易记录");
        // An intent without "tab" opens 全部; passing TAB_EARNING opens 收益 directly.
        tab = getIntent().getIntExtra("tab", 0);
        for (int i = 0; i < TABS.length; i++) {
            // Only the tab whose index equals tab is added as selected.
            tabLayout.addTab(tabLayout.newTab().setText(TABS[i]), i == tab);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        showLoadingDialog("加载中", "请稍候...");
        // A null layout means there is no refresh indicator to close; the loading dialog covers
        // this first load.
        loadData(null);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // A tab switch always restarts at page 1, so the page-1 branch of the response
                // replaces the adapter and the old tab's rows are not mixed in.
                tab = selected.getPosition();
                page = 1;
                showLoadingDialog("加载中", "请稍候...");
                loadData(null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with lastPage 3 and page 3, page becomes 4 and nothing is requested.
                // page keeps growing past lastPage on each further pull, and only the toast shows
                // until a refresh resets it.
                page++;
                if (page > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    loadData(refreshlayout);
                }
            }
        });
    }

    /**
     * Both request methods read the shared page field, so callers set page before calling this.
     */
    private void loadData(RefreshLayout refreshlayout) {
        if (tab == TAB_EARNING) {
            requestProfitDetail(refreshlayout);
        } else {
            requestTradingRecord(refreshlayout);
        }
    }

    @SuppressLint("CheckResult")
    private void requestTradingRecord(final RefreshLayout refreshlayout) {
        // Records the tab at send time; if the user has switched tabs by the time the response
        // arrives, the response is discarded.
        final int requestTab = tab;
        ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        // Tab 0 uses the overload without a type and gets all records; tabs 1 and 2 pass the tab
        // index as the type.
        Flowable<TradingRecordbean> request = tab == 0 ? api.tradingRecord(page) : api.tradingRecord(tab, page);
        request.compose(RxUtil.<TradingRecordbean>rxSchedulerHelper())
                .subscribe(new Consumer<TradingRecordbean>() {
                    @Override
                    public void accept(TradingRecordbean tradingRecordbean) {
                        dismissLoadingDialog();
                        finishRefresh(refreshlayout);
                        // The dialog and the refresh indicator are closed before this check, so a
                        // discarded response still stops them.
                        if (requestTab != tab) {
                            return;
                        }
                        TradingRecordbean.ListBeanXX.ListBeanX list = tradingRecordbean.getList().getList();
                        // page is read when the response arrives. Page 1 takes a fresh list and
                        // builds a new adapter; later pages append to the list that adapter
                        // already holds.
                        if (page == 1) {
                            mTradingList = list.getData();
                            // The empty view is shown or hidden only on page 1; appended pages
                            // never change it.
                            layoutNoData.setVisibility(mTradingList.isEmpty() ? View.VISIBLE : View.GONE);
                            mEarningDetailAdapter = new EarningDetailAdapter(TransactionRecordActivity.this, R.layout.rlv_item_earning_detail, mTradingList);
                            recyclerView.setAdapter(mEarningDetailAdapter);
                        } else {
                            mTradingList.addAll(list.getData());
                            mEarningDetailAdapter.notifyDataSetChanged();
                        }
                        // This bound decides whether a later load-more sends a request.
                        lastPage = list.getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        finishRefresh(refreshlayout);
                        // Takes back the increment from load-more so the same page is retried next
                        // time; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), TransactionRecordActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestProfitDetail(final RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .profitDetail(page)
                .compose(RxUtil.<ProfitDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<ProfitDetailBean>() {
                    @Override
                    public void accept(ProfitDetailBean profitDetailBean) {
                        dismissLoadingDialog();
                        finishRefresh(refreshlayout);
                        // Drops the response if the user has moved off the 收益 tab.
                        if (tab != TAB_EARNING) {
                            return;
                        }
                        ProfitDetailBean.ListBeanXX.ListBeanX list = profitDetailBean.getList().getList();
                        if (page == 1) {
                            mProfitList = list.getData();
                            layoutNoData.setVisibility(mProfitList.isEmpty() ? View.VISIBLE : View.GONE);
                            mEarningDetail2Adapter = new EarningDetail2Adapter(TransactionRecordActivity.this, R.layout.rlv_item_earning_detail, mProfitList);
                            recyclerView.setAdapter(mEarningDetail2Adapter);
                        } else {
                            mProfitList.addAll(list.getData());
                            mEarningDetail2Adapter.notifyDataSetChanged();
                        }
                        lastPage = list.getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        finishRefresh(refreshlayout);
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), TransactionRecordActivity.this));
                    }
                });
    }

    /**
     * page tells which gesture the layout is showing: 1 means pull-to-refresh and anything higher
     * means load-more. The error paths call this before decrementing page, so a failed load of
     * page 2 still closes the footer rather than the header.
     */
    private void finishRefresh(RefreshLayout refreshlayout) {
        if (refreshlayout != null) {
            if (page == 1) {
                // The 2000 ms argument delays the close of the indicator.
                refreshlayout.finishRefresh(2000);
            } else {
                refreshlayout.finishLoadMore(2000);
            }
        }
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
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
