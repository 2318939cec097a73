/*
 * Shows the material orders from the server in a RecyclerView, one page at a time, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. initView shows a loading dialog and
 * fetches the first page with no refresh layout, and it sets up the header and footer. The
 * listeners set the shared page counter to 1 or step it up, then call initData with the layout so
 * the right animation can be finished. On page 1, initData's success handler rebuilds the list and
 * the adapter. On later pages it appends and records the server's last page, which bounds
 * load-more, and its error handler steps a failed later page back.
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

public class AllMaterialOrderFrament extends BaseFragment implements BaseView{

    @InjectView(R.id.rlv_material_order)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout allLayout;
    /**
     * On page 1 this becomes the server's list and the adapter is built from it; later pages are
     * appended to that same list before the adapter is notified.
     */
    List<MaterialOrdersBean.ListBean.DataBean> materialOrders = new ArrayList<>();
    private MaterialOrderAdapter mMaterialOrderAdapter;
    /**
     * One-based page number sent with the next request; onLoadMore raises it before fetching.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response arrives, so a load-more before then turns page 2 into a "no
     * more data" toast.
     */
    private int lastPage;

    @SuppressLint("CheckResult")
    private void initData(final RefreshLayout refresh) {
        RetrofitManager.getInstance(this.getContext())
                .getApiService(ShoubaServerce.class)
                .materialOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            // The empty-state layout is shown only for a non-null, empty list; a
                            // null list hides it just like a non-empty one.
                            if (materialOrdersBean.getList().getData() != null && materialOrdersBean.getList().getData().size() == 0) {
                                allLayout.setVisibility(View.VISIBLE);
                            } else {
                                allLayout.setVisibility(View.GONE);
                            }
                            materialOrders = materialOrdersBean.getList().getData();
                            // A new layout manager and adapter are set on every page-1 response,
                            // so a refresh replaces the whole list rather than merging into it.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, materialOrders);
                            recyclerView.setAdapter(mMaterialOrderAdapter);
                            if (refresh != null) {
                                // The 2000 is the delay in milliseconds before the refresh header
                                // closes.
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            materialOrders.addAll(materialOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Read after both branches, so every successful page updates the bound
                        // that onLoadMore checks.
                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                            // Undoes onLoadMore's increment so a retry asks for the same page; for
                            // example, a failure on page 3 resets page to 2, and the next
                            // load-more requests 3 again.
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllMaterialOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showLoading("加载中", "请稍候...");
        initData(null);
        // The header and footer are set after the first request starts; its result comes back
        // through the subscription later.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                page = 1;
                initData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                page++;
                // Example: with lastPage 3 and page at 3, the increment gives 4 > 3, so only the
                // toast is shown. page is not stepped back, so every later load-more also lands
                // here until a refresh sets it to 1.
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
    public void showError(String errorMsg) {
        // Shows the text as a short toast.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    /**
     * This BaseView callback is left empty here, as is showSuccess below.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String successMsg) {

    }
}
