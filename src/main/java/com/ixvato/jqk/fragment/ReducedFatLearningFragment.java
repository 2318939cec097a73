/*
 * Lists type "1" articles fetched from the server page by page, with a default-order tab and a
 * browse-order tab. initView reads the isLoadMore argument, selects the first tab, requests page 1
 * and builds the layout manager, adapter and refresh header and footer. initListeners adds item
 * clicks and the refresh and load-more handlers, which set page and call requestArticlePromote.
 * The response callbacks update data, last_page and the views, then reapply the sort stored in
 * isSort.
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

public class ReducedFatLearningFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.rlt_default)
    RelativeLayout rltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout rltPageView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.tv_default)
    TextView tvDefault;
    @InjectView(R.id.tv_page_view)
    TextView tvPageView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView rlvReducedFatLearning;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ArticlePromoteAdapter articlePromoteAdapter;
    /**
     * Sent with every request to pick which articles the server returns.
     */
    private static final String ARTICLE_PROMOTE_TYPE = "1";//减脂学习文章类型
    /**
     * Set by the tab clicks; each response is re-sorted with it so new pages follow the chosen
     * tab.
     */
    private boolean isSort;
    /**
     * Replaced with the response's list on page 1 and extended on later pages; item clicks read
     * from it by position.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> data;
    /**
     * When false, the list does not scroll and both refresh gestures are off.
     */
    private boolean isLoadMore = true;
    /**
     * Current 1-based page: refresh sets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int page;
    /**
     * Stays 0 until a response arrives, so a load-more before the first success fails the page >
     * last_page test and sends nothing.
     */
    private int last_page;
    private LinearLayoutManager layoutManager;
    //改变item1选择态
    private void changeItem1() {
        // Highlights the default tab with shape_btn7 and white text and resets the other tab to no
        // background and #999999 text.
        rltDefault.setBackgroundResource(R.drawable.shape_btn7);
        tvDefault.setTextColor(Color.WHITE);
        rltPageView.setBackgroundDrawable(null);
        tvPageView.setTextColor(Color.parseColor("#999999"));
    }

    //改变item2选择态
    private void changeItem2() {
        // Same as changeItem1 with the highlight on the browse tab.
        rltPageView.setBackgroundResource(R.drawable.shape_btn7);
        tvPageView.setTextColor(Color.WHITE);
        rltDefault.setBackgroundDrawable(null);
        tvDefault.setTextColor(Color.parseColor("#999999"));
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needs a non-null arguments Bundle; a missing "isLoadMore" key reads as false and turns
        // paging off.
        isLoadMore = getArguments().getBoolean("isLoadMore");
        // hideLoading in either response callback dismisses this dialog.
        showLoading("加载中...", "请稍候...");
        page = 1;
        //默认选择第一个item
        changeItem1();
        // The adapter is built only after this call, and the success handler uses it, so the
        // response must arrive after initView returns.
        requestArticlePromote();
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false when paging is off stops the list from scrolling by itself.
                if(isLoadMore){
                    return super.canScrollVertically();
                }else{
                    return false;
                }
            }
        };
        articlePromoteAdapter = new ArticlePromoteAdapter(getContext());
        rlvReducedFatLearning.setLayoutManager(layoutManager);
        rlvReducedFatLearning.setAdapter(articlePromoteAdapter);
        // When paging is off, both gestures are disabled instead of given a header and footer, so
        // neither listener fires.
        if(isLoadMore){
            refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        }else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        // Relies on articlePromoteAdapter and refreshLayout, which initView creates and binds.
        super.initListeners(view, savedInstanceState);
        articlePromoteAdapter.setOnItemClickListener(new ArticlePromoteAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(activity, DetailsPageActivity.class);
                // position indexes data directly, so adapter positions must match data's order.
                // DataBean implements Serializable, so it goes as a Serializable extra.
                intent.putExtra("databean", data.get(position));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page 1 makes the success handler swap data out instead of appending.
                page = 1;
                requestArticlePromote();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: last_page 2 and page 2 shown; page becomes 3, which is past last_page,
                // so the footer is closed and a toast shown with no request.
                page++;
                if (page > last_page) {
                    refreshlayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestArticlePromote();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the response handler checks before changing visibility.
        ButterKnife.reset(this);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String model) {

    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        // isSort is stored before the adapter is sorted so later responses reuse the choice; the
        // adapter check covers clicks before initView.
        switch (view.getId()) {
            case R.id.rlt_default:
                isSort = false;
                changeItem1();
                if(articlePromoteAdapter!=null){
                    articlePromoteAdapter.defaultSort();
                }

                break;
            case R.id.rlt_page_view:
                isSort = true;
                if(articlePromoteAdapter!=null){
                    articlePromoteAdapter.browseSort();
                }
                changeItem2();
                break;
        }
    }
    //请求文章推广数据素材数据
    @SuppressLint("CheckResult")
    public void requestArticlePromote() {

        // Requests the current page of ARTICLE_PROMOTE_TYPE articles; the callbacks read page to
        // choose between refresh and load-more handling.
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .articlePromote(ARTICLE_PROMOTE_TYPE, page)
                .compose(RxUtil.<ArticlePromoteBean>rxSchedulerHelper())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                    @Override
                    public void accept(ArticlePromoteBean t) throws Exception {
                        hideLoading();
                        // The null check covers only the visibility change; the data and adapter
                        // updates below still run once the views are gone.
                        if (noDataLayout != null && refreshLayout != null) {
                            // The empty panel replaces the list only when the first page comes
                            // back empty.
                            if (page == 1 && t.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        if (page == 1) {
                            data = t.getList().getData();
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            data.addAll(t.getList().getData());
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // The current sort is applied again after new data, keeping the tab's
                        // order across refresh and paging.
                        articlePromoteAdapter.setData(data);
                        if(isSort){
                            articlePromoteAdapter.browseSort();
                        }else{
                            articlePromoteAdapter.defaultSort();
                        }
                        // Read from every response; onLoadMore compares page against it before
                        // requesting.
                        last_page = t.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoading();
                        // Example: a load-more for page 2 fails, page returns to 1, and the next
                        // pull requests page 2 again; on page 1 only the refresh is marked failed.
                        if (page == 1) {
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh(false);
                            }

                        } else {
                            page--;
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        // exceptionInfo builds the message from the throwable that is passed to
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(),ReducedFatLearningFragment.this));
                    }
                });


    }
}
