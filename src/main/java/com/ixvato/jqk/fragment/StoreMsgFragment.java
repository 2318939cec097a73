/*
 * Shows a paged list of store messages in a pull-to-refresh list, with an empty-state layout when
 * the first page has no entries. The saved levelId picks one of two endpoints: storeMsgResNone for
 * levels 0 and 1, storeMsgRes otherwise. initView, refresh and load-more all apply that same
 * choice. Both request methods share page, lastPage and mStoreMsgList: the caller sets page before
 * a request, the response either replaces the list (page 1) or extends it, and each successful
 * response sets lastPage to bound load-more.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.PartnerDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.StoreMsgAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.StoreMsgBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.OnItemClickListener;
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
 * @description: 店铺消息
 */

public class StoreMsgFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_store_msg)
    RecyclerView storeMsgRecyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    private LinearLayoutManager layoutManager;
    private StoreMsgAdapter storeMsgAdapter;
    /**
     * Rows handed to the adapter. On page 1 it becomes the response's own list, and later pages
     * are appended to it, so it grows until the next refresh.
     */
    private List<StoreMsgBean.ListBean.DataBean> mStoreMsgList;
    /**
     * 1-based page of the current request. initView and refresh set it to 1, load-more increments
     * it, and a failed load-more moves it back by one.
     */
    private int page;
    /**
     * Last page number from the most recent successful response. It stays 0 until one arrives, so
     * a load-more before then computes page 2 > 0 and sends no request.
     */
    private int lastPage;
    /**
     * Level read from SpUtils under "levelId", or -1 if unset. Only 0 and 1 route requests to
     * storeMsgResNone.
     */
    private int levelId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storemsg, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mStoreMsgList = new ArrayList<>();
        page = 1;
        showLoading("加载中", "请稍候...");
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        // The first load passes no refresher because no pull gesture is running; only the loading
        // dialog shown above is dismissed when it completes.
        if (levelId == 0 || levelId == 1) {
            requestStoreMsgNone(null);
        } else {
            requestStoreMsg(null);
        }
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        storeMsgAdapter = new StoreMsgAdapter(activity);
        storeMsgRecyclerView.setLayoutManager(layoutManager);
        storeMsgRecyclerView.setAdapter(storeMsgAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity)
                .setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void setListeners(View view, Bundle savedInstanceState) {
        super.setListeners(view, savedInstanceState);
        // This uses storeMsgAdapter, so initView must have created it first, or this call throws a
        // NullPointerException.
        storeMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every item opens PartnerDetailActivity with the same fixed "partner" extra; the
                // clicked position is not passed on.
                Intent intent = new Intent(activity,PartnerDetailActivity.class);
                intent.putExtra("partner","待审核");
                StoreMsgFragment.this.startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh starts over at page 1, so the success handler replaces the list instead
                // of appending to it and re-evaluates the empty-state view.
                page = 1;
                if (levelId == 0 || levelId == 1) {
                    requestStoreMsgNone(layout);
                } else {
                    requestStoreMsg(layout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                ++page;
                // Example: with lastPage 3 and page 3, this increments page to 4 and stops without
                // a request. page is not moved back here, so later attempts keep failing this
                // check until a refresh sets it to 1.
                if (page > lastPage) {
                    // No request will finish the footer animation in this branch, so it is
                    // finished here after 1000 ms.
                    layout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    if (levelId == 0 || levelId == 1) {
                        requestStoreMsgNone(layout);
                    } else {
                        requestStoreMsg(layout);
                    }
                }
            }
        });
    }

    /**
     * Fetches the current page from storeMsgRes on the schedulers set by RxUtil.rxSchedulerHelper.
     * Whichever way the request ends, the loading dialog is dismissed and a non-null refresher is
     * finished after a 2000 ms delay.
     */
    @SuppressLint("CheckResult")
    private void requestStoreMsg(final RefreshLayout refresher) {
        //获取Api
        RetrofitManager manager = RetrofitManager.getInstance(activity);
        manager.getApiService(ShoubaServerce.class)
                .storeMsgRes(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StoreMsgBean>() {
                               @Override
                               public void accept(StoreMsgBean storeMsgBean) {
                                   dismissLoading();
                                   // Page 1 means a first load or a refresh, so the list is
                                   // replaced; any other page is appended.
                                   if (page == 1) {
                                       // The empty-state layout shows only for a non-null, empty
                                       // data list. A null list hides it and leaves an empty
                                       // ArrayList in mStoreMsgList, so later appends have a list
                                       // to add to.
                                       if (storeMsgBean.getList().getData() != null && storeMsgBean.getList().getData().size() == 0) {
                                           lltAll.setVisibility(View.VISIBLE);
                                       } else {
                                           lltAll.setVisibility(View.GONE);
                                       }
                                       mStoreMsgList = storeMsgBean.getList().getData() != null ? storeMsgBean.getList().getData() : new ArrayList<StoreMsgBean.ListBean.DataBean>();
                                       if (refresher != null)
                                           refresher.finishRefresh(2000);
                                   } else {
                                       if (storeMsgBean.getList().getData() != null)
                                           mStoreMsgList.addAll(storeMsgBean.getList().getData());
                                       if (refresher != null)
                                           refresher.finishLoadMore(2000);
                                   }
                                   // The adapter receives the whole accumulated list each time,
                                   // not just the new page.
                                   storeMsgAdapter.setData(mStoreMsgList);
                                   // lastPage is updated after every success, so the next
                                   // load-more compares against the latest count from the server.
                                   lastPage = storeMsgBean.getList().getLast_page();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                // A failed load-more moves page back, so the same page is
                                // requested again on the next load-more.
                                if (page == 1) {
                                    if (refresher != null)
                                        refresher.finishRefresh(2000);
                                } else {
                                    --page;
                                    if (refresher != null)
                                        refresher.finishLoadMore(2000);
                                }
                                // The error text comes from HttpFailResponse, with this fragment
                                // passed as the view, and showError displays it as a toast.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreMsgFragment.this));
                            }
                        });
    }

    /**
     * Same flow as requestStoreMsg, with the same handling of page, lastPage, the list and the
     * refresher, but it fetches from storeMsgResNone. It is used when levelId is 0 or 1.
     */
    @SuppressLint("CheckResult")
    private void requestStoreMsgNone(final RefreshLayout refresher) {
        //获取Api
        RetrofitManager manager = RetrofitManager.getInstance(activity);
        manager.getApiService(ShoubaServerce.class)
                .storeMsgResNone(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StoreMsgBean>() {
                               @Override
                               public void accept(StoreMsgBean storeMsgBean) {
                                   dismissLoading();
                                   if (page == 1) {
                                       if (storeMsgBean.getList().getData() != null && storeMsgBean.getList().getData().size() == 0) {
                                           lltAll.setVisibility(View.VISIBLE);
                                       } else {
                                           lltAll.setVisibility(View.GONE);
                                       }
                                       mStoreMsgList = storeMsgBean.getList().getData() != null ? storeMsgBean.getList().getData() : new ArrayList<StoreMsgBean.ListBean.DataBean>();
                                       if (refresher != null)
                                           refresher.finishRefresh(2000);
                                   } else {
                                       if (storeMsgBean.getList().getData() != null)
                                           mStoreMsgList.addAll(storeMsgBean.getList().getData());
                                       if (refresher != null)
                                           refresher.finishLoadMore(2000);
                                   }
                                   storeMsgAdapter.setData(mStoreMsgList);
                                   lastPage = storeMsgBean.getList().getLast_page();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                if (page == 1) {
                                    if (refresher != null)
                                        refresher.finishRefresh(2000);
                                } else {
                                    --page;
                                    if (refresher != null)
                                        refresher.finishLoadMore(2000);
                                }
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreMsgFragment.this));
                            }
                        });
    }

    /**
     * Errors are shown as a toast through App.INSTANCE instead of the fragment's context.
     */
    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
