/*
 * Shows the details of one material order. An order id taken from the launching intent is sent to
 * the server, and the response fills in the status, address, prices, times, remark and a goods
 * list. onCreate injects the view fields with ButterKnife. initView uses those fields, reads the
 * id, starts the request through iniData and gives the goods list a vertical layout manager that
 * cannot scroll. The success callback maps the numeric status to a label and icon and builds the
 * list adapter from the returned goods, while the failure callback shows a toast. Both callbacks
 * close the progress dialog that iniData opens.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.MarerialOrderDetailRvAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MaterialOrdersDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderDetailActivity extends BaseActivity {

    /**
     * Each annotated field is filled by MaterialOrderDetailActivity$$ViewInjector.inject from the
     * view with the given id, and reset sets it back to null.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView title;
    @InjectView(R.id.iv_transation_status)
    ImageView transationStatusIcon;
    @InjectView(R.id.tv_transation_status)
    TextView transationStatus;
    @InjectView(R.id.tv_transation_time)
    TextView transationTime;
    @InjectView(R.id.iv_location)
    ImageView locationIcon;
    @InjectView(R.id.tv_take_name)
    TextView takeName;
    @InjectView(R.id.tv_take_phone)
    TextView takePhone;
    @InjectView(R.id.tv_take_location)
    TextView takeLocation;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView orderDetailList;
    @InjectView(R.id.tv_stock_money)
    TextView stockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView stockMoneyDetail;
    @InjectView(R.id.tv_pro)
    TextView pro;
    @InjectView(R.id.tv_profit)
    TextView profit;
    @InjectView(R.id.textView5)
    TextView textView5;
    @InjectView(R.id.tv_price_spread)
    TextView priceSpread;
    @InjectView(R.id.tv_price_spread_detail)
    TextView priceSpreadDetail;
    @InjectView(R.id.tv_buyer)
    TextView buyer;
    @InjectView(R.id.tv_order_id)
    TextView orderId;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView wechatSerialNumber;
    @InjectView(R.id.tv_found_time)
    TextView foundTime;
    @InjectView(R.id.tv_check_time)
    TextView checkTime;
    @InjectView(R.id.tv_deliver_time)
    TextView deliverTime;
    @InjectView(R.id.tv_take_time)
    TextView takeTime;
    @InjectView(R.id.iv_sign_for)
    ImageView signForIcon;
    @InjectView(R.id.tv_sign_for_name)
    TextView signForName;
    @InjectView(R.id.tv_sign_for_status)
    TextView signForStatus;
    @InjectView(R.id.tv_sign_for_time)
    TextView signForTime;
    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout signForStatusLayout;
    @InjectView(R.id.tv_pay_actual)
    TextView payActual;
    @InjectView(R.id.rlt_price_spread)
    RelativeLayout priceSpreadLayout;
    @InjectView(R.id.rlt_buyer)
    RelativeLayout buyerLayout;
    @InjectView(R.id.tv_remark)
    TextView remark;
    @InjectView(R.id.llt_remark)
    LinearLayout remarkLayout;
    /**
     * Created anew on each successful response, wrapping that response's goods list.
     */
    private MarerialOrderDetailRvAdapter mMaterialOrderDetailAdapter;
    /**
     * Starts as an empty list and is replaced, not filled, by the goods list from the response.
     */
    private List<MaterialOrdersDetailBean.DataBean.GoodsBean> dataBeanList = new ArrayList<>();
    /**
     * Order id from the intent extra "id". It stays -1 when the extra is absent and is sent
     * unchanged in the request.
     */
    private int id = -1;

    @Override
    protected void setContentLayout() {
        // The layout the injector searches. Every id it requires must exist here, or inject
        // throws.
        setContentView(R.layout.activity_retail_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the annotated fields and attaches the back click listener. Any code that touches
        // those fields, including initView, needs this call to have run first.
        ButterKnife.inject(this);//注册butterknife

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("订单详情");
        id = getIntent().getIntExtra("id", -1);
        // The request starts before the layout manager below is set. The adapter is attached only
        // in the success callback, so the list shows nothing until a response arrives.
        iniData();
        // canScrollVertically returns false, so this RecyclerView does not scroll vertically on
        // its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderDetailList.setLayoutManager(layoutManager);

    }

    /**
     * The Disposable returned by subscribe is not kept, and the CheckResult suppression silences
     * the lint warning about that.
     */
    @SuppressLint("CheckResult")
    private void iniData() {
        showProgressDialog("加载中...", "请稍候...");
        // The materialOrdersDetail call for the current id is composed with
        // RxUtil.rxSchedulerHelper before subscribe. The two consumers that follow handle the
        // result or the error.
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .materialOrdersDetail(id)
                .compose(RxUtil.<MaterialOrdersDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialOrdersDetailBean>() {
                    @Override
                    public void accept(MaterialOrdersDetailBean materialOrdersDetailBean) throws Exception {
                        // The dialog is dismissed before any view is updated, so it closes
                        // whatever the following lines do.
                        dismissProgressDialog();
                        dataBeanList = materialOrdersDetailBean.getData().getGoods();
                        // Maps status to label and icon: 0 awaiting payment, 1 awaiting shipment,
                        // 2 awaiting receipt, 3 completed, 5 closed, 7 cancelled, 8 pending
                        // review, 9 review failed. Statuses 4 and 6 clear the label and leave the
                        // icon as it was, and any other value changes neither. Only 1, 2 and 3
                        // make the payment-time row visible; for all other statuses it keeps the
                        // visibility set in the layout.
                        if (materialOrdersDetailBean.getData().getStatus() == 1) {
                            transationStatus.setText("待发货");
                            transationStatusIcon.setImageResource(R.mipmap.wait_default);
                            checkTime.setVisibility(View.VISIBLE);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 2) {
                            transationStatus.setText("待收货");
                            transationStatusIcon.setImageResource(R.mipmap.wait_default);
                            checkTime.setVisibility(View.VISIBLE);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 3) {
                            transationStatus.setText("已完成");
                            transationStatusIcon.setImageResource(R.mipmap.complete);
                            checkTime.setVisibility(View.VISIBLE);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 4) {
                            transationStatus.setText("");
                        } else if (materialOrdersDetailBean.getData().getStatus() == 5) {
                            transationStatus.setText("已关闭");
                            transationStatusIcon.setImageResource(R.mipmap.close);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 6) {
                            transationStatus.setText("");
                        } else if (materialOrdersDetailBean.getData().getStatus() == 7) {//取消订单（已失效）
                            transationStatus.setText("已取消");
                            transationStatusIcon.setImageResource(R.mipmap.close);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 8) {//待审核订单
                            transationStatus.setText("待审核");
                            transationStatusIcon.setImageResource(R.mipmap.wait_default);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 9) {//审核失败
                            transationStatus.setText("审核失败");
                            transationStatusIcon.setImageResource(R.mipmap.close);
                        } else if (materialOrdersDetailBean.getData().getStatus() == 0) {
                            transationStatus.setText("待付款");
                            transationStatusIcon.setImageResource(R.mipmap.wait_default);
                        }

                        // TextUtils.isEmpty is true for both null and "". So the remark row is
                        // hidden in either case, and otherwise shown with the text.
                        if (TextUtils.isEmpty(materialOrdersDetailBean.getData().getDesc())) {
                            remarkLayout.setVisibility(View.GONE);
                        } else {
                            remarkLayout.setVisibility(View.VISIBLE);
                            remark.setText(materialOrdersDetailBean.getData().getDesc());
                        }
                        // The same created_at value feeds both this header time and the "创建时间"
                        // line below.
                        transationTime.setText(VeDate.getStrTime(materialOrdersDetailBean.getData().getCreated_at()));
                        takeName.setText(materialOrdersDetailBean.getData().getAddress().getConsignee());
                        // Concatenating with "" passes a CharSequence to setText. If getPhone
                        // returns a number, this stops setText(int) from treating it as a string
                        // resource id.
                        takePhone.setText("" + materialOrdersDetailBean.getData().getAddress().getPhone());
                        // The four parts are joined with no separator, e.g. province "A", city
                        // "B", district "C" and address "D" give "ABCD".
                        takeLocation.setText(materialOrdersDetailBean.getData().getAddress().getProvince() +
                                materialOrdersDetailBean.getData().getAddress().getCity() +
                                materialOrdersDetailBean.getData().getAddress().getDistrict() +
                                materialOrdersDetailBean.getData().getAddress().getAddress());
                        // Each amount goes through PriceSubstringUtil.fenToYuan and gets a ¥
                        // prefix: goods_price into stockMoneyDetail, express_price into profit and
                        // paid_price into payActual.
                        stockMoneyDetail.setText("¥" + PriceSubstringUtil.fenToYuan(materialOrdersDetailBean.getData().getGoods_price()));
                        profit.setText("¥" + PriceSubstringUtil.fenToYuan(materialOrdersDetailBean.getData().getExpress_price()));
                        payActual.setText("¥" + PriceSubstringUtil.fenToYuan(materialOrdersDetailBean.getData().getPaid_price()));
                        orderId.setText("订单编号：" + materialOrdersDetailBean.getData().getOrder_sn());
                        foundTime.setText("创建时间：" + VeDate.getStrTime(materialOrdersDetailBean.getData().getCreated_at()));
                        // Appending "" hands pay_time to VeDate.getStrTime as its string form. The
                        // text is set for every status, but the row is shown only for the statuses
                        // made visible above.
                        checkTime.setText("付款时间：" + VeDate.getStrTime(materialOrdersDetailBean.getData().getPay_time() + ""));
                        // A new adapter is built from the row layout and the goods list of this
                        // response, replacing any adapter set before.
                        mMaterialOrderDetailAdapter = new MarerialOrderDetailRvAdapter(MaterialOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, dataBeanList);
                        orderDetailList.setAdapter(mMaterialOrderDetailAdapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is closed on the error path too, so a failed request does not
                        // leave it showing.
                        dismissProgressDialog();
                        // exceptionInfo turns the throwable into a message, which showError below
                        // displays as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialOrderDetailActivity.this));
                    }
                });
    }


    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Reached through the click listener that the injector attaches to rlt_back.
        finish();
    }

    @Override
    public void showError(String msg) {
        // Uses App.INSTANCE as the toast's context rather than the activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
