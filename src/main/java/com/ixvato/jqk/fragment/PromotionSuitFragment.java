/*
 * Shows the promotion kits from getPromotionKit in a list, or an empty layout when there are none.
 * It also saves the level id from getPriceStandard to preferences under levelId. initData runs
 * from setupViews and again from onResume; initPriceData runs only from onResume. Each request
 * opens the loading dialog, and both of its handlers close it. Views are bound in onCreateView and
 * cleared in onDestroyView, which is why the kit handler checks them before use.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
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
import com.ixvato.jqk.adapter.PromotionSuitAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.PriceStandardBean;
import com.ixvato.jqk.httplib.bean.PromotionKitBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PromotionSuitFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.rlv_promotion_suit)
    RecyclerView suitRecyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout emptyLayout;

    /**
     * Each successful response replaces this list, so it can become null.
     */
    List<PromotionKitBean.ListBean> suitList = new ArrayList<>();

    /**
     * Clears the current kits, then fetches them again and rebuilds the list from the response.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        // the previous response may have left the list null
        if (suitList != null) {
            suitList.clear();
        }
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getPromotionKit()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PromotionKitBean>() {
                    @Override
                    public void accept(PromotionKitBean promotionKitBean) throws Exception {
                        hideLoading();
                        // A response that arrives after onDestroyView finds the views nulled and
                        // is dropped.
                        if (emptyLayout == null || suitRecyclerView == null) {
                            return;
                        }
                        suitList = promotionKitBean.getList();
                        // A null or empty list shows the empty layout and hides the list.
                        if (suitList == null || suitList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            suitRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            suitRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // A new layout manager and adapter are set on every response, even an
                        // empty or null one.
                        suitRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        suitRecyclerView.setAdapter(new PromotionSuitAdapter(getContext(), R.layout.rlv_item_suit_goods, suitList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitFragment.this));
                    }
                });
    }

    /**
     * Fetches the price standard. On success, its level id is stored with SpUtils.putInt under key
     * levelId; this class never reads it back.
     */
    @SuppressLint("CheckResult")
    private void initPriceData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getPriceStandard()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PriceStandardBean>() {
                    @Override
                    public void accept(PriceStandardBean priceStandardBean) throws Exception {
                        hideLoading();
                        SpUtils.putInt(getContext(), "levelId", priceStandardBean.getData().getLevel_id());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Failures from either request are shown the same way, as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitFragment.this));
                    }
                });
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotion_suit_booking, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds suitRecyclerView and emptyLayout to the view the base class inflated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the view fields are null, which the kit handler's check relies on.
        ButterKnife.reset(this);
    }

    /**
     * Both requests run again every time the fragment resumes, so the kits and level id are
     * refreshed on each return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        initPriceData();
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Shows the error text as a toast with the fragment's context.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(getContext(), msg);
    }

    @Override
    public void tokenFailed() {

    }
}
