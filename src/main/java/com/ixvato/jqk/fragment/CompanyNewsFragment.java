/*
 * Shows a paged list of ArticlePromoteBean entries fetched with type "3", with two tabs that
 * switch the adapter between defaultSort and browseSort. initView reads the isLoadMore argument,
 * requests page 1 and sets up the list. initListener sends item taps to DetailsPageActivity, makes
 * pull-to-refresh reload page 1, and makes load-more ask for the next page up to last_page. Every
 * request goes through requestArticlePromote. Its success callback replaces or extends data,
 * reapplies the sort chosen by isSort and records last_page, while its error callback undoes the
 * page step. page, last_page, data and isSort are shared by these callbacks.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.DetailsPageActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.ArticlePromoteAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.ArticlePromoteBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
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

import java.util.List;

/**
 * 公司动态
 */
public class CompanyNewsFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.tv_default)
    TextView       tvDefault;
    @InjectView(R.id.tv_page_view)
    TextView       tvPageView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView   rlvReducedFatLearning;
    @InjectView(R.id.rlt_default)
    RelativeLayout rltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout rltPageView;
    @InjectView(R.id.llt_all)
    RelativeLayout    noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //类型
    private static final String ARTICLE_PROMOTE_TYPE = "3";
    //页码
    private int last_page, page;
    private ArticlePromoteAdapter articlePromoteAdapter;
    private LinearLayoutManager linearLayoutManager;
    //排序标志位(true为按浏览量排序)
    private boolean isSort;
    /**
     * Holds the list from the latest page-1 response, and later pages are appended to it. Item
     * taps index into it, and it stays null until the first success.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> data;

    /**
     * Overwritten in initView from the arguments. Bundle.getBoolean returns false for a missing
     * key, so leaving out "isLoadMore" turns off scrolling, refresh and load-more.
     */
    private boolean isLoadMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to views inside the view built by the base class.
        // onDestroyView clears them again with ButterKnife.reset, which is why the response
        // callback checks them for null.
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Highlights the default tab with the filled shape background and white text, and gives the
     * browse tab no background and grey #999999 text. changeItem2 is the mirror image, so one tab
     * at a time looks selected.
     */
    private void changeItem1() {
        rltDefault.setBackgroundResource(R.drawable.shape_btn7);
        tvDefault.setTextColor(Color.WHITE);
        rltPageView.setBackgroundDrawable(null);
        tvPageView.setTextColor(Color.parseColor("#999999"));
    }

    private void changeItem2() {
        rltPageView.setBackgroundResource(R.drawable.shape_btn7);
        tvPageView.setTextColor(Color.WHITE);
        rltDefault.setBackgroundDrawable(null);
        tvDefault.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, parent, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments must not be null when initView runs.
        isLoadMore = getArguments().getBoolean("isLoadMore");
        showLoading("加载中...", "请稍候...");
        // page is set to 1 before the first request so that its response replaces data and ends a
        // refresh, not a load-more.
        page = 1;
        changeItem1();
        requestArticlePromote();
        // 不允许加载更多时同时禁止列表纵向滚动
        linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // The field is read on every call, so the list scrolls vertically only while
                // isLoadMore is true.
                return isLoadMore ? super.canScrollVertically() : false;
            }
        };
        articlePromoteAdapter = new ArticlePromoteAdapter(getContext());
        rlvReducedFatLearning.setLayoutManager(linearLayoutManager);
        rlvReducedFatLearning.setAdapter(articlePromoteAdapter);
        // Header and footer are set up only when paging is enabled. Otherwise both gestures are
        // switched off, and the refresh and load-more listeners from initListener never run.
        if (isLoadMore) {
            refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
    }


    @Override
    protected void initListener(View view, Bundle savedInstanceState) {
        super.initListener(view, savedInstanceState);
        articlePromoteAdapter.setOnItemClickListener(new ArticlePromoteAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position is used directly as an index into data, the list last passed to the
                // adapter.
                Intent intent = new Intent(mContext, DetailsPageActivity.class);
                // DataBean implements Serializable, so it goes as a Serializable extra.
                intent.putExtra("databean", data.get(position));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from the first page, so its response replaces data
                // instead of appending.
                page = 1;
                requestArticlePromote();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;

                // Example: with last_page 3 and page 3, a pull raises page to 4, which is past the
                // end, so the footer is closed with a toast and no request is sent. Before any
                // success last_page is 0, so any load-more lands in this branch.
                if (page > last_page) {
                    refreshlayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestArticlePromote();
                }
            }
        });
    }

    /**
     * Runs for both tabs through the listeners set in the injector. isSort remembers the choice so
     * that requestArticlePromote reapplies it after every later page.
     */
    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.rlt_default:
                isSort = false;
                changeItem1();
                // The adapter is created in initView, and this check skips sorting if a tab tap
                // comes before that.
                if (articlePromoteAdapter != null) {
                    articlePromoteAdapter.defaultSort();
                }
                break;
            case R.id.rlt_page_view:
                isSort = true;
                changeItem2();
                if (articlePromoteAdapter != null) {
                    articlePromoteAdapter.browseSort();
                }
                break;
        }
    }


    @SuppressLint("CheckResult")
    public void requestArticlePromote() {
        // Asks the server for page number page of type ARTICLE_PROMOTE_TYPE. The first consumer
        // handles a parsed ArticlePromoteBean and the second handles any error.
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .articlePromote(ARTICLE_PROMOTE_TYPE, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                               @Override
                               public void accept(ArticlePromoteBean bean) throws Exception {
                                   dismissLoading();
                                   // The views are null after ButterKnife.reset, so a reply that
                                   // arrives after onDestroyView skips the visibility switch.
                                   if (noDataLayout != null && refreshLayout != null) {
                                       // Only an empty first page shows the no-data layout; an
                                       // empty later page leaves the list visible.
                                       if (page == 1 && bean.getList().getData().size() == 0) {
                                           noDataLayout.setVisibility(View.VISIBLE);
                                           refreshLayout.setVisibility(View.GONE);
                                       } else {
                                           noDataLayout.setVisibility(View.GONE);
                                           refreshLayout.setVisibility(View.VISIBLE);
                                       }
                                   }

                                   // Page 1 replaces data with the response list and ends a
                                   // refresh. Later pages append to that same list and end a
                                   // load-more, so the adapter always receives everything loaded
                                   // so far.
                                   if (page == 1) {
                                       data = bean.getList().getData();
                                       if (refreshLayout != null) refreshLayout.finishRefresh();
                                   } else {
                                       data.addAll(bean.getList().getData());
                                       if (refreshLayout != null) refreshLayout.finishLoadMore();
                                   }
                                   articlePromoteAdapter.setData(data);

                                   // setData is followed by the sort that matches the selected
                                   // tab, so newly loaded rows follow the current order.
                                   if (isSort) {
                                       articlePromoteAdapter.browseSort();
                                   } else {
                                       articlePromoteAdapter.defaultSort();                                   }

                                   // last_page is taken from each success and bounds the next
                                   // load-more.
                                   last_page = bean.getList().getLast_page();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                dismissLoading();
                                // A failed first page ends the refresh as failed. A failed later
                                // page steps page back, for example from 3 to 2, so the next pull
                                // asks for page 3 again instead of skipping it.
                                if (page == 1) {
                                    if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                } else {
                                    page--;
                                    if (refreshLayout != null) refreshLayout.finishLoadMore(false);
                                }
                                // HttpFailResponse turns the exception into the string that is
                                // passed to showError.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), CompanyNewsFragment.this));
                            }
                        });
    }

    @Override
    public void showSuccess(String type) {

    }

    @Override
    public void showError(String code) {

    }

    @Override
    public void tokenFailed() {

    }

}
