/*
 * Shows the signed-contract list for Constants.user_ids one page at a time. initData requests the
 * current page: page 1 replaces the list and switches between the list and an empty-state layout,
 * while later pages append. The refresh and load-more listeners set page before calling initData,
 * and failures step page back so a retry asks for the same page. Each subscription goes into a
 * CompositeDisposable that is cleared when the view is destroyed, and every onResume reloads from
 * page 1.
 */
package com.ixvato.jqk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.HasSignContractAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManagerTest;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.GetHasSignContractListInfo;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 已签约合同
 */
public class HasSignContractFragment extends BaseFragment {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_sign_contract)
    RecyclerView recyclerView;
    @InjectView(R.id.view)
    View divider;
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout titleLayout;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    private HasSignContractAdapter mHasSignContractAdapter;
    /**
     * The 1-based page of the request in flight, shared by the listeners and both callbacks of
     * initData.
     */
    private int page;
    /**
     * Set only from successful page-1 responses, and used as the upper bound for load-more.
     */
    private int lastPage;
    /**
     * Cleared in onDestroyView, which disposes pending requests so their callbacks do not touch
     * views after ButterKnife.reset. clear, unlike dispose, leaves it usable for the next view.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The single list the adapter holds. It is cleared and filled in place, so appends become
     * visible after notifyDataSetChanged.
     */
    private List<GetHasSignContractListInfo.ListBean.DataBean> mContractList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_sign_contract, view, false);
    }


    @Override
    protected void initView(View view, Bundle bundle) {
        // Hides the view bound from R.id.view on every view creation.
        divider.setVisibility(View.GONE);
        page = 1;
        initData(null);
        // 初始化下拉刷新
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    private void initData(final RefreshLayout refreshLayout) {
        // Both callbacks hide this loading dialog, whatever the outcome.
        showDefaultLoading();
        // 合同列表接口
        mDisposables.add(RetrofitManagerTest.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getHasSignContractlist(Constants.user_ids,page)
                .compose(RxUtil.<GetHasSignContractListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetHasSignContractListInfo>() {
                    @Override
                    public void accept(GetHasSignContractListInfo info) {
                        hideLoading();
                        // A response with status false shows its error_msg and is handled like a
                        // failure: page 1 only closes the header, while a later page steps page
                        // back.
                        if (info.isStatus()) {
                            // Page 1 replaces the list's contents with the response's data. An empty result
                            // shows successLayout and hides the list and title, and then no
                            // adapter is created.
                            if (page == 1) {
                                mContractList.clear();
                                mContractList.addAll(info.getList().getData());
                                if (mContractList.size() == 0) {
                                    successLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    titleLayout.setVisibility(View.GONE);
                                } else {
                                    successLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    titleLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                    mHasSignContractAdapter = new HasSignContractAdapter(getContext(), R.layout.rlv_item_sign_contract, mContractList);
                                    recyclerView.setAdapter(mHasSignContractAdapter);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                                // Reading lastPage here, and not on later pages, keeps the
                                // load-more bound from the first page's response.
                                lastPage = info.getList().getLast_page();
                            } else {
                                mContractList.addAll(info.getList().getData());
                                // The adapter can be missing when page 1 came back empty, because
                                // the empty branch creates none.
                                if (mHasSignContractAdapter != null) {
                                    mHasSignContractAdapter.notifyDataSetChanged();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                        } else {
                            Util.showTextToast(getContext(), info.getError_msg());
                            if (page == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                page = page - 1;
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A network failure shows no message. It only closes the header, or steps
                        // page back and closes the footer.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page = page - 1;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                    }
                }));

    }

    @Override
    protected void initListeners(View view, Bundle bundle) {
        super.initListeners(view, bundle);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the check. Past lastPage, the page is stepped back and the footer closes with a toast.
                page = page + 1;
                if (page > lastPage) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs on the view BaseFragment built, so the bound fields are set before later
        // setup such as initView uses them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed before reset nulls the fields their callbacks would use.
        mDisposables.clear();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the first page, replacing the list.
        page = 1;
        initData(null);
    }
}
