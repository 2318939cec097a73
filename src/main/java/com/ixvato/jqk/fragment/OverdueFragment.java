/*
 * Shows a paged, pull-to-refresh list of distribution orders, requested with fixed arguments 2 and
 * 4 plus the page number. initData keeps a copy of the page it asked for, and both handlers decide
 * what to do from that copy rather than the live field. A page-1 response replaces the list and
 * adapter; later pages are appended. The load-more listener either requests the next page or
 * undoes its increment when page would pass lastPage.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.DistributionOrderAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.DistributionOrderaBean;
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
import java.util.List;

/**
 * 过期订单显示
 */
public class OverdueFragment extends BaseFragment implements BaseView {

    /**
     * These views are set by OverdueFragment$$ViewInjector.inject and cleared by its reset.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_success)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;

    private DistributionOrderAdapter mDistributionOrderAdapter;
    /**
     * On page 1 this is replaced by the response's own list, and later pages are added onto that
     * list.
     */
    List<DistributionOrderaBean.ListBean.DataBean> orderList = new ArrayList<>();
    private int page = 1;
    /**
     * Last page from the latest successful response. It starts at 0, so a load-more before any
     * response gets no further than the guard.
     */
    private int lastPage;

    /**
     * Loads the current page. refresh is the layout to close, or null for the first load from
     * setupViews.
     */
    @SuppressLint("CheckResult")
    private void initData(RefreshLayout refresh) {
        // The handlers use this copy because a listener may change page before the response
        // arrives.
        final int requestPage = page;
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getDistributionOrder(2, page, 4)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DistributionOrderaBean>() {
                    @Override
                    public void accept(DistributionOrderaBean distributionOrderaBean) throws Exception {
                        hideLoading();
                        if (requestPage == 1) {
                            // The success layout is shown only when the list is present and empty.
                            // A null list hides it.
                            if (distributionOrderaBean.getList().getData() != null && distributionOrderaBean.getList().getData().size() == 0) {
                                successLayout.setVisibility(View.VISIBLE);
                            } else {
                                successLayout.setVisibility(View.GONE);
                            }
                            // The adapter below is built on this same list, so later addAll calls
                            // show up after notifyDataSetChanged.
                            orderList = distributionOrderaBean.getList().getData();
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mDistributionOrderAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_distribution_order, orderList);
                            recyclerView.setAdapter(mDistributionOrderAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            orderList.addAll(distributionOrderaBean.getList().getData());
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // lastPage is set on every success, whether the page was 1 or later.
                        lastPage = distributionOrderaBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        if (requestPage == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // page is stepped back only if no other call has moved it since this
                            // request. If the request for page 3 fails while page is still 3, page
                            // becomes 2. If a refresh has already set page to 1, it is left alone.
                            if (page == requestPage) {
                                page = requestPage - 1;
                            }
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), OverdueFragment.this));
                    }
                });
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        // Starts from page 1 and opens the loading dialog that both handlers hide.
        page = 1;
        showLoading("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_transation_successl, container, false);
    }

    @Override
    protected void bindListeners(View rootView, Bundle savedInstanceState) {
        super.bindListeners(rootView, savedInstanceState);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page 1 makes initData replace the list and adapter.
                page = 1;
                initData(refreshlayout);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: lastPage 2 and page 2 give page 3, so the footer closes after 1000 ms
                // with no request and page is stepped back to 2.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);
                }
            }
        });
    }

    @Override
    public void showSuccess(String msg) {
    }

    /**
     * The toast is shown with App.INSTANCE rather than the fragment's context.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);

    }

    /**
     * These BaseView callbacks are left empty.
     */
    @Override
    public void tokenFailed() {

    }
}
