/*
 * Loads one goods detail by the id in the starting Intent and fills the cover, name, price and
 * HTML description from it. Two endpoints share this screen: orderDetailDistribution when
 * is_Distribution is set, with the buy bar hidden, and orderDetail otherwise. The loaded bean is
 * kept in goods, and the count field is the only other input. Adding to the cart sends count and
 * sku_id to the server, while buying opens StoreGoodsDetailConfirmOrderActivity with the same two
 * values.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.bean.StoreOrderDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 商品详情 of "goods_id". With "is_Distribution" the agency goods are shown, to look at only;
 * otherwise the mall goods, which can be put in the cart or bought at once.
 */
public class StoreGoodsDetailActivity extends BaseActivity {

    /**
     * Put in front of the server's HTML so the text gets a fixed size and line height and images
     * never grow wider than the web view.
     */
    private static final String CSS_STYLE = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} img {max-width:100%;}</style>";

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.iv_goods_cover)
    ImageView goodsCover;
    @InjectView(R.id.tv_goods_name)
    TextView goodsNameText;
    @InjectView(R.id.tv_goods_price)
    TextView goodsPriceText;
    @InjectView(R.id.webView_goods)
    WebView goodsWebView;
    @InjectView(R.id.llt_buy)
    LinearLayout buyLayout;
    @InjectView(R.id.et_buy_count)
    EditText buyCountEdit;

    /** Null until the detail has loaded. */
    private StoreOrderDetailBean.DataBean goods;
    /**
     * Holds the detail request so disposing it in onDestroy stops its callbacks from reaching
     * views after the activity is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_goods_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("商品详情");
        // A missing id becomes -1 and is sent as it is; the server's reply decides what is shown.
        int goodsId = getIntent().getIntExtra("goods_id", -1);
        boolean isDistribution = getIntent().getBooleanExtra("is_Distribution", false);
        buyLayout.setVisibility(isDistribution ? View.GONE : View.VISIBLE);
        ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        showLoading("加载中", "请稍候...");
        mDisposables.add((isDistribution ? api.orderDetailDistribution(goodsId) : api.orderDetail(goodsId))
                .compose(RxUtil.<StoreOrderDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<StoreOrderDetailBean>() {
                    @Override
                    public void accept(StoreOrderDetailBean bean) {
                        dismissLoading();
                        if (!bean.isStatus()) {
                            showError(bean.getError_msg());
                            return;
                        }
                        goods = bean.getData();
                        // Disk caching is off, so the cover is fetched again on each load; the
                        // logo is shown while loading and on failure.
                        Glide.with(StoreGoodsDetailActivity.this).load(goods.getCover()).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                                .into(goodsCover);
                        goodsNameText.setText(goods.getName());
                        goodsPriceText.setText("¥" + PriceSubstringUtil.fenToYuan(goods.getSale_price()));
                        // Without content the web view stays blank instead of loading only the
                        // style block. With no base URL, the HTML has to use absolute addresses
                        // for its images.
                        if (!TextUtils.isEmpty(goods.getContent())) {
                            goodsWebView.loadDataWithBaseURL(null, CSS_STYLE + goods.getContent(), "text/html", "utf-8", null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailActivity.this));
                    }
                }));
    }

    /** The typed count, or 0 when the field is empty or not a count. */
    private int buyCount() {
        // Example: " 3 " gives 3 after trim, and "" or "abc" throws NumberFormatException and
        // gives 0. A negative number parses as typed and is refused later by the count check.
        try {
            return Integer.parseInt(buyCountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.rlt_back, R.id.tv_decrease, R.id.tv_increase, R.id.btn_add_car, R.id.btn_buy_now})
    public void onViewClicked(View view) {
        // Read before the switch so minus and plus step from whatever is in the field now.
        int count = buyCount();
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                return;
            case R.id.tv_decrease:
                // Never below 1: an empty field (0) or 1 both give 1, and 5 gives 4.
                buyCountEdit.setText(String.valueOf(Math.max(1, count - 1)));
                return;
            case R.id.tv_increase:
                // From an empty or unparsable field this gives 1.
                buyCountEdit.setText(String.valueOf(count + 1));
                return;
        }
        // Back, minus and plus return above, so they work before the detail loads; both buy
        // buttons need goods' sku_id and do nothing until it is set.
        if (goods == null) {
            return;
        }
        // An empty, zero or negative count is refused here and nothing is sent.
        if (count <= 0) {
            Util.showTextToast(App.INSTANCE, "请输入购买数量");
        } else if (view.getId() == R.id.btn_add_car) {
            addShoppingCar(count);
        } else {
            startActivity(new Intent(this, StoreGoodsDetailConfirmOrderActivity.class)
                    .putExtra("sku_id", goods.getSku_id())
                    .putExtra("num", count));
        }
    }

    @SuppressLint("CheckResult")
    private void addShoppingCar(int count) {
        showLoading("加载中", "请稍候...");
        // Success and failure both end in a toast; a reply whose status is false shows the
        // server's error_msg.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).addShoppingCar(count, goods.getSku_id())
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        Util.showTextToast(App.INSTANCE, info.isStatus() ? "加入购物车成功" : info.getError_msg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailActivity.this));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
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
