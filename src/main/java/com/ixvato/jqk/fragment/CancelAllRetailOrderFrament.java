/*
 * Shows a paged list of retail orders fetched with the fixed code 7. initView starts the first
 * request behind a loading dialog; pull-to-refresh reloads from page 1, and load-more moves page
 * forward until it passes lastPage. A page-1 success replaces the list and builds a new adapter,
 * and later pages append to that same list. The shared fields page, lastPage and mData3 connect
 * the listeners to the response handlers, so each request reads page at call time.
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
import com.ixvato.jqk.adapter.RetailOrderAdapter;
import com.ixvato.jqk.adapter.RetailOrderAdapter2;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyOrders;
import com.ixvato.jqk.httplib.bean.MyRetailOrder;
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
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CancelAllRetailOrderFrament extends BaseFragment implements BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout noDataLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RetailOrderAdapter adapter;

    private RetailOrderAdapter2 adapter2;
    private LinearLayoutManager layoutManager;
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    /**
     * Rows shown by adapter2. Page 1 replaces this reference with the response list, and later
     * pages add to it in place, so adapter2 must have been built over this same object.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    private int levelId = -1;
    /**
     * 1-based page number that the next request sends. onRefresh resets it to 1, onLoadMore
     * increments it before deciding whether to request, and a failed later-page request decrements
     * it.
     */
    private int page = 1;
    /**
     * Last page number from the latest successful response. It is 0 until one arrives, so an early
     * load-more finds page 2 > 0 and stops.
     */
    private int lastPage;

    @SuppressLint("CheckResult")
    private void initData2(RefreshLayout smartLayout) {
        RetrofitManager
                .getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyRetailOrders(7, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder retailOrder) throws Exception {
                        // Runs on every success, including refresh and load-more calls that opened
                        // no dialog.
                        dismissLoading();
                        if (page == 1) {
                            // The empty view shows only for a non-null, empty list. A null list
                            // hides it and is still passed to the new adapter.
                            if (retailOrder.getList().getData() != null && retailOrder.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // The list, layout manager and adapter are all rebuilt, which discards
                            // rows that earlier pages appended.
                            mData3 = retailOrder.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            recyclerView.setLayoutManager(layoutManager);

                            recyclerView.setAdapter(adapter2);
                            // finishRefresh(2000) ends the pull animation after a 2000 ms delay.
                            // It is skipped for the initial load, which has no layout to finish.
                            if (smartLayout != null)
                                smartLayout.finishRefresh(2000);
                        } else {
                            // In-place append to the list adapter2 already holds, which is why
                            // notifyDataSetChanged is enough to show the new rows.
                            mData3.addAll(retailOrder.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (smartLayout != null)
                                smartLayout.finishLoadMore(2000);
                        }

                        // Updated after both page-1 and later-page successes, so onLoadMore always
                        // compares against the newest total.
                        lastPage = retailOrder.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        if (page == 1) {
                            if (smartLayout != null)
                                smartLayout.finishRefresh(2000);
                        } else {
                            // Steps page back so the next load-more asks for the same page again.
                            // For example, if page 3 fails, page returns to 2 and the next pull
                            // requests 3. A failed page 1 leaves the shown list unchanged.
                            page--;
                            if (smartLayout != null)
                                smartLayout.finishLoadMore(2000);
                        }
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllRetailOrderFrament.this);
                        showError(errorMsg);
                    }
                });
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The field initializer runs once per instance, so a recreated view could otherwise start
        // from a later page.
        page = 1;
        showLoadingDialog("加载中", "请稍候...");
        // null because no pull animation is running yet; the dialog opened just above marks
        // progress.
        initData2(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at the first page, and the page-1 branch then rebuilds
                // the adapter.
                page = 1;
                initData2(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: lastPage 3 and page 3 make page 4, and 4 > 3, so no request is made.
                // The footer closes after 1000 ms, a toast appears, and page stays at 4.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else
                    initData2(refreshLayout);
            }
        });
    }

    @Override
    public void showError(String error) {
        // Toasts through the application-wide context, so it does not depend on the fragment still
        // being attached.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }


}
