/*
 * Lists the user's orders in a RecyclerView, with a SwipeRefreshLayout for refresh and a
 * LoadMoreWrapper footer for paging. A stored levelId picks the path: 0 or 1 uses getMyOrders with
 * RetailOrderAdapter, 2 to 5 uses getMyRetailOrders with RetailOrderAdapter2, and any other value
 * loads nothing. Each fetch goes through initData or initData2 into the matching initRlvData
 * overload. That overload rebuilds the adapter and wrapper on page 1, appends on later pages, and
 * then registers the listeners again. The page counter is shared: refresh sets it to 1, load-more
 * raises it and a failure steps it back. Pending requests sit in a CompositeDisposable that
 * onDestroyView clears.
 */
package com.ixvato.jqk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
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
import com.ixvato.jqk.util.SpUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售订单!
 */
public class AllRetailOrderFrament extends BaseFragment implements RetailOrderAdapter.IProductSelectCallback, BaseView {
    /**
     * Rows for the levelId 0 or 1 path; on page 1 this becomes the server's list and the adapter
     * is built from it.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    private List<MyOrders.ListBean.DataBean.GoodsBean> mData2 = new ArrayList<>();
    /**
     * Rows for the levelId 2 to 5 path, handled the same way with RetailOrderAdapter2.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean.GoodsBean> mData4 = new ArrayList<>();
    /**
     * Wraps whichever adapter the last non-empty first page built; it stays null until then, which
     * setListeners checks.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Holds both kinds of fetch so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RetailOrderAdapter adapter;
    private RetailOrderAdapter2 adapter2;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout allLayout;
    @InjectView(R.id.easylayout)
    SwipeRefreshLayout refreshLayout;
    private int page;
    private LinearLayoutManager layoutManager;
    /**
     * -1 is also the default read in initView when nothing is stored, and it matches neither
     * branch, so no request is made.
     */
    private int levelId = -1;
    /**
     * Set only by initData2's success handler; the levelId 0 or 1 path never updates it.
     */
    private int lastPage;

    private void initData() {
        showLoading("加载中...", "请稍候...");
        disposables.add(RetrofitManager.getInstance(this.getContext())
                .getApiService(ShoubaServerce.class)
                .getMyOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) throws Exception {
                        hideLoading();
                        initRlvData(myOrders);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // The rollback applies only above page 1; for example, a failed page 3
                        // goes back to 2, while a failed first load stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament.this));
                    }
                }));
    }

    private void initData2() {
        showLoading("加载中...", "请稍候...");
        disposables.add(RetrofitManager.getInstance(this.getContext())
                .getApiService(ShoubaServerce.class)
                .getMyRetailOrders(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) throws Exception {
                        hideLoading();
                        // Recorded before initRlvData, so the value is current when setListeners
                        // reinstalls the load-more listener.
                        lastPage = myRetailOrder.getList().getLast_page();
                        initRlvData(myRetailOrder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AllRetailOrderFrament.this));
                    }
                }));
    }

    private void initRlvData(MyRetailOrder myRetailOrder) {
        if (page == 1) {
            Toast.makeText(activity, "刷新完成!", Toast.LENGTH_SHORT).show();
            // The old rows are dropped before the empty check, so an empty refresh leaves the
            // earlier list emptied.
            mData3.clear();
            refreshLayout.setRefreshing(false);
            if (myRetailOrder.getList().getData() != null && myRetailOrder.getList().getData().size() == 0) {
                // For an empty first page, the refresh layout is hidden and the wrapper is not
                // rebuilt, so mLoadMoreWrapper keeps its previous value, which may be null.
                refreshLayout.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                allLayout.setVisibility(View.GONE);
                mData3 = myRetailOrder.getList().getData();
                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                // The adapter is built from mData3 itself, which is why the later addAll calls
                // show up after a notify.
                adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                mLoadMoreWrapper = new LoadMoreWrapper<>(adapter2);
                mLoadMoreWrapper.setLoadMoreView(R.layout.rlv_loader_data);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mLoadMoreWrapper);
            }
            refreshLayout.setColorSchemeResources(R.color.colorMain);
        } else {
            Toast.makeText(activity, "加载完成!", Toast.LENGTH_SHORT).show();
            // Removes the footer right after a page arrives and restores it 500 ms later through a
            // Handler on the looper of the thread running this callback.
            mLoadMoreWrapper.setLoadMoreView(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreWrapper.setLoadMoreView(R.layout.rlv_loader_data);
                }
            }, 500);
            mData3.addAll(myRetailOrder.getList().getData());
            // This overload notifies at once; the MyOrders overload notifies only inside its
            // delayed runnable.
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Runs after every response, so the refresh listener and the load-more listener (when a
        // wrapper exists) are replaced each time.
        setListeners();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The level is stored under "levelId"; the page counter starts at 1 before the first
        // fetch.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        if (levelId == 0 || levelId == 1) {
            initData();
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_all, container, false);
    }

    /**
     * Same flow as the MyRetailOrder overload, but it feeds RetailOrderAdapter and passes this
     * fragment as its callback.
     */
    public void initRlvData(MyOrders myOrders) {
        if (page == 1) {
            Toast.makeText(activity, "刷新完成!", Toast.LENGTH_SHORT).show();
            mData.clear();
            // mData2 is only cleared here and is never filled in this class.
            mData2.clear();
            refreshLayout.setRefreshing(false);
            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                allLayout.setVisibility(View.GONE);
                mData = myOrders.getList().getData();
                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData, this);
                mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
                mLoadMoreWrapper.setLoadMoreView(R.layout.rlv_loader_data);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mLoadMoreWrapper);
            }
            refreshLayout.setColorSchemeResources(R.color.colorMain);
        } else {
            Toast.makeText(activity, "加载完成!", Toast.LENGTH_SHORT).show();
            mLoadMoreWrapper.setLoadMoreView(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreWrapper.setLoadMoreView(R.layout.rlv_loader_data);
                    // The notify happens only here, so the rows appended below appear after about
                    // 200 ms, when this runnable runs.
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }, 200);
            // This runs before the delayed runnable, so the list is already extended when the
            // notify fires.
            mData.addAll(myOrders.getList().getData());

        }
        setListeners();
    }

    @Override
    public void update() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the view that super.onCreateView returned;
        // ButterKnife.reset in onDestroyView nulls them again.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending fetches but leaves the container usable for later requests.
        disposables.clear();
        // A cleared request never reaches its hideLoading.
        hideLoading();
        ButterKnife.reset(this);
    }

    protected void setListeners() {
        // A pull always restarts from page 1, on the same levelId branch used by initView.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (levelId == 0 || levelId == 1) {
                    initData();
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2();
                }
            }
        });
        // An empty first page never creates the wrapper
        if (mLoadMoreWrapper == null) {
            return;
        }
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; if the request fails, the error handler
                // lowers it again.
                page++;
                if (levelId == 0 || levelId == 1) {
                    initData();
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2();
                }
                if (lastPage > 1) {
                    if (page < lastPage) {
                    }
                }
            }
        });
    }

    /**
     * Stops the refresh spinner and shows the error to the user.
     */
    @Override
    public void showError(String errorMsg) {
        refreshLayout.setRefreshing(false);
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Left empty here, like showSuccess below.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String successMsg) {

    }
}
