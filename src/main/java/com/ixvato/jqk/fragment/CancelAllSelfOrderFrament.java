/*
 * Shows a paged list of deliver-goods orders fetched with the fixed code 7, and acts on single
 * orders for its adapter. initData loads the page held in page: page 1 replaces the list and
 * adapter, and later pages append to it. Refresh and load-more listeners move page and call
 * initData. The adapter calls back into cancel, delete, receive or update; after a successful
 * action the fragment reloads from page 1. The same page, lastPage and deliverOrders fields are
 * shared by all these paths.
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

/**
 * Implements the adapter's callback interface; each new adapter receives this fragment, so its row
 * actions land in the methods below.
 */
public class CancelAllSelfOrderFrament extends BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;
    /**
     * Rows shown by mSelflOrderAdapter. Page 1 replaces the reference, and later pages append to
     * it, which requires the adapter to have been built over this same list.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> deliverOrders = new ArrayList<>();
    private SelflOrderAdapter mSelflOrderAdapter;
    /**
     * 1-based page the next initData call requests. It is reset to 1 by refresh, by initView, by
     * update and after each successful action, and incremented by load-more.
     */
    private int page = 1;
    /**
     * Total pages from the newest successful response. It stays 0 until then, so any load-more
     * before that stops without a request.
     */
    private int lastPage;

    /**
     * Loads one page. refreshLayout is the layout to finish after the call, or null when progress
     * is shown by a dialog instead of a pull animation.
     */
    private void initData(RefreshLayout refreshLayout) {
        RetrofitManager
                .getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .myDeliverGoods(7, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean myDeliverGoodsBean) throws Exception {
                        // Closes the dialog from initView or from an action method; it also runs
                        // for pull requests that opened none.
                        dismissLoading();
                        if (page == 1) {
                            // A null list counts as not empty, so the empty view is hidden and the
                            // null list goes to the adapter.
                            if (myDeliverGoodsBean.getList().getData() != null && myDeliverGoodsBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A new adapter over the fresh list replaces the old one, which
                            // discards all rows appended from earlier pages.
                            deliverOrders = myDeliverGoodsBean.getList().getData();
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, deliverOrders, CancelAllSelfOrderFrament.this);
                            recyclerView.setAdapter(mSelflOrderAdapter);
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(2000);
                        } else {
                            // Appends in place to the list the adapter holds, so
                            // notifyDataSetChanged is enough to show the added rows.
                            deliverOrders.addAll(myDeliverGoodsBean.getList().getData());
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMore(2000);
                        }
                        // Saved after every success so load-more compares against the newest page
                        // count.
                        lastPage = myDeliverGoodsBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(2000);
                        } else {
                            // Returns page to the one last loaded so the next load-more retries
                            // the failed page. A page-1 failure changes nothing shown.
                            page--;
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMore(2000);
                        }
                        // HttpFailResponse turns the throwable into the text for the toast, given
                        // the application and this view.
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this);
                        showError(errorMsg);
                    }
                });
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needed because the field initializer runs only once per fragment instance, while a new
        // view may be created later.
        page = 1;
        showLoadingDialog("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }


    /**
     * Sends the position value from the adapter as is to cancelMyOrder. If the response status is
     * true, it toasts and reloads from page 1; if false, it toasts the server's error_msg and
     * keeps the list.
     */
    @Override
    public void cancel(int position) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .cancelMyOrder(position)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "取消订单成功！");
                            // Resetting page before initData(null) makes the reload take the
                            // page-1 branch, which rebuilds the list so the changed order shows.
                            page = 1;
                            initData(null);
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failure: the list is not reloaded and only the error
                        // toast appears.
                        dismissLoading();
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this);
                        showError(errorMsg);
                    }
                });
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again at page 1.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: lastPage 2 and page 2 make page 3, and 3 > 2, so the footer closes
                // after 1000 ms, a toast appears, and page stays at 3.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else
                    initData(refreshLayout);
            }
        });
    }

    /**
     * Same flow as cancel, but calls deleteMyOrder with the position value and shows its own
     * success text.
     */
    @Override
    public void delete(int position) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .deleteMyOrder(position)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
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
                        dismissLoading();
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this);
                        showError(errorMsg);
                    }
                });
    }

    /**
     * Same flow as cancel, but calls confirmReceiveMyDeliverOrder with the position value and
     * shows its own success text.
     */
    @Override
    public void receive(int position) {
        showLoading();
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(position)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(getContext(), "确认收货成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this);
                        showError(errorMsg);
                    }
                });
    }

    @Override
    public void showError(String error) {
        // Every error path here ends in a toast on the application-wide context.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void update() {
        page = 1;
        initData(null);
    }
}
