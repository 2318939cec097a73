/*
 * Shows the user's orders in a paged, pull-to-refresh list and picks one of two endpoints from the
 * levelId kept in shared preferences: 0 or 1 request getMyOrders into RetailOrderAdapter, 2 to 5
 * request getMyRetailOrders into RetailOrderAdapter2, and any other value sends no request.
 * setupView and the refresh and load-more listeners set page and call the chosen loader, whose
 * callbacks close the matching animation. A page-1 response rebuilds the layout manager and
 * adapter and toggles the empty view, while a later page appends to the shared list and notifies
 * the adapter. lastPage from each successful response bounds load-more.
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
import com.ixvato.jqk.util.SpUtils;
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

/**
 * 全部零售订单
 */
public class AllRetailOrderFrament2 extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {
    /**
     * Set by the view injector's inject from the inflated layout and nulled by its reset; the
     * response callbacks below read these fields.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView rlvRetailAll;
    /**
     * Empty-state view: visible only when a page-1 response has a non-null, empty list; a null or
     * non-empty list hides it.
     */
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;

    /**
     * Used for levelId 0 or 1 and recreated on each page-1 response; later pages only call
     * notifyDataSetChanged on it.
     */
    private RetailOrderAdapter adapter;
    /**
     * Counterpart of adapter for levelId 2 to 5, built over mData3 without a selection callback.
     */
    private RetailOrderAdapter2 adapter2;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Replaced with a new vertical manager on each page-1 response of either loader.
     */
    private LinearLayoutManager layoutManager;
    /**
     * After a page-1 response this refers to the response's own list, which the adapter also
     * holds, so rows appended here show after notifyDataSetChanged.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    /**
     * Read from shared preferences in setupView; the default -1 matches no branch, so no data is
     * loaded.
     */
    private int levelId = -1;
    /**
     * 1-based page to request next; raised by load-more and set back to 1 by setupView, refresh
     * and update.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful response; 0 until then, so a load-more
     * before any success finds page 2 > 0 and sends nothing.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    /**
     * Loads page from getMyOrders on the schedulers set by RxUtil.rxSchedulerHelper. The
     * refreshLayout parameter hides the field of the same name: it is null from setupView and
     * update, so only hideLoading runs there, and it is the listener's layout on refresh and
     * load-more, whose header or footer is then closed after 2000 ms.
     */
    @SuppressLint("CheckResult")
    private void initData(RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders MyOrders) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            // For example, data of size 0 shows lltAll, while null data or 5 items
                            // hide it.
                            if (MyOrders.getList().getData() != null && MyOrders.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }
                            // Empties the previous list object before mData is pointed at the
                            // response's own list when it has one, which later pages then append to.
                            mData.clear();
                            if (MyOrders.getList().getData() != null) {
                                mData = MyOrders.getList().getData();
                            }
                            layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);

                            adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, AllRetailOrderFrament2.this);
                            rlvRetailAll.setLayoutManager(layoutManager);
                            rlvRetailAll.setAdapter(adapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Adds to the list object the adapter already holds, so
                            // notifyDataSetChanged is enough to show the new rows.
                            mData.addAll(MyOrders.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Taken from every successful response, page 1 included, so a refresh also
                        // updates the load-more bound.
                        lastPage = MyOrders.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // The same page check picks which animation to close, header for page 1
                        // and footer otherwise. A failed load-more steps the page number back.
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
                        // HttpFailResponse turns the error into text, which showError shows as a
                        // toast.
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament2.this);
                        showError(error);
                    }
                });
    }


    /**
     * Same flow as initData against getMyRetailOrders, but the body also carries a status flag.
     * When that flag is false the list, the empty view and lastPage stay unchanged; only the
     * animation is closed and a load-more's page is stepped back, with no message shown.
     */
    @SuppressLint("CheckResult")
    private void initData2(RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyRetailOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) throws Exception {
                        hideLoading();
                        if (myRetailOrder.isStatus()) {
                            if (page == 1) {
                                if (myRetailOrder.getList().getData() != null && myRetailOrder.getList().getData().size() == 0) {
                                    lltAll.setVisibility(View.VISIBLE);
                                } else {
                                    lltAll.setVisibility(View.GONE);
                                }
                                mData3.clear();
                                if (myRetailOrder.getList().getData() != null) {
                                    mData3 = myRetailOrder.getList().getData();
                                }
                                layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);

                                adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                                rlvRetailAll.setLayoutManager(layoutManager);
                                rlvRetailAll.setAdapter(adapter2);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                mData3.addAll(myRetailOrder.getList().getData());
                                adapter2.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                            lastPage = myRetailOrder.getList().getLast_page();
                        } else {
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
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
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
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament2.this);
                        showError(error);
                    }
                });
    }


    @Override
    protected void setupView(final View view, Bundle savedInstanceState) {
        // Re-read on every setupView call; a missing preference gives -1.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        // Closed by hideLoading in whichever callback of the chosen request runs, or at once when
        // no request is sent.
        showLoadingDialog("加载中", "请稍候...");
        // 0 or 1 selects initData and 2 to 5 initData2, each called with null so no refresh
        // animation is closed.
        if (levelId == 0 || levelId == 1) {
            initData(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2(null);
        } else {
            hideLoading();
        }
        //设置刷新样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        // The footer's balls scale while loading and animate in colorMain.
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void setListeners(final View view, Bundle savedInstanceState) {
        super.setListeners(view, savedInstanceState);

        // A pull-down restarts at page 1 with the same levelId choice as setupView; for levels
        // outside 0 to 5 no request is sent.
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
                // page is raised before the check. For example, with lastPage 3 and page 3, it
                // becomes 4, 4 > 3, no request is sent and page steps back to 3.
                ++page;
                if (page > lastPage) {
                    --page;
                    // Closes the footer after 1000 ms and toasts that there is no more data.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    if (levelId == 0 || levelId == 1) {
                        initData(refreshlayout);
                    } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                        initData2(refreshlayout);
                    }
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        // Used by both loaders' error callbacks; the toast uses App.INSTANCE as its context.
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
        // Reloads page 1 through initData, the getMyOrders path, whatever levelId holds, with no
        // refresh layout to close.
        page = 1;
        initData(null);
    }
}
