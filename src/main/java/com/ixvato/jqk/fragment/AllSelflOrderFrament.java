/*
 * Lists the user's delivery orders from myDeliverGoods in a paged, pull-to-refresh list and
 * handles the adapter's cancel, delete and receive actions for an order id. setupView, the refresh
 * listener, update and each successful action call initData with page 1, while the load-more
 * listener raises page first. A page-1 response takes the response's list as deliverGoodsList,
 * builds a new SelflOrderAdapter over it and toggles layoutNoData; later pages append to that list
 * and notify the adapter. page and lastPage are shared between the listeners and the response
 * callbacks.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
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

/**
 * 提货订单 - 全部提货订单
 */
public class AllSelflOrderFrament extends BaseFragment
        implements SelflOrderAdapter.IProductSelectCallback, BaseView {
    /**
     * Bound by the view injector's inject and set to null by its reset.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView rlvAllSelfOrder;
    /**
     * Shown only when a page-1 response has a non-null, empty list; a null or non-empty list hides
     * it.
     */
    @InjectView(R.id.layout_no_data)
    RelativeLayout layoutNoData;

    /**
     * Package-private; after each page-1 response it is the response's own list object, not a
     * copy, and the adapter holds the same object.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> deliverGoodsList = new ArrayList<>();
    /**
     * Created on each page-1 response; later pages only notify it.
     */
    private SelflOrderAdapter mSelflOrderAdapter;
    /**
     * 1-based page to request; reset to 1 by setupView, refresh, update and each successful
     * action.
     */
    private int page = 1;
    /**
     * Last page from the latest successful response, 0 before any; bounds load-more.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    /**
     * Fetches page from myDeliverGoods. The parameter hides the refreshLayout field and is null
     * from setupView, update and the action callbacks, so those calls close no animation; from the
     * listeners it is their layout, whose header or footer closes after 2000 ms.
     */
    @SuppressLint("CheckResult")
    private void initData(RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .myDeliverGoods(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean bean) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            // For example, an empty list on page 1 shows layoutNoData; 4 items
                            // hide it.
                            if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            // The previous list is dropped, not cleared; the field now points at
                            // the response's list.
                            deliverGoodsList = bean.getList().getData();
                            rlvAllSelfOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, deliverGoodsList, AllSelflOrderFrament.this);
                            rlvAllSelfOrder.setAdapter(mSelflOrderAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the object the adapter holds, so notifyDataSetChanged
                            // shows the new rows.
                            deliverGoodsList.addAll(bean.getList().getData());
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated on every success, page 1 included.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // The page check picks which animation to close. A failed load-more steps
                        // page back so the same page is requested again.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // HttpFailResponse turns the error into text, which showError toasts.
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this);
                        showError(error);
                    }
                });
    }


    @Override
    protected void setupView(final View view, Bundle savedInstanceState) {
        // Starts at page 1 and opens the loading dialog that the first response or error closes
        // through hideLoading.
        page = 1;
        showLoadingDialog("加载中", "请稍候...");
        initData(null);
        //设置刷新样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        // Same styling as the retail order list: radar header with horizontal drag and a scaling
        // ball footer in colorMain.
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected void setListeners(View view, Bundle savedInstanceState) {
        super.setListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always reloads from page 1 and replaces the list.
                page = 1;
                initData(refreshlayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the check: with lastPage 3 and page 3 it becomes 4, 4 > 3,
                // so no request is sent and the footer closes after 1000 ms with a no-more-data
                // toast.
                ++page;
                if (page > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else initData(refreshlayout);
            }
        });
    }

    /**
     * Cancels order id through cancelMyOrder behind the loading indicator. A true status toasts
     * success and reloads from page 1, a false one shows the server's error_msg, and a failed
     * request is toasted through HttpFailResponse.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cancel(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .cancelMyOrder(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "取消订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this);
                        showError(error);
                    }
                });
    }


    /**
     * Same flow as cancel, using deleteMyOrder and a deletion message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void delete(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .deleteMyOrder(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "删除订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this);
                        showError(error);
                    }
                });
    }


    /**
     * Same flow as cancel, confirming receipt of order id through confirmReceiveMyDeliverOrder.
     */
    @SuppressLint("CheckResult")
    @Override
    public void receive(int id) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo orderResponse) throws Exception {
                        hideLoading();
                        if (orderResponse.isStatus()) {
                            Util.showTextToast(getContext(), "确认收货成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(orderResponse.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this);
                        showError(error);
                    }
                });
    }

    @Override
    public void showError(String message) {
        // Shared by every error path of this fragment; toasts with App.INSTANCE as the context.
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void update() {
        // Reloads the list from page 1 with no refresh layout to close.
        page = 1;
        initData(null);
    }
}
