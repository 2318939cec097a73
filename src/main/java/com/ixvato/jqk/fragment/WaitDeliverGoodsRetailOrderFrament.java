/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView and picks the data source from
 * the levelId stored in preferences. Levels 0 and 1 fetch order details into mData shown by
 * RetailOrderAdapter, and levels 2 to 5 fetch retail orders into mData3 shown by
 * RetailOrderAdapter2. initView, update and the refresh listener set page to 1, which makes the
 * success handler rebuild the list and adapter, while load-more raises page so the handler appends
 * and notifies. The shared page, lastPage and levelId fields link these paths, and each response's
 * lastPage bounds the next load-more.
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
import com.ixvato.jqk.util.SpUtils;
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
 * Passes itself to RetailOrderAdapter as that adapter's IProductSelectCallback.
 */
public class WaitDeliverGoodsRetailOrderFrament extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {


    /**
     * Set from these ids by WaitDeliverGoodsRetailOrderFrament$$ViewInjector.inject.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView rlvRetailAll;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;

    /**
     * Last page number from the latest successful response. It starts at 0, so a load-more before
     * any response goes from page 2 to 2 > 0 and is refused.
     */
    private int lastPage;
    private LinearLayoutManager layoutManager;
    /**
     * Holds order details for levels 0 and 1; it is cleared and refilled in place, never replaced.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    /**
     * Holds retail orders for levels 2 to 5; it is cleared and refilled in place like mData.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;
    /**
     * Stays -1 until initView reads it, and -1 is also the default when the preference is absent.
     */
    private int levelId = -1;
    /**
     * The 1-based page being requested. The handlers read this field when the response arrives, so
     * its value then picks the replace or append branch.
     */
    private int page = 1;

    /**
     * Reloads page 1 through initData2 when levelId is 2 to 5, and through initData otherwise.
     */
    @Override
    public void update() {
        // Page 1 makes the success handler clear the list and install a new adapter instead of
        // appending.
        page = 1;
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2(null);
        } else {
            initData(null);
        }
    }

    /**
     * Fetches one page of order details. Page 1 replaces the list and sets up a new adapter, and
     * later pages append to mData. refresh is null for the first load and for update, so no
     * spinner is finished then.
     */
    private void initData(final RefreshLayout refresh) {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyOrdersDetail(1, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            // lltAll is shown only when data is non-null and empty; null data
                            // hides it and leaves the list empty.
                            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }
                            mData.clear();
                            if (myOrders.getList().getData() != null)
                                mData.addAll(myOrders.getList().getData());
                            // The layout manager and adapter are recreated on every page-1 load
                            // over the same mData list.
                            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, WaitDeliverGoodsRetailOrderFrament.this);
                            rlvRetailAll.setLayoutManager(layoutManager);
                            rlvRetailAll.setAdapter(adapter);
                            // Closes the refresh header after a 2000 ms delay.
                            if (refresh != null)
                                refresh.finishRefresh(2000);
                        } else {
                            // This is reached only after an earlier success set lastPage to 2 or
                            // more, so adapter already exists from the page-1 load.
                            mData.addAll(myOrders.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refresh != null)
                                refresh.finishLoadMore(2000);
                        }
                        // Updated on every success. For example, last_page 3 lets load-more ask
                        // for pages 2 and 3 and refuse 4.
                        lastPage = myOrders.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // On failure the list and lastPage stay as they were. The spinner
                        // matching the request kind is closed, and a failed load-more steps page
                        // back.
                        if (page == 1) {
                            if (refresh != null)
                                refresh.finishRefresh(2000);
                        } else {
                            page--;
                            if (refresh != null)
                                refresh.finishLoadMore(2000);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitDeliverGoodsRetailOrderFrament.this));
                    }
                });
    }

    /**
     * Follows the same flow as initData, but reads getMyRetailOrders into mData3 and
     * RetailOrderAdapter2, which gets no callback.
     */
    private void initData2(final RefreshLayout refresh) {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyRetailOrders(1, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myOrders) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            // The same empty-view rule as initData: only a non-null empty page
                            // shows lltAll.
                            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }
                            mData3.clear();
                            if (myOrders.getList().getData() != null)
                                mData3.addAll(myOrders.getList().getData());
                            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            rlvRetailAll.setLayoutManager(layoutManager);
                            rlvRetailAll.setAdapter(adapter2);
                            if (refresh != null)
                                refresh.finishRefresh(2000);
                        } else {
                            // adapter2 exists here for the same reason adapter does in initData,
                            // since lastPage above 1 needs an earlier successful page-1 load.
                            mData3.addAll(myOrders.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refresh != null)
                                refresh.finishLoadMore(2000);
                        }
                        // Bounds the next onLoadMore in the same way as in initData.
                        lastPage = myOrders.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (refresh != null)
                                refresh.finishRefresh(2000);
                        } else {
                            // Undoes the increment from onLoadMore so the next pull asks for the
                            // same page again.
                            page--;
                            if (refresh != null)
                                refresh.finishLoadMore(2000);
                        }
                        // showError turns the message HttpFailResponse builds from the throwable
                        // into a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitDeliverGoodsRetailOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Nothing else in this class writes levelId, so it stays fixed until the view is created
        // again.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        // Either request's handler or the else branch below closes this dialog.
        showLoadingDialog("加载中", "请稍候...");
        // 0 and 1 load order details and 2 to 5 load retail orders. Any other value requests
        // nothing and closes the dialog.
        if (levelId == 0 || levelId == 1) {
            initData(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2(null);
        } else {
            dismissLoadingDialog();
        }
        // Sets the header and footer styles; colorMain tints the footer's pulse animation.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view.
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    @Override
    protected void bindListeners(View view, Bundle savedInstanceState) {
        super.bindListeners(view, savedInstanceState);
        // Restarts from page 1 with the layout passed in, so the success or error handler finishes
        // the header. For a levelId outside 0 to 5 nothing is requested.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (levelId == 0 || levelId == 1) {
                    initData(refreshlayout);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2(refreshlayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the check and stepped back when the end is passed, so a pull
                // that sends no request leaves page as it was.
                page++;
                // For example, with lastPage 3 and page 3 the increment gives 4 > 3, so page
                // returns to 3, the footer closes after 1000 ms, and a toast says there is no more
                // data.
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                    return;
                }
                // The layout is passed on so the handler calls finishLoadMore when the page
                // arrives or fails.
                if (levelId == 0 || levelId == 1) {
                    initData(refreshlayout);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2(refreshlayout);
                }
            }
        });
    }

    /**
     * Required by BaseView; a failed token produces no action here.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String message) {
        // Used by both error handlers in this class, which makes every request failure appear as a
        // toast.
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void showSuccess(String message) {

    }
}
