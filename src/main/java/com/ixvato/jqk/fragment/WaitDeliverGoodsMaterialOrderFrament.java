/*
 * Shows a paged list of material orders in a pull-to-refresh RecyclerView. initView shows a
 * loading dialog and requests page 1. Refresh sets page back to 1 and load-more raises it within
 * lastPage; both call initData, which rebuilds the list and adapter on page 1, appends on later
 * pages and stores lastPage. page, lastPage and materialOrders are shared between these calls and
 * the response callbacks.
 */
package com.ixvato.jqk.fragment;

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
import com.ixvato.jqk.adapter.MaterialOrderAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MaterialOrdersBean;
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

public class WaitDeliverGoodsMaterialOrderFrament extends BaseFragment implements BaseView{

    @InjectView(R.id.rlv_material_order)
    RecyclerView materialOrderList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout noDataLayout;

    /**
     * Created on each page-1 success. Load-more can only request page 2 or above after a success
     * has set lastPage, so by then the adapter exists.
     */
    private MaterialOrderAdapter mMaterialOrderAdapter;
    /**
     * Counted from 1. lastPage stays 0 until the first success, so a load-more before then only
     * shows the end toast and leaves page at 1.
     */
    private int page = 1;
    /**
     * Set from the last_page of each successful response.
     */
    private int lastPage;
    /**
     * Replaced by the response list on page 1 and appended to on later pages. The adapter holds
     * this same list.
     */
    List<MaterialOrdersBean.ListBean.DataBean> materialOrders = new ArrayList<>();

    /**
     * Requests the current page and handles the reply. refreshLayout is null for the first load.
     */
    private void initData(final RefreshLayout refreshLayout) {
        // Captures the page this request asks for, so the callbacks act on it even if page changes
        // before the reply arrives.
        final int requestPage = page;
        // The first argument is always 1 here; only the page varies.
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).materialOrders(1, page)
                .compose(RxUtil.<MaterialOrdersBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) {
                        dismissLoading();
                        if (requestPage == 1) {
                            // An empty list shows the no-data layout. Anything else, including a
                            // null list, hides it.
                            if (materialOrdersBean.getList().getData() != null && materialOrdersBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            materialOrders = materialOrdersBean.getList().getData();
                            // A layout manager and adapter are set again on every page-1 success.
                            materialOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, materialOrders);
                            materialOrderList.setAdapter(mMaterialOrderAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            materialOrders.addAll(materialOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Bounds later load-more pulls.
                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // The requested page decides which animation to end: 1 means refresh, any
                        // other value means load-more.
                        if (requestPage == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Steps back only if page still equals the failed request, so a
                            // refresh or another pull made since then keeps its value. For
                            // example, a failed request for page 3 with page still 3 leaves page
                            // at 2.
                            if (page == requestPage) {
                                page = requestPage - 1;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                    // The message is handed to showError, whose body is empty, so no error is
                    // displayed.
                    String   errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                WaitDeliverGoodsMaterialOrderFrament.this);
                        showError(errorInfo);
                    }
                });
    }




    @Override
    public void showSuccess(String successMsg) {

    }

    /**
     * Empty, so load failures end the animations without showing any message.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The loading dialog is shown only for this first load; both callbacks dismiss it.
        showLoading("加载中", "请稍候...");
        // null because there is no refresh animation to end.
        initData(null);
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mActivity).setEnableHorizontalDrag(true));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(
                getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void initListeners(View contentView, Bundle savedInstanceState) {
        super.initListeners(contentView, savedInstanceState);
        // Resetting to 1 makes the reply rebuild the list instead of appending to it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(refreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the bound check. For example, with lastPage 2 a pull on page 2
                // gives 3 and the toast, and page goes back to 2 since nothing is requested.
                page = page+1;
                if (page > lastPage) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }
            }
        });
    }

}
