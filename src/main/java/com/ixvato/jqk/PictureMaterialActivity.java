/*
 * Shows a paged two-column grid of picture materials fetched from the server, with pull-to-refresh
 * and load-more. initData sets up the refresh header and footer and requests page 1. The refresh
 * listener resets page to 1 and the load-more listener advances it, and both then call
 * requestHomePageData. Its success handler replaces the list on page 1 or appends to it otherwise,
 * switches between the empty-state layout and the refresh container, and stores last_page for the
 * load-more check. The page field is shared by the listeners and the handlers, so it must still
 * hold the requested page when the response arrives.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.PictureMaterialAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.PictureMaterialBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 图片素材
 */
public class PictureMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_picture_material)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GridLayoutManager gridLayoutManager;
    private PictureMaterialAdapter pictureMaterialAdapter;
    /**
     * Rows handed to the adapter: page 1 replaces this list with the one from the response, and
     * later pages append to it.
     */
    private List<PictureMaterialBean.ListBean.DataBean> dataList;
    /**
     * 1-based number of the page most recently requested; the error handler steps it back after a
     * failed later page.
     */
    private int page;
    /**
     * Last page number from the most recent successful response; it is 0 until the first response
     * arrives, so a load-more before then moves page to 2, finds 2 > 0 and stops without a
     * request.
     */
    private int last_page;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_picture_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog opened here is closed by whichever handler in requestHomePageData runs.
        showLoadingDialog("加载中...", "请稍候...");
        page = 1;

        tvTitle.setText("图片素材");
        dataList = new ArrayList<>();

        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        // The footer is the load-more indicator; the handlers end it with finishLoadMore.
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        requestHomePageData();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestHomePageData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Worked example: with last_page 3 and page 3 shown, page becomes 4, which exceeds
                // last_page, so the footer is closed and a toast is shown instead of sending a
                // request.
                page++;
                if (page > last_page) {
                    refreshLayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestHomePageData();
                }
            }
        });
    }

    /**
     * 视图监听
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * 调用接口相关数据
     */
    @SuppressLint("CheckResult")
    public void requestHomePageData() {
        // The request goes through RxUtil's scheduler helper and reports to the two consumers
        // below; the value returned by subscribe is not kept, which is what the CheckResult
        // suppression covers.
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPictureMaterial(page)
                .compose(RxUtil.<PictureMaterialBean>rxSchedulerHelper())
                .subscribe(new Consumer<PictureMaterialBean>() {
                    @Override
                    public void accept(PictureMaterialBean bean) {
                        dismissLoadingDialog();

                        // The empty-state layout appears only when the first page comes back
                        // empty; an empty later page keeps the list visible.
                        if (page == 1 && bean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);

                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                        if (page == 1) {
                            // The response's own list object becomes dataList, so later addAll
                            // calls extend that object.
                            dataList = bean.getList().getData();

                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            dataList.addAll(bean.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }

                        // Layout manager and adapter are rebuilt over the full list for the first
                        // page; later pages only notify the adapter. The grid has two columns.
                        if (page == 1 || pictureMaterialAdapter == null) {
                            gridLayoutManager = new GridLayoutManager(PictureMaterialActivity.this, 2);
                            pictureMaterialAdapter = new PictureMaterialAdapter(PictureMaterialActivity.this, R.layout.rlv_item_pictures_material, dataList);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setAdapter(pictureMaterialAdapter);
                        } else {
                            pictureMaterialAdapter.notifyDataSetChanged();
                        }
                        // Read on every successful page, so a changed page count from the server
                        // takes effect on the next load-more check.
                        last_page = bean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();

                        // A failed first page, from the initial load or a pull-to-refresh, only
                        // ends the refresh as failed; dataList and the visible views are left as
                        // they were.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            // Worked example: load-more raised page from 2 to 3; on failure it
                            // drops back to 2, so the next load-more asks for page 3 again.
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                            }
                        }

                        // exceptionInfo builds a message string from the throwable, and that
                        // string is passed to showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PictureMaterialActivity.this));
                    }
                });
    }

    /**
     * These BaseActivity callbacks have empty bodies in this screen.
     */
    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void tokenFailed() {
    }
}
