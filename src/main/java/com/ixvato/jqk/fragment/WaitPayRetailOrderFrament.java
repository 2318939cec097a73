/*
 * Shows a paged order list that loads from one of two endpoints, chosen by the levelId stored
 * through SpUtils. Levels 0 and 1 load MyOrders into RetailOrderAdapter, levels 2 to 5 load
 * MyRetailOrder into RetailOrderAdapter2, and any other level loads nothing. initView reads the
 * level, requests page 1 and styles the refresh layout, and initListeners wires pull-to-refresh
 * back to page 1 and load-more to the next page. Both loaders share page and lastPage: a page-1
 * success rebuilds the adapter, a later page appends, and a failed later page steps page back so
 * the next load-more retries it.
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
 * Implements the adapter callback and BaseView; the adapter built on each page-1 load of the level
 * 0/1 path receives this fragment as its callback.
 */
public class WaitPayRetailOrderFrament extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout emptyLayout;
    /**
     * Recreated on every page-1 success, so each refresh starts the list with a new layout
     * manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * -1 means no level is stored; only values 0 to 5 lead to a request.
     */
    private int levelId = -1;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;
    /**
     * List for the level 0/1 path; a page-1 success points it at the response list, and later
     * pages append to whatever list the current adapter holds.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    /**
     * Same role as mData, for the level 2 to 5 path and adapter2.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    /**
     * Page last requested, starting at 1; refresh and update reset it to 1, and load-more moves it
     * ahead.
     */
    private int page = 1;
    /**
     * Last page reported by the latest success of either loader; it is 0 until one arrives, so an
     * early load-more turns page 1 into 2, finds 2 > 0 and stops.
     */
    private int lastPage;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Read once per initView; this value decides which loader every later refresh and
        // load-more calls.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        showLoadingDialog("加载中", "请稍候...");
        if (levelId == 0 || levelId == 1) {
            initData(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2(null);
        } else {
            // No loader runs for other levels, so the dialog is closed here because no callback
            // would hide it.
            hideLoading();
        }
        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

@Override
protected void initListeners(View view, Bundle savedInstanceState) {
    super.initListeners(view, savedInstanceState);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Back to page 1 so the loader rebuilds the adapter instead of appending; for a level
            // outside 0 to 5 no loader is called.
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
            // The page moves forward before the bound check. With lastPage 3 and page 3 shown,
            // page becomes 4, no request goes out and page steps back to 3.
            page++;
            if (page > lastPage) {
                page--;
                // The footer closes after 1000 ms without a request, and a no-more-data toast is
                // shown.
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
    /**
     * Loads page `page` of the level 0/1 list; refreshlayout is null on the first load and from
     * update, so every finish call on it is guarded.
     */
    private void initData(RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyOrdersDetail( 0,page)
                .compose(RxUtil.<MyOrders>rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders data) throws Exception {
                        hideLoading();
                            if (page == 1) {
                                // The empty panel shows only for a present but empty list; a null
                                // list takes the else branch and hides it.
                                if (data.getList().getData() != null && data.getList().getData().size() == 0) {//没有数据
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                                // Empties the old page list before the field moves to the list
                                // from the response, if the response has one.
                                mData.clear();
                                if (data.getList().getData() != null)
                                    mData = data.getList().getData();
                                // Page 1 builds a new adapter instead of notifying the old one,
                                // because mData may now be a different list object.
                                layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, WaitPayRetailOrderFrament.this);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);
                                if (refreshlayout != null)
                                    refreshlayout.finishRefresh(2000);
                            } else {
                                // Later pages append into the list the current adapter was built
                                // on, then redraw the whole list.
                                mData.addAll(data.getList().getData());
                                adapter.notifyDataSetChanged();
                                if (refreshlayout != null)
                                    refreshlayout.finishLoadMore(2000);
                            }
                            // Stored after either branch, so each load-more checks the server's
                            // latest count; with last_page 3, pages 2 and 3 are requested and page
                            // 4 is refused.
                            lastPage = data.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Page 1 keeps page at 1; a failed later page is undone, so a failed page
                        // 3 sets page back to 2 and the next load-more asks for 3 again.
                        if (page == 1) {
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            page--;
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                        // HttpFailResponse turns the throwable into a message, and showError shows
                        // it as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitPayRetailOrderFrament.this));
                    }
                });
    }

    /**
     * Follows initData for levels 2 to 5, with the same paging and empty-panel rules, but it uses
     * getMyRetailOrders, mData3 and RetailOrderAdapter2, which gets no callback.
     */
    private void initData2(RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getMyRetailOrders( 0,page)
                .compose(RxUtil.<MyRetailOrder>rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder data) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            if (data.getList().getData() != null && data.getList().getData().size() == 0) {//没有数据
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // If the response list is null, mData3 stays as this emptied list and
                            // adapter2 is built on it.
                            mData3.clear();
                            if (data.getList().getData() != null)
                                mData3 = data.getList().getData();
                            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter2);
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            mData3.addAll(data.getList().getData());
                            adapter2.notifyDataSetChanged();
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                        lastPage = data.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        if (page == 1) {
                            if (refreshlayout != null)
                                refreshlayout.finishRefresh(2000);
                        } else {
                            page--;
                            if (refreshlayout != null)
                                refreshlayout.finishLoadMore(2000);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitPayRetailOrderFrament.this));
                    }
                });
    }

    @Override
    public void update() {
        // Reloads from page 1 through initData with no refresh layout, so no indicator is
        // finished.
        page = 1;
        initData(null);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {
        // Errors from both loaders end up here as a short toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }
}
