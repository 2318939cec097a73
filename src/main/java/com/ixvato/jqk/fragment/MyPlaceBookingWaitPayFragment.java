/*
 * Lists the user's meeting-room bookings whose status is 0 in a pull-to-refresh list, fetched one
 * page at a time. The refresh and load-more listeners set page, then call initData. initData
 * requests that page and either rebuilds the list and adapter (page 1) or appends to the list and
 * notifies the adapter. page and lastPage are shared between the listeners and the response
 * handlers; the handlers step page back when a load-more fails. Tapping pay on a row opens
 * SelectPayStyleActivity with that booking's details.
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
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.SelectPayStyleActivity;
import com.ixvato.jqk.adapter.MyPlaceBookingAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.GetBookingMeetingroomListInfo;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约等待付款页面
 */
public class MyPlaceBookingWaitPayFragment extends BaseFragment implements MyPlaceBookingAdapter.IProductSelectCallback, BaseView {

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so they are only valid while the view exists.
     */
    @InjectView(R.id.rlv_my_place_booking)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;


    private MyPlaceBookingAdapter mPlaceBookingAdapter;
    /**
     * The same list instance is handed to every adapter. Page 1 clears it in place instead of
     * replacing it, so later appends reach the adapter that is showing.
     */
    private List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> mPlaceBookingInfoList = new ArrayList<>();
    /**
     * One-based page sent with the next request. The listeners change it before calling initData.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful response. It stays 0 until one arrives, so
     * an early load-more stops at the guard in onLoadMore: page 2 is greater than 0.
     */
    private int lastPage;
    /**
     * Holds only the latest list request, which onDestroyView disposes.
     */
    private Disposable mBookingListDisposable;

    /**
     * Requests the current page with a second argument of 0. refresh is the layout whose header or
     * footer must be closed; it is null for the first load from setupViews.
     */
    @SuppressLint("CheckResult")
    private void initData(RefreshLayout refresh) {
        showLoading();
        mBookingListDisposable = RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getBookingMeetingroomList(page, 0)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetBookingMeetingroomListInfo>() {
                    @Override
                    public void accept(GetBookingMeetingroomListInfo getBookingMeetingroomListInfo) throws Exception {
                        // The loading indicator is hidden before any branch runs, so every outcome
                        // closes it.
                        hideLoading();
                        // When status is false the list, the views and lastPage are left as they
                        // were, the spinner is closed and a load-more page is stepped back.
                        if (getBookingMeetingroomListInfo.isStatus()) {
                            // page 1 means a fresh load that rebuilds everything; any other page
                            // appends to what is already shown.
                            if (page == 1) {
                                //刷新
                                mPlaceBookingInfoList.clear();
                                for (int i = 0; i < getBookingMeetingroomListInfo.getData().getData().size(); i++) {
                                    // Only items with status 0 are kept. For example, a page with
                                    // statuses 0, 1, 0 adds two rows. On page 1, a page with no
                                    // status-0 items shows the no-data layout.
                                    if (getBookingMeetingroomListInfo.getData().getData().get(i).getStatus() == 0) {
                                        mPlaceBookingInfoList.add(getBookingMeetingroomListInfo.getData().getData().get(i));
                                    }
                                }
                                if (mPlaceBookingInfoList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                }
                                // A new layout manager and adapter are set on every page-1
                                // success, replacing those from an earlier refresh.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                mPlaceBookingAdapter = new MyPlaceBookingAdapter(getContext(), R.layout.rlv_item_my_place_booking, mPlaceBookingInfoList, MyPlaceBookingWaitPayFragment.this);
                                recyclerView.setAdapter(mPlaceBookingAdapter);
                                if (refresh != null) {
                                    // The header closes after a 2000 ms delay.
                                    refresh.finishRefresh(2000);
                                }
                            } else {
                                //加载
                                for (int i = 0; i < getBookingMeetingroomListInfo.getData().getData().size(); i++) {
                                    if (getBookingMeetingroomListInfo.getData().getData().get(i).getStatus() == 0) {
                                        mPlaceBookingInfoList.add(getBookingMeetingroomListInfo.getData().getData().get(i));
                                    }
                                }
                                // The new rows are already in the list the adapter holds, so a
                                // notify is enough. This relies on a page-1 load having created
                                // the adapter.
                                mPlaceBookingAdapter.notifyDataSetChanged();
                                if (refresh != null) {
                                    refresh.finishLoadMore(2000);
                                }
                            }
                            // lastPage is updated only when status is true. onLoadMore compares
                            // the next page against it.
                            lastPage = getBookingMeetingroomListInfo.getData().getLast_page();
                        } else {
                            if (page == 1) {
                                if (refresh != null) {
                                    refresh.finishRefresh(2000);
                                }
                            } else {
                                if (refresh != null) {
                                    refresh.finishLoadMore(2000);
                                }
                                page--;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // A failed page 1 only closes the header. A failed load-more closes the
                        // footer and undoes the increment: if page 3 fails, page returns to 2 and
                        // the next pull asks for 3 again.
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                            page--;
                        }
                        // HttpFailResponse turns the throwable into a message, which showError
                        // shows as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPlaceBookingWaitPayFragment.this));
                    }
                });
    }

    /**
     * Sets a header that can be dragged sideways and a scaling ball-pulse footer in colorMain.
     */
    private void initView() {
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * Styles the refresh layout, then starts the first load with the current page and no layout to
     * close.
     */
    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        initView();
        initData(null);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_place_booking, container, false);
    }

    /**
     * 付款button
     */
    @Override
    public void click(String meetingRoom, int orderId, String goodsPrice, int type) {
        // Passes the booking's room, order id, price and type as extras, and starts the screen
        // with request code 1029.
        startActivityForResult(new Intent(getContext(), SelectPayStyleActivity.class).putExtra("meeting_room", meetingRoom).putExtra("order_id", orderId).putExtra("goods_price", goodsPrice).putExtra("type", type), 1029);
    }

    @Override
    protected void bindListeners(View rootView, Bundle savedInstanceState) {
        super.bindListeners(rootView, savedInstanceState);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes initData clear the list and rebuild the adapter.
                page = 1;
                initData(refreshlayout);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the check. With page 3 and lastPage 3, page becomes 4, no
                // request is sent, the footer closes after 1000 ms and a toast says there is no
                // more data.
                page++;
                if (page > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the view the base class inflated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending request keeps its handlers from touching views that reset is about
        // to null.
        if (mBookingListDisposable != null) {
            mBookingListDisposable.dispose();
        }
        ButterKnife.reset(this);
    }

    /**
     * These two BaseView callbacks do nothing in this fragment.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(getContext(), msg);
    }

    @Override
    public void tokenFailed() {

    }
}
