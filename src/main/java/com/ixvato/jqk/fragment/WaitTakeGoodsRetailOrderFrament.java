/*
 * Shows a paged list of the user's orders with pull to refresh and pull to load more, choosing
 * between two endpoints by the stored levelId: 0 or 1 uses initData with mData and adapter, 2 to 5
 * uses initData2 with mData3 and adapter2, and any other value sends no request. Both loaders
 * share page and lastPage: page 1 replaces the list and builds a new adapter, later pages append
 * and notify, every success records the last page, and a failed later page rolls page back. The
 * pull-up handler checks page against lastPage before requesting, and errors appear as toasts.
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
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the callback to RetailOrderAdapter only; adapter2 is built without one.
 */
public class WaitTakeGoodsRetailOrderFrament extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {
    /**
     * Backing list of adapter2 on the levelId 2 to 5 path; cleared and refilled in place on page
     * 1, so it stays the same object.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    /**
     * Backing list of adapter on the levelId 0 or 1 path, kept as one object in the same way.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView rlvRetailAll;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;
    /**
     * Replaced along with the adapter on each page-1 response.
     */
    private LinearLayoutManager layoutManager;
    private LoadMoreWrapper mLoadMoreWrapper;
    private int lastPage;//最后一页的页码
    /**
     * -1 is also the default when nothing is stored, and it matches neither branch, so no request
     * is sent for it.
     */
    private int levelId = -1;
    /**
     * Shared by both loaders and both listeners; raised before a load-more request and lowered if
     * that request fails.
     */
    private int page = 1;

    // 用于 levelId 为 0 或 1 的用户
    private void initData(final RefreshLayout refresh) {
        // Asks for the current page with a fixed first argument of 2; refresh is the layout whose
        // animation to end, or null on a load not started by a pull.
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyOrdersDetail(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders bean) {
                        hideLoading();
                        // Page 1 replaces the list; the empty-state view shows only when the
                        // response list is present and empty, and a missing list leaves mData
                        // empty yet hides that view.
                        if (page == 1) {
                            /*正常显示*/
                            if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }

                            // Empties mData and refills it from the new response, if the response
                            // has a list.
                            mData.clear();
                            if (bean.getList().getData() != null) {
                                mData.addAll(bean.getList().getData());
                            }
                            // A new layout manager and adapter are made each time, with this
                            // fragment passed as the adapter's callback.
                            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, WaitTakeGoodsRetailOrderFrament.this);
                            rlvRetailAll.setLayoutManager(layoutManager);
                            rlvRetailAll.setAdapter(adapter);
                            if (refresh != null) {
                                // Ends the header animation after a 2000 ms delay.
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the list the adapter already wraps, so one
                            // notify shows them.
                            mData.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Stored on every success; the load-more handler compares page against it.
                        lastPage = bean.getList().getLast_page();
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
                            // Rolls back the handler's increment so the next pull up retries this
                            // page; page 1 has nothing to roll back.
                            page--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // The message built from the throwable is toasted by showError below.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitTakeGoodsRetailOrderFrament.this));
                    }
                });
    }


    // 用于 levelId 为 2 到 5 的用户
    private void initData2(final RefreshLayout refresh) {
        // Same flow as initData but for levelId 2 to 5, using mData3 and adapter2.
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyRetailOrders(2, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder bean) {
                        hideLoading();
                        if (page == 1) {
                            /*正常显示*/
                            if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                                lltAll.setVisibility(View.VISIBLE);
                            } else {
                                lltAll.setVisibility(View.GONE);
                            }
                            // Empties mData3 and refills it from the new response, if the response
                            // has a list.
                            mData3.clear();
                            if (bean.getList().getData() != null) {
                                mData3.addAll(bean.getList().getData());
                            }
                            // As in initData, but adapter2 takes no callback argument.
                            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            rlvRetailAll.setLayoutManager(layoutManager);
                            rlvRetailAll.setAdapter(adapter2);

                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            mData3.addAll(bean.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Same lastPage field as initData, so whichever path ran last sets the
                        // bound.
                        lastPage = bean.getList().getLast_page();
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
                            // Same rollback as in initData, keeping page at the last page that
                            // loaded.
                            page--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitTakeGoodsRetailOrderFrament.this));
                    }
                });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Read each time the view is set up; page is reset with it so a rebuilt view starts from
        // the first page.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        // The dialog appears only when a request will follow: levelId 3 shows it and calls
        // initData2, while -1 shows nothing and sends nothing.
        if (levelId >= 0 && levelId <= 5) {
            showLoading("加载中", "请稍候...");
        }
        if (levelId == 0 || levelId == 1) {
            /*请求列表数据 根据用户显示不同 的界面*/
            initData(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2(null);
        }

        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    @Override
    protected void bindListeners(final View rootView, Bundle savedInstanceState) {
        super.bindListeners(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull down always restarts at page 1 on the endpoint chosen by levelId.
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
                // Incremented before the check. With lastPage 2 and page 2, the next pull makes it
                // 3, stops with a toast instead of a request and steps back to 2.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // Same levelId split as initView and onRefresh, so paging stays on the
                    // endpoint that loaded page 1.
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
    public void showError(String errorMsg) {
        // Shows load errors from both loaders as a short toast.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Restarts at page 1 through initData with no refresh layout, so no dialog is shown and no
     * animation is ended.
     */
    @Override
    public void update() {
        page = 1;
        initData(null);
    }

}
