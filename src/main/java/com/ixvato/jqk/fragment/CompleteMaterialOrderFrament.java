/*
 * Shows a paged list of material orders fetched with materialOrders(3, page), with pull-to-refresh
 * and load-more. initData sends each request and takes the RefreshLayout whose gesture started it,
 * or null for the first load from initView. A page-1 response rebuilds the layout manager and
 * adapter around the returned list, while a later page appends to dataList and notifies the
 * adapter. page and lastPage are shared by the listeners and the callbacks: load-more stops once
 * page passes lastPage, and a failed later page steps page back.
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

/**
 * 已完成的物料订单
 */

public class CompleteMaterialOrderFrament extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_material_order)
    RecyclerView mRlvMaterialOrder;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced by the list from each page-1 response; later pages are appended to whichever list
     * it then holds.
     */
    List<MaterialOrdersBean.ListBean.DataBean> dataList = new ArrayList<>();

    private MaterialOrderAdapter mMaterialOrderAdapter;
    /**
     * page starts at 1 for the first load. lastPage stays 0 until a response arrives, so a
     * load-more before then takes the no-more-data branch.
     */
    private int lastPage, page = 1;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, parent, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showLoading("加载中", "请稍候...");
        // Passing null skips the finishRefresh and finishLoadMore calls, since no gesture is in
        // progress for the first load.
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    private void initData(RefreshLayout refreshlayout) {

        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .materialOrders(3, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) throws Exception {
                        dismissLoading();
                        if (page == 1) {
                            // The empty layout appears only for a non-null, empty first page; a
                            // null list falls to the else branch and hides it.
                            if (materialOrdersBean.getList().getData() != null && materialOrdersBean.getList().getData().size() == 0){
                                lltAll.setVisibility(View.VISIBLE);
                            }else {
                                lltAll.setVisibility(View.GONE);
                            }

                            dataList = materialOrdersBean.getList().getData();
                            // Every first-page response, including each refresh, builds a new
                            // layout manager and a new adapter over dataList.
                            mRlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, dataList);
                            mRlvMaterialOrder.setAdapter(mMaterialOrderAdapter);
                            // SmartRefreshLayout ends the refresh animation after a 2000 ms delay.
                            if (refreshlayout != null) refreshlayout.finishRefresh(2000);
                        } else {
                            dataList.addAll(materialOrdersBean.getList().getData());
                            // Later pages reuse the adapter built by the last first-page response.
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) refreshlayout.finishLoadMore(2000);
                        }

                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        // A failed first page keeps page at 1. A failed later page is rolled back,
                        // for example from 4 to 3, so the next pull retries page 4.
                        if (page == 1) {
                            if (refreshlayout != null) refreshlayout.finishRefresh(2000);
                        } else {
                            page--;
                            if (refreshlayout != null) refreshlayout.finishLoadMore(2000);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), CompleteMaterialOrderFrament.this));

                    }
                });
    }

    @Override
    protected void initListener(View view, Bundle savedInstanceState) {
        super.initListener(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                // Example: with lastPage 2 and page 2, a pull makes page 3, which is past
                // lastPage, so the footer closes after 1000 ms with a toast and no request is
                // sent.
                if (page > lastPage) {

                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");

                } else {
                    initData(refreshlayout);
                }
            }
        });
    }

    @Override
    public void showSuccess(String type) {

    }

    @Override
    public void showError(String code) {

    }

    @Override
    public void tokenFailed() {

    }
}
