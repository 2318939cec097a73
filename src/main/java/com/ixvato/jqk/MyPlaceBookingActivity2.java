package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.MyPlaceBookingAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.GetBookingMeetingroomListInfo;
import com.ixvato.jqk.fragment.MyPlaceBookingWaitPayFragment;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预订: meeting-room bookings in two tabs, awaiting payment and paid. The "tab" extra picks the
 * tab shown first (1 after a booking was paid).
 */
public class MyPlaceBookingActivity2 extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_place_booking2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText.setText("我的预订");
        TabLayoutManager mgr = new TabLayoutManager();
        mgr.initTabLayout(tabLayout);
        mgr.initViewPager(tabViewPager);
        // The fragment and title arrays are matched by index, so position 0 is 待付款 and position 1
        // is 已付款. Keep both arrays the same length and in the same order.
        mgr.setFragmentData(new Fragment[]{new MyPlaceBookingWaitPayFragment(), new PaidFragment()});
        mgr.setTabTitleData(new String[]{"待付款", "已付款"});
        mgr.initViewTabView(getSupportFragmentManager());
        // getIntExtra falls back to 0, so a caller that passes no extra opens on the
        // awaiting-payment tab.
        tabViewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * The activity's BaseView callbacks do nothing. Each tab reports its own request errors.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Paid bookings (status 1), paged like the awaiting-payment tab.
     */
    public static class PaidFragment extends BaseFragment implements BaseView {
        /**
         * Passed as the status argument of getBookingMeetingroomList, so this tab only ever
         * requests paid bookings.
         */
        private static final int STATUS_PAID = 1;
        private RecyclerView recyclerView;
        private View noDataLayout;
        private MyPlaceBookingAdapter mPlaceBookingAdapter;
        /**
         * The adapter is given this list at construction, and the list is only cleared and
         * appended to, never reassigned. That is why notifyDataSetChanged is enough to show new
         * rows.
         */
        private List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> mPlaceBookingInfoList = new ArrayList<>();
        /**
         * page is the page being requested. loadedPage is the last page that arrived successfully,
         * and a failed request rolls page back to it.
         */
        private int page = 1;
        private int loadedPage = 1;
        /**
         * Set from each successful response. It stays 0 until the first one arrives, so a
         * load-more before then only shows the no-more-data toast.
         */
        private int lastPage;

        @Override
        protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_my_place_booking_paid, container, false);
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            recyclerView = view.findViewById(R.id.rlv_my_place_booking);
            noDataLayout = view.findViewById(R.id.rlt_no_data);
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mPlaceBookingAdapter = new MyPlaceBookingAdapter(getContext(), R.layout.rlv_item_my_place_booking, mPlaceBookingInfoList, null);
            recyclerView.setAdapter(mPlaceBookingAdapter);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting to 1 makes the success handler clear the list before adding, so a
                    // refresh replaces the rows instead of appending duplicates.
                    page = 1;
                    initData(refreshlayout);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // With lastPage 3: when page is 3, loading stops with a toast; when page is 2,
                    // page becomes 3 and page 3 is requested.
                    if (page >= lastPage) {
                        refreshlayout.finishLoadMore();
                        Util.showTextToast(App.INSTANCE, "没有更多数据了");
                    } else {
                        page++;
                        initData(refreshlayout);
                    }
                }
            });
            // The first load passes null because no refresh animation is running, so closeRefresh
            // has nothing to finish.
            initData(null);
        }

        @SuppressLint("CheckResult")
        private void initData(final RefreshLayout refresh) {
            RetrofitManager.getInstance(getContext())
                    .getApiService(ShoubaServerce.class)
                    .getBookingMeetingroomList(page, STATUS_PAID)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<GetBookingMeetingroomListInfo>() {
                        @Override
                        public void accept(GetBookingMeetingroomListInfo info) {
                            // Called first so the refresh or load-more spinner stops even when
                            // status is false. In that case the list, lastPage and loadedPage stay
                            // as they were.
                            closeRefresh(refresh);
                            if (info.isStatus()) {
                                // Page 1 replaces the list; every later page is appended to it.
                                if (page == 1) {
                                    mPlaceBookingInfoList.clear();
                                }
                                mPlaceBookingInfoList.addAll(info.getData().getData());
                                lastPage = info.getData().getLast_page();
                                // Recording the page that just loaded gives the error handler a
                                // page to roll back to.
                                loadedPage = page;
                                mPlaceBookingAdapter.notifyDataSetChanged();
                                // Checked after merging, so the empty view appears only when no
                                // page has any rows at all.
                                boolean empty = mPlaceBookingInfoList.isEmpty();
                                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                                noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            closeRefresh(refresh);
                            // For example, a load-more from page 2 asks for page 3. If that fails,
                            // page returns to 2, so the next load-more asks for page 3 again.
                            page = loadedPage;
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PaidFragment.this));
                        }
                    });
        }

        /**
         * The same handler serves both refresh and load-more, so both spinners are finished and
         * the caller does not need to know which one started.
         */
        private void closeRefresh(RefreshLayout refresh) {
            if (refresh != null) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        }

        @Override
        public void showError(String msg) {
            Util.showTextToast(App.INSTANCE, msg);
        }

        @Override
        public void showSuccess(String msg) {

        }

        @Override
        public void tokenFailed() {

        }
    }
}
