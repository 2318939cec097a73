/*
 * Shows a paged, pull-to-refresh list of orders from myDeliverGoods, passing a first argument of 2
 * where WaitSelfDeliverGoodsOrderFrament passes 1. Otherwise the flow is the same. page is the
 * cursor shared by the refresh and load-more listeners and by both reply handlers of initData,
 * which either rebuild the adapter on page 1 or append to the list. lastPage comes from each reply
 * and stops load-more past the end. The cancel, delete and receive callbacks from the row adapter
 * send one request each and reload from page 1 when the server reports success.
 */
package com.ixvato.jqk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.SelflOrderAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyDeliverGoodsBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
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

public class WaitSelfTakeGoodsOrderFrament extends BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView orderRecyclerView;
    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;

    /**
     * Null until the first page-1 reply creates it; a later page-1 reply replaces it.
     */
    private SelflOrderAdapter mSelflOrderAdapter;
    /**
     * Set to the reply's list on page 1 and appended to on later pages. The adapter is built from
     * it.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orderItems = new ArrayList<>();
    /**
     * The page asked for in the next request. Refresh and row actions set it to 1, load-more adds
     * 1, and a failed later page takes 1 back.
     */
    private int page = 1;
    /**
     * Copied from last_page in each successful reply. Before any reply it is 0, so load-more sends
     * nothing.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Sets the cursor so the first reply builds the adapter. hideLoading in either handler
        // dismisses the dialog opened next.
        page = 1;
        showLoadingWithText("加载中", "请稍候...");
        // No layout is passed because this load did not come from a pull, so nothing is closed
        // when it ends.
        initData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * Requests the current page. refreshlayout is the layout whose pull started this call, or
     * null. Each handler reads page as it stands when the reply arrives.
     */
    private void initData(final RefreshLayout refreshlayout) {

        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).myDeliverGoods(2,page)
                .compose(RxUtil.<MyDeliverGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean myOrderBean) {
                        hideLoading();
                        if (page==1){
                            // The empty view shows only when the list is present and has size 0. A
                            // null list hides it.
                            if (myOrderBean.getList().getData() != null && myOrderBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // Replacing the list and building a new adapter means a page-1 reply
                            // discards everything loaded before.
                            orderItems = myOrderBean.getList().getData();
                            orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, orderItems,WaitSelfTakeGoodsOrderFrament.this);
                            orderRecyclerView.setAdapter(mSelflOrderAdapter);
                            if (refreshlayout != null) {
                                // Closes the header after a 2000 ms delay.
                                refreshlayout.finishRefresh(2000);
                            }
                        }else {
                            // Appends the new page to the list held by the current adapter and
                            // redraws it.
                            orderItems.addAll(myOrderBean.getList().getData());
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Keeps lastPage in step with the server, so a total that grows or shrinks
                        // between pages is used by the next load-more.
                        lastPage = myOrderBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // The branch matches the one taken on success, so the pull that started
                        // the load is closed either way.
                        if (page == 1){
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        }else {
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                            // Steps the cursor back after a failed later page. For example, with
                            // page raised to 4 and the request failing, page returns to 3 and the
                            // next pull retries page 4.
                            page--;
                        }
                        // The failure text comes from HttpFailResponse and is shown by showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }

    @Override
    protected void bindListeners(View view, Bundle savedInstanceState) {
        super.bindListeners(view, savedInstanceState);
        // Pull-to-refresh sets page to 1 before loading, so its reply takes the replace branch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Example: with lastPage 2 and page 2, the next pull makes page 3. It only shows
                // the toast, sends no request and steps page back to 2.
                page++;
                if (page>lastPage) {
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
     * Row callback that cancels the order. A true status shows a toast and reloads from page 1. A
     * false status shows the server's error_msg and leaves the list unchanged.
     */
    @Override
    public void cancel(final int orderId) {
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).cancelMyOrder(orderId)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()){
                            Util.showTextToast(getContext(),"取消订单成功！");
                            page=1;
                            initData(null);
                        }else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }

    /**
     * Same flow as cancel, sending deleteMyOrder.
     */
    @Override
    public void delete(int orderId) {
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).deleteMyOrder(orderId)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()){
                            Util.showTextToast(getContext(),"删除订单成功！");
                            page=1;
                            initData(null);
                        }else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }


    /**
     * Same flow as cancel, sending confirmReceiveMyDeliverOrder.
     */
    @Override
    public void receive(int orderId) {
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).confirmReceiveMyDeliverOrder(orderId)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()){
                            Util.showTextToast(getContext(),"确认收货成功！");
                            page=1;
                            initData(null);
                        }else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }

    /**
     * Reloads from page 1 with no layout to close.
     */
    @Override
    public void update() {
        page=1;
        initData(null);
    }

    @Override
    public void showSuccess(String success) {

    }

    /**
     * Every error message in this fragment is shown as a toast on App.INSTANCE.
     */
    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE,error);
    }

    @Override
    public void tokenFailed() {

    }
}
