/*
 * Lists distribution orders page by page under a pull-to-refresh layout. initView starts the first
 * load and styles the header and footer, and bindListeners attaches the refresh and load-more
 * handlers. All of these go through initData, which reads the shared page field. A page-1 response
 * replaces orders, builds a new layout manager and DistributionOrderAdapter over it and toggles
 * the empty view, while a later page appends to orders and notifies that adapter. Each success
 * stores the server's last page in lastPage, which caps load-more.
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
 * On a failed request this fragment is passed to HttpFailResponse.exceptionInfo. Of the BaseView
 * callbacks, only showError acts, by showing the message as a toast.
 */
public class TransactionSuccessFragment extends BaseFragment implements BaseView{
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_success)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_success)
    LinearLayout lltSuccess;
    /**
     * A new adapter is created by each page-1 response, and this field is null until the first one
     * succeeds.
     */
    private DistributionOrderAdapter mDistributionOrderAdapter;
    /**
     * This empty list is replaced by each page-1 response's list, and the new adapter is built
     * over it. Later pages append to that same list object before the adapter is notified.
     */
    List<DistributionOrderaBean.ListBean.DataBean> orders = new ArrayList<>();
    /**
     * This is a 1-based page number read by initData. Refresh resets it, load-more raises it, and
     * a failed load-more steps it back.
     */
    private int page = 1;//页数
    /**
     * This holds the last page from the latest successful response. It stays 0 until one arrives,
     * so load-more sends nothing before then.
     */
    private int lastPage;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Setting page to 1 makes the first response take the replace branch.
        page = 1;
        showProgress("加载中", "请稍候...");
        initData(null);
        // No adapter or layout manager is set here, because the first page-1 response attaches
        // both.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_transation_successl, container, false);
    }

    @SuppressLint("CheckResult")
    private void initData(RefreshLayout refresh) {//加载已成功订单
        // refresh is null for the first load from initView; otherwise it is the layout whose
        // animation the response closes. The first and third arguments are fixed, and only page
        // changes between calls.
        RetrofitManager
                .getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getDistributionOrder(1, page, 4)
                .compose(RxUtil.rxSchedulerHelper())   //compose简化线程
                .subscribe(new Consumer<DistributionOrderaBean>() {
                    @Override
                    public void accept(DistributionOrderaBean distributionOrderBean) {
                        hideLoading();
                        // Page 1 shows lltSuccess only for a non-null list of size 0, and hides it
                        // otherwise.
                        if (page == 1) {
                            if (distributionOrderBean.getList().getData() != null && distributionOrderBean.getList().getData().size() == 0) {
                                lltSuccess.setVisibility(View.VISIBLE);
                            } else {
                                lltSuccess.setVisibility(View.GONE);
                            }
                            orders = distributionOrderBean.getList().getData();
                            // A new layout manager and adapter are attached on every page-1
                            // response, so a refresh rebuilds the list from scratch.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mDistributionOrderAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_distribution_order, orders);
                            recyclerView.setAdapter(mDistributionOrderAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // This appends to orders and notifies the adapter built for page 1.
                            // Load-more steps page back when it sends nothing, so this branch is
                            // not reached before that adapter exists.
                            orders.addAll(distributionOrderBean.getList().getData());
                            mDistributionOrderAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // lastPage is updated on every success, so the load-more bound follows the
                        // newest response.
                        lastPage = distributionOrderBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failure closes the matching animation; a failed load-more steps page back.
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // exceptionInfo turns the throwable into a message, which showError shows
                        // as a toast.
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), TransactionSuccessFragment.this);
                        showError(error);
                    }
                });
    }

    @Override
    protected void bindListeners(View rootView, Bundle savedInstanceState) {
        super.bindListeners(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the response rebuild the adapter instead of appending.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page increments before the check. For example, with lastPage 2 and page 2, a
                // pull makes page 3, shows the no-more-data toast, sends nothing and steps page
                // back to 2.
                page++;
                if (page > lastPage) {
                    page--;
                    // Nothing is requested on this path, so the footer is closed here after 1000
                    // ms and a toast reports that there is no more data.
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");

                } else {
                    initData(refreshLayout);
                }
            }
        });

    }

    @Override
    public void showSuccess(String message){

    }

    @Override
    public void showError(String message){
        // Every failure from initData ends up here as a toast shown through the App.INSTANCE
        // context.
        Util.showTextToast(App.INSTANCE,message);
    }

    @Override
    public void tokenFailed(){

    }
}
