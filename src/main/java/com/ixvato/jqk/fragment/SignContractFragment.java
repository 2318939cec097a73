/*
 * Shows a paged list of contracts fetched from the server, with pull-to-refresh and load-more.
 * initView sets page to 1 and loads the first page. The refresh listener resets page to 1 and the
 * load-more listener advances it; both call initData, which reads page to decide whether to
 * replace or extend mContractList. lastPage, taken from the first page's reply, limits how far
 * load-more may go. Requests are held in mDisposables and cleared in onDestroyView.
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
import com.ixvato.jqk.adapter.SignContractAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.httplib.RetrofitManagerTest;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.GetContractListInfo;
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

public class SignContractFragment extends BaseFragment {

    @InjectView(R.id.rlv_sign_contract)
    RecyclerView rlvSignContract;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.view)
    View viewDivider;
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout rltHasSignTitle;


    @InjectView(R.id.llt_success)
    LinearLayout lltSuccess;
    private SignContractAdapter mSignContractAdapter;
    /**
     * Replaced by the server's list on each page-1 success and appended to for later pages.
     */
    private List<GetContractListInfo.ListBean.DataBean> mContractList = new ArrayList<>();
    /**
     * Page to request next, counting from 1. initData and its callbacks read it when the reply
     * arrives.
     */
    private int page;
    /**
     * Last page number from the most recent page-1 reply. It stays 0 until one succeeds, so before
     * that any load-more makes page 2, which is greater than 0, and shows the no-more-data toast.
     */
    private int lastPage;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_contract, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        viewDivider.setVisibility(View.VISIBLE);
        rltHasSignTitle.setVisibility(View.GONE);
        page = 1;

        // Passes null because the first load is not started by a pull, so there is no refresh or
        // load-more animation to finish.
        initData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListener(View view, Bundle savedInstanceState) {
        super.initListener(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                initData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                page++;
                // Example: with lastPage 3 and page 3 shown, a pull makes page 4, which exceeds
                // lastPage. No request is sent; the toast shows and the footer closes after 1000
                // ms.
                if (page>lastPage){
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }else {
                    initData(refreshlayout);
                }
            }
        });


    }

    private void initData(final RefreshLayout refresh) {
        showLoading();
        mDisposables.add(RetrofitManagerTest.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getContractlist(page)
                .compose(RxUtil.<GetContractListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetContractListInfo>() {
                    @Override
                    public void accept(GetContractListInfo getContractListInfo) {
                        hideLoading();
                        if (getContractListInfo.isStatus()) {
                            // Page 1 replaces the data and rebuilds the layout manager and
                            // adapter. An empty list instead shows lltSuccess and hides the
                            // RecyclerView.
                            if (page == 1) {
                                // clear empties the list kept from the previous load before the
                                // field is pointed at the new reply's list.
                                mContractList.clear();
                                mContractList = getContractListInfo.getList().getData();
                                if (mContractList.size() == 0) {
                                    lltSuccess.setVisibility(View.VISIBLE);
                                    rlvSignContract.setVisibility(View.GONE);
                                } else {
                                    lltSuccess.setVisibility(View.GONE);
                                    rlvSignContract.setVisibility(View.VISIBLE);
                                    rlvSignContract.setLayoutManager(new LinearLayoutManager(getContext()));
                                    mSignContractAdapter = new SignContractAdapter(getContext(), R.layout.rlv_item_sign_contract, mContractList);
                                    rlvSignContract.setAdapter(mSignContractAdapter);
                                }
                                if (refresh != null) {
                                    // finishRefresh(2000) closes the header after a 2000 ms delay.
                                    refresh.finishRefresh(2000);
                                }
                                // lastPage is updated only here, so later pages rely on the limit
                                // from the latest page-1 reply.
                                lastPage = getContractListInfo.getList().getLast_page();
                            }else {
                                // Later pages are appended to the list that was handed to the
                                // adapter on page 1, and the adapter is then asked to redraw.
                                mContractList.addAll(getContractListInfo.getList().getData());
                                mSignContractAdapter.notifyDataSetChanged();
                                if (refresh != null) {
                                    refresh.finishLoadMore(2000);
                                }
                            }
                        } else {
                            Util.showTextToast(getContext(), getContractListInfo.getError_msg());
                            if (page == 1) {
                                if (refresh != null) {
                                    refresh.finishRefresh(2000);
                                }
                            } else {
                                // Stepping page back after a failed later page means the next
                                // load-more asks for the same page again. Page 1 needs no step
                                // back.
                                page--;
                                if (refresh != null) {
                                    refresh.finishLoadMore(2000);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // Transport errors follow the same rules as a false status, but without
                        // the toast.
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
                    }
                }));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the subscriptions stops callbacks that would touch views after
        // ButterKnife.reset nulls them.
        mDisposables.clear();
        ButterKnife.reset(this);
    }
}
