/*
 * Shows a paged list of records loaded through profitRecord. Pull-to-refresh reloads page 1, and
 * load-more appends later pages until the last page reported by the server. The request code and
 * the listeners share page, lastPage, mData and positions. The first request runs from initData
 * behind a loading dialog, and later ones come from the refresh-layout callbacks. Tapping a row
 * expands it and collapses all others, and the tapped index is kept so the next page-1 load
 * reopens the same row.
 */
package com.ixvato.jqk;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.MonthDividendAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.MonthDividendBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.OnItemViewClickListener;
import com.ixvato.jqk.util.App;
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

public class MonthDividendActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_month_dividend)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_no_data)
    LinearLayout noDataLayout;//无数据提示控件
    /**
     * All loaded rows: a page-1 response replaces this list object, while any later page is
     * appended to it.
     */
    private List<MonthDividendBean.ListBean.DataBean> mData = new ArrayList<>();
    /**
     * 1-based index of the page last requested; load-more increments it before comparing with
     * lastPage, and a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Copied from every successful response; it stays 0 until the first one arrives, so an earlier
     * load-more counts as past the end.
     */
    private int lastPage;
    /**
     * Sent unchanged as the first argument of profitRecord.
     */
    private int type = 1;
    private MonthDividendAdapter monthDividendAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;//加载更多
    /**
     * Index of the last tapped row, marked open again after a page-1 load if the new list is long
     * enough.
     */
    private int positions;

    @Override

    protected void initLayout() {
        setContentView(R.layout.activity_month_dividend);
    }

    @SuppressLint("CheckResult")
    private void requestProfitRecord(final RefreshLayout refreshlayout) {
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .profitRecord(type, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MonthDividendBean>() {
                    @Override
                    public void accept(MonthDividendBean monthDividendBean) {
                        dismissLoadingDialog();
                        // Page 1 replaces the data and ends the refresh animation, while any other
                        // page appends and ends the load-more animation.
                        if (page == 1) {
                            if (monthDividendBean.getList().getData() == null || monthDividendBean.getList().getData().size() == 0) {
                                //数据为空显示
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                //数据不为空隐藏
                                noDataLayout.setVisibility(View.GONE);
                                // Reopens the previously tapped row only if it still exists; for
                                // example, positions 3 with 2 rows returned leaves every row
                                // closed.
                                if (positions < monthDividendBean.getList().getData().size()) {
                                    monthDividendBean.getList().getData().get(positions).setOpen(true);
                                }
                            }
                            // Null data becomes an empty list, so the adapter always gets a list.
                            mData = monthDividendBean.getList().getData() != null ? monthDividendBean.getList().getData() : new ArrayList<MonthDividendBean.ListBean.DataBean>();
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            mData.addAll(monthDividendBean.getList().getData());
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        monthDividendAdapter.setData(mData);
                        // Updated after every success, because onLoadMore decides against this
                        // value whether another request is allowed.
                        lastPage = monthDividendBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Undoes the increment made in onLoadMore so the next load-more asks
                            // for the same page again; for example, page 3 fails, page goes back
                            // to 2, and the retry requests 3.
                            page--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Turns the throwable into a message string and shows it through showError
                        // as a toast.
                        String result = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MonthDividendActivity.this);
                        showError(result);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setText("月度分红");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        monthDividendAdapter = new MonthDividendAdapter(this);
        mLoadMoreWrapper = new LoadMoreWrapper(monthDividendAdapter);
        //设置正在加载更多的View
        mLoadMoreWrapper.setLoadMoreView(R.layout.rlv_loader_data);
        //设置到RecyclerView中
        recyclerView.setAdapter(monthDividendAdapter);
        // Starting at 1 makes the first response take the replace branch and decide whether the
        // empty view shows.
        page = 1;
        showLoadingDialog("加载中", "请稍候...");
        // Passes null because the loading dialog, not the pull indicator, covers this first
        // request.
        requestProfitRecord(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which replaces mData instead of
                // appending.
                page = 1;
                requestProfitRecord(refreshlayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with lastPage 3 and page 3, page becomes 4, so no request is sent and
                // the indicator stops after 1000 ms with a toast.
                page++;
                if (page > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestProfitRecord(refreshlayout);
                }
            }
        });

        monthDividendAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only the tapped row toggles and animates its arrow; every other row is forced
                // closed, so at most one row is open.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        if (mData.get(i).isOpen()) {
                            ImageView ivDropDown = view.findViewById(R.id.img_drop_down);
                            endRotation(ivDropDown, -180);
                            mData.get(i).setOpen(false);
                        } else {
                            ImageView ivDropDown = view.findViewById(R.id.img_drop_down);
                            startRotation(ivDropDown, 180);
                            mData.get(i).setOpen(true);
                        }
                    } else {
                        mData.get(i).setOpen(false);
                    }
                }
                // A full refresh redraws every row so the rows just closed show their collapsed
                // state.
                monthDividendAdapter.notifyDataSetChanged();
                // Kept for the next page-1 load, which reopens this index.
                positions = position;
            }
        });
    }

    /**
     * 旋转到某个角度后停止
     *
     * @param target
     * @param degree 开始的角度
     */
    public void endRotation(View target, float degree) {
        // Animates from the given angle to -360; with the -180 passed on collapse, the arrow turns
        // from -180 back to an orientation equal to 0.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(target, "rotation", degree, -360f);
        rotate.setDuration(400);
        rotate.start();
    }

    /**
     * @param target
     * @param degree 结束的角度
     */
    public void startRotation(View target, float degree) {
        // Animates from 0 to the given angle; the click handler passes 180 to flip the arrow when
        // a row opens.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(target, "rotation", 0f, degree);
        rotate.setDuration(400);
        rotate.start();
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String error) {
        // The toast is shown through App.INSTANCE rather than this activity.
        Util.showTextToast(App.INSTANCE, error);

    }

    /**
     * Left empty, so success and token-failure callbacks have no effect on this screen.
     */
    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void tokenFailed() {

    }
}
