/*
 * Shows a paged list of delivery orders from myDeliverGoods and lets the user cancel, delete or
 * confirm receipt of a single order. initView requests page 1 and styles the refresh layout, and
 * initListeners wires pull-to-refresh to page 1 and load-more to the next page up to lastPage.
 * initData either rebuilds the adapter for page 1 or appends a later page. The three order actions
 * follow one pattern: show a loader and call the server, then on a true status show a success
 * toast and reload from page 1, or on a false status show the server's error message.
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
 * Passed into each new SelflOrderAdapter as its callback on every page-1 load.
 */
public class WaitSelfCheckOrderFrament extends BaseFragment implements SelflOrderAdapter.IProductSelectCallback, BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    RelativeLayout emptyLayout;
    /**
     * Page last requested; refresh, update and each successful order action reset it to 1,
     * load-more moves it ahead, and a failed later page moves it back.
     */
    private int page = 1;
    private SelflOrderAdapter mSelflOrderAdapter;
    /**
     * Replaced by the response list on each page-1 success, so later pages append into the list
     * the adapter was given.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Server's last page from the latest success; it is 0 before any success, so an early
     * load-more stops at once.
     */
    private int lastPage;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        page = 1;
        // Hidden again by initData's success or failure callback.
        showLoadingDialog("加载中", "请稍候...");
        initData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    /**
     * Fetches page `page`; the argument is null on the first load, from update and after an order
     * action, so every finish call is guarded.
     */
    private void initData(RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .myDeliverGoods( 8,page)
                .compose(RxUtil.<MyDeliverGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean data) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            // Only a present but empty list shows the no-data panel; a null list
                            // takes the else branch and hides it.
                            if (data.getList().getData() != null && data.getList().getData().size() == 0) {//没有数据
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // The field takes the response list as it comes, and a new layout
                            // manager and adapter are built around it, replacing the old adapter.
                            dataList = data.getList().getData();
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mSelflOrderAdapter = new SelflOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, dataList, WaitSelfCheckOrderFrament.this);
                            recyclerView.setAdapter(mSelflOrderAdapter);
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            //将新数据添加到数据列表中
                            dataList.addAll(data.getList().getData());
                            // Redraws the whole list after the append.
                            mSelflOrderAdapter.notifyDataSetChanged();
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                        // With last_page 2, load-more requests page 2 and then stops at 3.
                        lastPage = data.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // A failed later page is undone, so page 3 goes back to 2 and the next
                        // load-more retries 3; page 1 stays as it is.
                        if (page == 1) {
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            page--;
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes initData rebuild the adapter instead of appending.
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the check. With lastPage 2 on page 2, page becomes 3, nothing is
                // requested and page steps back to 2.
                page++;
                if (page > lastPage) {
                    page--;
                    // The footer closes after 1000 ms with a no-more-data toast, and no request is
                    // made.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);
                }
            }
        });
    }

    @Override
    public void update() {
        // Reloads from page 1 with no refresh layout to finish.
        page = 1;
        initData(null);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    /**
     * 取消订单
     */
    @Override
    public void cancel(int id) {
        // The success path hides this loader before starting the reload, and the reload does not
        // show it again.
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .cancelMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) throws Exception {
                        hideLoading();
                        // Only a true status counts as success; the list is then rebuilt from page
                        // 1 on the server instead of being edited locally.
                        if (data.isStatus()) {
                            Util.showTextToast(getContext(), "取消订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            // A false status shows the server's error_msg through the same toast
                            // used for network errors.
                            showError(data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure only hides the loader and shows a toast; page and list
                        // stay as they were.
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    /**
     * 删除订单
     */
    @Override
    public void delete(int id) {
        // Same flow as cancel, but through deleteMyOrder; a success reloads page 1.
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .deleteMyOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(getContext(), "删除订单成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    /**
     * 确认收货
     */
    @Override
    public void receive(int id) {
        // Same flow through confirmReceiveMyDeliverOrder; on success page 1 is reloaded so the
        // list shows the order's new state.
        showLoading();
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) throws Exception {
                        hideLoading();
                        if (data.isStatus()) {
                            Util.showTextToast(getContext(), "确认收货成功！");
                            page = 1;
                            initData(null);
                        } else {
                            showError(data.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in cancel and delete, a failed call leaves page and the shown list
                        // unchanged.
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

}
