/*
 * Shows a paged list of detail entries from one of two sources, chosen by the "Integral" extra,
 * with pull-to-refresh and load-more. initView maps the extra to type 1 or 2 and loads page 1
 * through initData or initData2, which differ only in the endpoint they call; the listeners reuse
 * type later to pick the same loader. All these requests share page, lastPage,
 * mDetailBeanArrayList and mIntegralDetailAdapter. A page-1 response rebuilds the adapter, later
 * pages append, and every response updates lastPage, which limits load-more.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.IntegralDetailAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.FirstScoreBean;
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

public class IntegralDetailActivity extends BaseActivity{


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 1 selects initData (getFirstScore) and 2 selects initData2 (getSecondScore). It stays 0 if
     * the extra matched neither, and then the refresh and load-more listeners request nothing.
     */
    private int type;
    /**
     * Last page number from the most recent response. It stays 0 until a response arrives, so a
     * load-more before then sees page above it and only shows the no-more toast.
     */
    private int lastPage;
    /**
     * One-based page to request next: 1 means a fresh load that replaces the list, and anything
     * higher means append.
     */
    private int page = 1;
    @InjectView(R.id.rlv_integral_detail)
    RecyclerView rlvIntegralDetail;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.layout_no_data)
    RelativeLayout layoutNoData;
    private IntegralDetailAdapter mIntegralDetailAdapter;

    /**
     * After a page-1 response this field points at the response's own data list. The same
     * reference goes to the adapter constructor, and later pages addAll into it before
     * notifyDataSetChanged.
     */
    private List<FirstScoreBean.ListBean.DataBean> mDetailBeanArrayList = new ArrayList<>();
    @SuppressLint("CheckResult")
    private void initData(RefreshLayout refreshLayout) {
        // clear empties the old list object before the request is sent; the success path then
        // replaces the reference for page 1 anyway.
        if (page == 1) {
            mDetailBeanArrayList.clear();
        }
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .getFirstScore(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FirstScoreBean>() {
                               @Override
                               public void accept(FirstScoreBean scoreBean) throws Exception {
                                   dismissLoading();
                                   if (page == 1) {
                                       // The placeholder shows only for a non-null, empty list; a
                                       // null data list hides it.
                                       if (scoreBean.getList().getData()!=null && scoreBean.getList().getData().size()==0){
                                           layoutNoData.setVisibility(View.VISIBLE);
                                       }else {
                                           layoutNoData.setVisibility(View.GONE);
                                       }
                                       mDetailBeanArrayList = scoreBean.getList().getData();
                                       // Every page-1 response installs a new layout manager and
                                       // adapter, so a refresh rebuilds the list view rather than
                                       // notifying the old adapter.
                                       rlvIntegralDetail.setLayoutManager(new LinearLayoutManager(IntegralDetailActivity.this));
                                       mIntegralDetailAdapter = new IntegralDetailAdapter(IntegralDetailActivity.this,R.layout.rlv_item_integral_detail,mDetailBeanArrayList);
                                       rlvIntegralDetail.setAdapter(mIntegralDetailAdapter);
                                       if (refreshLayout != null) {
                                           // finishRefresh(2000) ends the header animation after a
                                           // 2000 ms delay. Appended pages end the footer the same
                                           // way with finishLoadMore.
                                           refreshLayout.finishRefresh(2000);
                                       }
                                   } else {
                                       mDetailBeanArrayList.addAll(scoreBean.getList().getData());
                                       mIntegralDetailAdapter.notifyDataSetChanged();
                                       if (refreshLayout != null) {
                                           refreshLayout.finishLoadMore(2000);
                                       }
                                   }
                                   // Example: a response with last_page 3 sets lastPage to 3.
                                   // After page 3 loads, the next load-more raises page to 4,
                                   // which exceeds 3, so no request is sent.
                                   lastPage = scoreBean.getList().getLast_page();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                // On failure the refresh or load-more animation still has to be
                                // ended, or the header or footer keeps spinning.
                                if (page == 1) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(2000);
                                    }
                                } else {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore(2000);
                                    }
                                }
                                // HttpFailResponse turns the throwable into a message, and this
                                // class's showError shows it as a toast.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), IntegralDetailActivity.this));
                            }
                        });
    }
    @SuppressLint("CheckResult")
    private void initData2(RefreshLayout refreshLayout) {
        if (page == 1) {
            mDetailBeanArrayList.clear();
        }
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .getSecondScore(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FirstScoreBean>() {
                               @Override
                               public void accept(FirstScoreBean scoreBean) throws Exception {
                                   dismissLoading();
                                   if (page == 1) {
                                       if (scoreBean.getList().getData()!=null && scoreBean.getList().getData().size()==0){
                                           layoutNoData.setVisibility(View.VISIBLE);
                                       }else {
                                           layoutNoData.setVisibility(View.GONE);
                                       }
                                       mDetailBeanArrayList = scoreBean.getList().getData();
                                       rlvIntegralDetail.setLayoutManager(new LinearLayoutManager(IntegralDetailActivity.this));
                                       mIntegralDetailAdapter = new IntegralDetailAdapter(IntegralDetailActivity.this,R.layout.rlv_item_integral_detail,mDetailBeanArrayList);
                                       rlvIntegralDetail.setAdapter(mIntegralDetailAdapter);
                                       if (refreshLayout != null) {
                                           refreshLayout.finishRefresh(2000);
                                       }
                                   } else {
                                       mDetailBeanArrayList.addAll(scoreBean.getList().getData());
                                       mIntegralDetailAdapter.notifyDataSetChanged();
                                       if (refreshLayout != null) {
                                           refreshLayout.finishLoadMore(2000);
                                       }
                                   }
                                   lastPage = scoreBean.getList().getLast_page();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoading();
                                if (page == 1) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(2000);
                                    }
                                } else {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore(2000);
                                    }
                                }
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), IntegralDetailActivity.this));
                            }
                        });
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra comes from IntegralActivity. A missing extra is null, so TextUtils.equals
        // matches neither branch, type stays 0, and the list stays empty.
        String integral = getIntent().getStringExtra("Integral");
        if (TextUtils.equals("first",integral)){
            tvTitle.setText("一阶积分明细");
            type = 1;
            // Passing null means no header or footer animation is ended for this first load.
            initData((RefreshLayout) null);
        }else if (TextUtils.equals("second",integral)){
            tvTitle.setText("二阶积分明细");
            type = 2;
            initData2(null);

        }
        //设置 Header 为 贝塞尔雷达 样式
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts from page 1, so the loader takes its replace-the-list
                // path and calls finishRefresh.
                page = 1;
                mDetailBeanArrayList.clear();
                if (type ==1){
                    initData(refreshlayout);
                }else if (type == 2){
                    initData2(refreshlayout);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is raised before the check. Example: with lastPage 2 and page 2, the
                // increment makes page 3, the check fails and only the toast appears; page then
                // stays 3 until a refresh resets it.
                page++;
                if (page > lastPage) {
                    // There is no request to wait for, so the footer is closed here after 1000 ms.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    if (type ==1){
                        initData(refreshlayout);
                    }else if (type == 2){
                        initData2(refreshlayout);
                    }
                }
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_integral_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String string) {

    }

    @Override
    public void showError(String error) {

        // Errors from both loaders end up here as a short toast on the application context.
        Util.showTextToast(App.INSTANCE,error);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
