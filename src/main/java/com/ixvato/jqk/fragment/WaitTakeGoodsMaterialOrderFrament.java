/*
 * Lists material orders page by page in a pull-to-refresh view: page 1 loads when the view is set
 * up and on each pull down, and the next page loads on each pull up. All three paths go through
 * initData, which reads the shared page counter, replaces the list and adapter for page 1, appends
 * for later pages and stores the server's last page. The pull-up handler checks that stored bound
 * before requesting, and a failed later page rolls the counter back.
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

public class WaitTakeGoodsMaterialOrderFrament extends BaseFragment implements BaseView {

    @InjectView(R.id.rlv_material_order)
    RecyclerView rlvMaterialOrder;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;


    /**
     * Created anew on each page-1 response; later pages only notify it.
     */
    private MaterialOrderAdapter mMaterialOrderAdapter;

    /**
     * Replaced by the response list on page 1 and extended on later pages; the adapter wraps this
     * same list, so appends show after a notify.
     */
    List<MaterialOrdersBean.ListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Next page to request; the pull-up handler raises it before asking and the error path lowers
     * it again.
     */
    private int page = 1;
    /**
     * Last page from the latest response; it stays 0 until one arrives, so a pull up before then
     * is refused since 2 > 0.
     */
    private int lastPage;

    /**
     * Requests the current page with a fixed first argument of 2; refresh is the layout whose
     * animation to end, or null for the first load, which started no animation.
     */
    private void initData(final RefreshLayout refresh) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .materialOrders(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) {
                        hideLoading();
                        // Page 1 replaces rather than extends the list; the empty-state view shows
                        // only for a present, zero-length list.
                        if (page == 1) {
                            /*正常显示*/
                            if (materialOrdersBean.getList().getData() != null && materialOrdersBean.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }
                            dataList = materialOrdersBean.getList().getData();
                            // A fresh layout manager and adapter are set for every page-1
                            // response, over the list just taken from it.
                            rlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            mMaterialOrderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, dataList);
                            rlvMaterialOrder.setAdapter(mMaterialOrderAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // Appends into the list the adapter already holds, so one notify is
                            // enough.
                            dataList.addAll(materialOrdersBean.getList().getData());
                            mMaterialOrderAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Stored after every success, whatever the page.
                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                            // Undoes the pull-up increment so the next pull up retries this page.
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitTakeGoodsMaterialOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Only this first load shows the dialog; pulls use the layout's own animation.
        showLoading("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void bindListeners(final View rootView, Bundle savedInstanceState) {
        super.bindListeners(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull down always starts over at page 1, which makes initData replace the list.
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the check. With lastPage 3 and page 3, the next pull makes it
                // 4, stops without a request and steps back to 3.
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

    /**
     * Empty, so the message initData builds on failure is not shown anywhere.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
