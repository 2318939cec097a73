/*
 * Shows system notices as a paged list under a pull-to-refresh layout, and opens a notice's detail
 * screen when a row is tapped. initView sets page to 1 and starts the first request, then attaches
 * a vertical layout manager and a SystemNoticeAdapter and styles the header and footer.
 * bindListeners adds the tap, refresh and load-more handlers. Every load goes through
 * requestStoreMsg, which reads the shared page field. A page-1 response replaces mNoticeList and
 * toggles the empty view, a later page appends to it, and each success stores the server's last
 * page in lastPage as the load-more bound.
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

import com.ixvato.jqk.AnnouncementDetailsActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.SystemNoticeAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.StoreMsgBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.OnItemClickListener;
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
 * On a failed request this fragment is passed to HttpFailResponse.exceptionInfo. Of the BaseView
 * callbacks, only showError does anything, and it shows the message as a toast.
 */
public class SystemNoticeFragment extends BaseFragment implements BaseView{
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_sys_msg)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    private LinearLayoutManager layoutManager;
    private SystemNoticeAdapter systemNoticeAdapter;
    /**
     * This is a 1-based page number sent with each request. Refresh resets it to 1, load-more
     * raises it, and a failed load-more steps it back.
     */
    private int page; //页数
    /**
     * This holds the last page number from the most recent successful response, and it stays 0
     * until one arrives.
     */
    private int lastPage; //总页数
    private boolean is_last_page;
    /**
     * These are the notices shown so far. A page-1 response swaps in its own list, and later pages
     * append to whichever list is current.
     */
    private List<StoreMsgBean.ListBean.DataBean> mNoticeList;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // page must be 1 before the request, because requestStoreMsg reads it to choose the
        // replace branch over the append branch.
        mNoticeList = new ArrayList<>();
        page = 1;
        showProgress("加载中","请稍候...");
        requestStoreMsg(null);
        layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        systemNoticeAdapter = new SystemNoticeAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(systemNoticeAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_systemnotice, container, false);
    }

    /**
     * 请求系统公告列表
     *
     */
    @SuppressLint("CheckResult")
    private void requestStoreMsg(RefreshLayout refresh) {
        // refresh is the layout whose header or footer the response must close. It is null for the
        // first load from initView, where only the progress dialog is dismissed.
        showProgress("加载中","请稍候...");
        RetrofitManager
                .getInstance(context).getApiService(ShoubaServerce.class)
                .systemNotice(page)
                .compose(RxUtil.rxSchedulerHelper())   //compose简化线程
                .subscribe(new Consumer<StoreMsgBean>() {
                    @Override
                    public void accept(StoreMsgBean storeMsgBean) {
                        hideLoading();
                        // Page 1 means the first load or a pull-to-refresh, so the list is
                        // replaced. The empty view lltAll is shown only when the server returns a
                        // non-null list of size 0, and it is hidden otherwise.
                        if (page == 1) {
                            if (storeMsgBean.getList().getData() != null && storeMsgBean.getList().getData().size() == 0){
                                lltAll.setVisibility(View.VISIBLE);
                            }else {
                                lltAll.setVisibility(View.GONE);
                            }
                            mNoticeList = storeMsgBean.getList().getData();

                            if (refresh != null) {
                                // finishRefresh(2000) stops the header animation after a 2000 ms
                                // delay, and finishLoadMore(2000) below does the same for the
                                // footer.
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            mNoticeList.addAll(storeMsgBean.getList().getData());
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Both branches pass the whole accumulated list to the adapter, not just
                        // the newly loaded page.
                        systemNoticeAdapter.setData(mNoticeList);
                        // lastPage is refreshed on every success, so the load-more bound follows
                        // the newest response.
                        lastPage = storeMsgBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failure closes the animation that the current page number implies,
                        // and a failed load-more steps page back so the same page is requested again.
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }

                        // exceptionInfo turns the throwable into a message, which showError then
                        // shows as a toast.
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SystemNoticeFragment.this);
                        showError(error);
                    }
                });
    }

    @Override
    protected void bindListeners(View rootView,Bundle savedInstanceState){
        super.bindListeners(rootView,savedInstanceState);
        systemNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mNoticeList, the same list handed to setData, so rows
                // and items line up.
                StoreMsgBean.ListBean.DataBean dataBean = mNoticeList.get(position);
                Intent intent = new Intent(context, AnnouncementDetailsActivity.class);
                intent.putExtra("id",dataBean.getId());
                startActivity(intent);
            }
        });
        // Both pull handlers reuse requestStoreMsg and pass in the layout, so the response can
        // close the matching animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the response replace the list and re-evaluate the
                // empty view instead of appending.
                page = 1;
                requestStoreMsg(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the bound check. For example, with lastPage 3 and page 3, a
                // pull makes page 4, which is greater than 3, so no request is sent and page steps
                // back to 3. Before any success lastPage is 0, so load-more never sends a request.
                page ++;
                if (page > lastPage){
                    page--;
                    // No request is sent on this path, so the footer is closed here after 1000 ms
                    // and a toast says there is no more data.
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");

                }else{
                    requestStoreMsg(refreshLayout);
                }
            }
        });

    }

    @Override
    public void showSuccess(String message){

    }

    @Override
    public void showError(String message){
        // Every request failure ends up here as a toast shown through the App.INSTANCE context.
        Util.showTextToast(App.INSTANCE,message);
    }

    @Override
    public void tokenFailed(){

    }
}
