/*
 * Shows the contents of a promotion kit in a two-column grid. initView reads the "goods_ids"
 * extra, sets up the grid and spacing, then calls initData. initData requests the kit details for
 * those goods and attaches an adapter over the returned list. Unlike the confirm screen, no
 * loading dialog is shown, and failures only produce a toast. The back button finishes the
 * activity.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.PromotionSuitDetailAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.delagate.SpaceItemDecoration;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.PromotionSuitDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PromotionSuitDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_promotion_suit_detail)
    RecyclerView rlvPromotionSuitDetail;

    /**
     * Filled from the "goods_ids" extra before initData runs, and sent as-is in the detail
     * request.
     */
    private String goods_id = "";

    private List<PromotionSuitDetailBean.ListBean> mListBeanList = new ArrayList<>();

    @SuppressLint("CheckResult")
    private void initData() {
        // Logs the id that is about to be requested.
        MLog.e("goods_id",goods_id);
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getPromotionSuitDetail(1,1,goods_id)
                .compose(RxUtil.<PromotionSuitDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<PromotionSuitDetailBean>() {
                    @Override
                    public void accept(PromotionSuitDetailBean promotionSuitDetailBean) {
                        // The list field is replaced by the response's list, and the adapter below
                        // is built over it.
                        mListBeanList = promotionSuitDetailBean.getList();

                        // A new adapter is attached on every response instead of updating an
                        // existing one.
                        rlvPromotionSuitDetail.setAdapter(new PromotionSuitDetailAdapter(PromotionSuitDetailActivity.this,
                                R.layout.rlv_item_promotion_suit_detail,mListBeanList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // HttpFailResponse turns request failures into a message shown by
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),
                                PromotionSuitDetailActivity.this));
                    }
                });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("促销套装详情");
        // The extra key is "goods_ids", which differs from the field name; a caller must use this
        // key.
        goods_id = getIntent().getStringExtra("goods_ids");
        // Two columns per row, with the spacing decoration set up just below.
        rlvPromotionSuitDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rlvPromotionSuitDetail.addItemDecoration(new SpaceItemDecoration(15));

        // Runs last, after the extra and the layout manager are in place, so the request uses the
        // goods id.
        initData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_suit_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject binds the three fields and the back-button click for this activity.
        ButterKnife.inject(this);

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this,errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
