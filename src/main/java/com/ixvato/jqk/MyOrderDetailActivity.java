/*
 * Loads one booking order by the "id" extra and fills the detail screen from that single response.
 * It shows the status text, amount paid, order number, created and paid times, an optional remark
 * and a non-scrolling goods list. initView configures the list and starts initData. initData shows
 * the loading dialog, fetches the detail, and then either fills the views or shows the server's
 * error message.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.ixvato.jqk.httplib.bean.MyBookingDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 订单详情 of one of my restock (replenish) orders, the "id" extra: status, goods, amount paid,
 * times and remark.
 */
public class MyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_order_status)
    TextView orderStatusText;
    @InjectView(R.id.rlv_order_goods)
    RecyclerView goodsList;
    @InjectView(R.id.tv_actual_price)
    TextView actualPriceText;
    @InjectView(R.id.tv_order_sn)
    TextView orderSnText;
    @InjectView(R.id.tv_created_at)
    TextView createdAtText;
    @InjectView(R.id.tv_pay_time)
    TextView payTimeText;
    @InjectView(R.id.llt_remark)
    LinearLayout remarkLayout;
    @InjectView(R.id.tv_remark)
    TextView remarkText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_order_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("订单详情");
        // Vertical scrolling is turned off on the goods list, so the list does not handle scroll
        // gestures itself.
        goodsList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The id is -1 when the extra is missing, and the request is still made with it.
        initData(getIntent().getIntExtra("id", -1));
    }

    @SuppressLint("CheckResult")
    private void initData(int id) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyBookingDetail(id)
                .compose(RxUtil.<MyBookingDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyBookingDetailBean>() {
                    @Override
                    public void accept(MyBookingDetailBean bean) {
                        dismissLoading();
                        // A response with status false shows error_msg and leaves every view as
                        // laid out.
                        if (!bean.isStatus()) {
                            showError(bean.getError_msg());
                            return;
                        }
                        MyBookingDetailBean.DataBean data = bean.getData();
                        // Only status 1 reads as 已付款; any other value, including 0 or an unknown
                        // code, reads as 待付款.
                        orderStatusText.setText(data.getStatus() == 1 ? "已付款" : "待付款");
                        // Amounts go through PriceSubstringUtil.fenToYuan before the ¥ sign is
                        // prefixed; each goods unit price is handled the same way below.
                        actualPriceText.setText("¥" + PriceSubstringUtil.fenToYuan(data.getActual_price()));
                        orderSnText.setText("订单编号：" + data.getOrder_sn());
                        // Both timestamps go through VeDate.getStrTime for display.
                        createdAtText.setText("创建时间：" + VeDate.getStrTime(data.getCreated_at()));
                        payTimeText.setText("付款时间：" + VeDate.getStrTime(data.getPay_time()));
                        // TextUtils.isEmpty treats null and an empty string alike, so a missing or
                        // empty desc hides the remark row; setText runs in either case.
                        remarkLayout.setVisibility(TextUtils.isEmpty(data.getDesc()) ? View.GONE : View.VISIBLE);
                        remarkText.setText(data.getDesc());
                        // Each goods row shows its cover, name, unit price and an X-prefixed
                        // quantity; the adapter is created once per successful load.
                        goodsList.setAdapter(new CommonAdapter<MyBookingDetailBean.DataBean.GoodsBean>(MyOrderDetailActivity.this,
                                R.layout.rlv_item_distribution_order_detail, data.getGoods()) {
                            @Override
                            protected void convert(ViewHolder holder, MyBookingDetailBean.DataBean.GoodsBean goods, int position) {
                                // Nothing is stored in Glide's disk cache; R.mipmap.zhi_logo_new
                                // is shown while loading and if the load fails.
                                Glide.with(mContext).load(goods.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                                        .into((ImageView) holder.getView(R.id.iv_goods));
                                holder.setText(R.id.tv_title, goods.getGoods_name());
                                holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(goods.getUnit_price()));
                                holder.setText(R.id.tv_buy_count, "X" + goods.getNum());
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // Network or parsing failures are turned into a message by
                        // HttpFailResponse and shown as a toast; the screen stays unfilled.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Only the back view is bound to this handler, so it just closes the screen.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        finish();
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
