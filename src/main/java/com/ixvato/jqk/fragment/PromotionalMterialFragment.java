/*
 * Shows a paged list of type "2" articles from the server, with two tabs that switch the adapter
 * between a default order and a browse order. initView reads the isLoadMore argument, selects the
 * first tab, fires the page-1 request and sets up the RecyclerView and refresh layout.
 * initListeners then wires item clicks, pull-to-refresh and load-more, and each of these goes
 * through requestArticlePromote. The callbacks share page, last_page, data and isSort: the request
 * reads page, the success handler replaces or extends data and stores last_page, and the chosen
 * sort is reapplied after every response.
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

public class PromotionalMterialFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.tv_default)
    TextView tvDefault;
    @InjectView(R.id.tv_page_view)
    TextView tvPageView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView rlvReducedFatLearning;
    @InjectView(R.id.rlt_default)
    RelativeLayout rltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout rltPageView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private static final String ARTICLE_PROMOTE_TYPE = "2";//文章推广素材文章类型
    /**
     * True after the browse tab is clicked; kept so each new response is sorted the same way
     * instead of arriving in server order.
     */
    private boolean isSort;
    private ArticlePromoteAdapter articlePromoteAdapter;
    /**
     * List handed to the adapter: page 1 replaces it with the response's list, later pages append
     * to it, and item clicks index into it.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> data;
    /**
     * Read from the arguments in initView; when false, the list cannot scroll and refresh and
     * load-more are switched off.
     */
    private boolean isLoadMore = true;
    /**
     * 1-based page sent with each request; load-more raises it, refresh resets it, and a failed
     * load-more steps it back.
     */
    private int page;
    /**
     * Highest page the server reported; it stays 0 until the first success, so a load-more before
     * then ends at once with no request.
     */
    private int last_page;
    private LinearLayoutManager linearLayoutManager;
    //改变item1选择态
    private void changeItem1() {
        // The chosen tab gets the shape_btn7 background and white text, and the other tab loses
        // its background and gets #999999 text, so only one tab looks selected.
        rltDefault.setBackgroundResource(R.drawable.shape_btn7);
        tvDefault.setTextColor(Color.WHITE);
        rltPageView.setBackgroundDrawable(null);
        tvPageView.setTextColor(Color.parseColor("#999999"));
    }

    //改变item2选择态
    private void changeItem2() {
        // Same as changeItem1 with the two tabs' roles swapped.
        rltPageView.setBackgroundResource(R.drawable.shape_btn7);
        tvPageView.setTextColor(Color.WHITE);
        rltDefault.setBackgroundDrawable(null);
        tvDefault.setTextColor(Color.parseColor("#999999"));
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() must not be null; Bundle.getBoolean returns false for a missing key,
        // which turns off scrolling, refresh and load-more.
        isLoadMore = getArguments().getBoolean("isLoadMore");
        // The dialog stays up until one of the request's callbacks calls hideLoading.
        showLoading("加载中...", "请稍候...");
        page = 1;
        //默认选择第一个item
        changeItem1();
        // The request goes out before the adapter is built, and its success handler calls
        // articlePromoteAdapter.setData, so it relies on the response arriving after initView
        // returns.
        requestArticlePromote();
        linearLayoutManager =new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                // With paging off, the list never scrolls itself, whatever its content.
                if(isLoadMore){
                    return super.canScrollVertically();
                }else{
                    return false;
                }

            }
        };
        articlePromoteAdapter = new ArticlePromoteAdapter(getContext());
        rlvReducedFatLearning.setLayoutManager(linearLayoutManager);
        rlvReducedFatLearning.setAdapter(articlePromoteAdapter);
        // Header and footer are installed only when paging is on; otherwise both gestures are
        // disabled, so onRefresh and onLoadMore never fire.
        if(isLoadMore){
            refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        }else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
    }
    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        // Uses articlePromoteAdapter and refreshLayout, so it must run after initView has created
        // and bound them.
        super.initListeners(view, savedInstanceState);
        articlePromoteAdapter.setOnItemClickListener(new ArticlePromoteAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(activity, DetailsPageActivity.class);
                // position is used directly as an index into data, so adapter positions must
                // follow data's order. DataBean implements Serializable, so it goes as a
                // Serializable extra.
                intent.putExtra("databean", data.get(position));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting again at page 1 makes the success handler replace data rather than
                // append to it.
                page = 1;
                requestArticlePromote();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with last_page 3 and page 3 shown, page becomes 4, which is past
                // last_page, so the footer closes and a toast shows without any request.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and tab clicks on the inflated root before the view is
        // returned.
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a response that arrives later sees these nulls.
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
        // Each tab stores its choice in isSort before sorting so later responses keep that order;
        // the null check covers a click before initView builds the adapter.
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
                changeItem2();
                if(articlePromoteAdapter!=null){
                    articlePromoteAdapter.browseSort();
                }
                break;
        }
    }
    //请求文章推广数据素材数据
    @SuppressLint("CheckResult")
    public void requestArticlePromote() {

        // Fetches one page of ARTICLE_PROMOTE_TYPE articles for the current page. The success
        // handler picks replace or append from page, and the error handler undoes a failed
        // load-more's increment.
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .articlePromote(ARTICLE_PROMOTE_TYPE, page)
                .compose(RxUtil.<ArticlePromoteBean>rxSchedulerHelper())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                    @Override
                    public void accept(ArticlePromoteBean t) throws Exception {
                        hideLoading();
                        // After onDestroyView these views are null, so a late response stops here
                        // before touching the views or the adapter.
                        if (noDataLayout == null || refreshLayout == null) {
                            return;
                        }
                        // The empty panel shows only when page 1 is empty; an empty later page
                        // leaves the list visible.
                        if (page == 1 && t.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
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
                        // The current sort is reapplied after setData, so the tab choice survives
                        // refresh and paging.
                        articlePromoteAdapter.setData(data);
                        if(isSort){
                            articlePromoteAdapter.browseSort();
                        }else{
                            articlePromoteAdapter.defaultSort();
                        }
                        // Updated on every success; onLoadMore compares the next page against it.
                        last_page = t.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoading();
                        // Example: a load-more for page 3 fails, page drops back to 2, and the
                        // next pull asks for page 3 again; a failed page-1 request leaves page at
                        // 1.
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
                        // exceptionInfo turns the throwable into the message passed to showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(),PromotionalMterialFragment.this));
                    }
                });


    }
}
