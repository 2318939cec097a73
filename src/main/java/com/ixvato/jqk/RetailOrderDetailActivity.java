/*
 * Shows one retail order. On start the screen reads the order ID from its intent and the user
 * level from shared preferences. initData then picks one of two endpoints by level and fills the
 * status, address, amounts, times, logistics summary and goods list, and decides which bottom
 * buttons are shown. Each button's action is encoded in its label, and onViewClicked dispatches on
 * that label to open payment, ask for cancellation through CommonAlertDialog, or confirm receipt.
 * Cancelling and confirming use the server ID kept from the last load and, on success, hide the
 * buttons and reload through initData.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.ixvato.jqk.adapter.RetailOrderDetail2Adapter;
import com.ixvato.jqk.adapter.RetailOrderDetail3Adapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.LogisticsDataAnalysisBean;
import com.ixvato.jqk.httplib.bean.OrderDetailBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.bean.RetailOrderDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**零售订单详情
 */
public class RetailOrderDetailActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener{
    /**
     * View fields filled by the injector from onCreate; they are null until ButterKnife.inject
     * runs.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.iv_transation_status)
    ImageView transactionStatusIcon;
    @InjectView(R.id.tv_transation_status)
    TextView transactionStatusText;
    @InjectView(R.id.tv_transation_time)
    TextView transactionTimeText;
    @InjectView(R.id.iv_location)
    ImageView locationIcon;
    @InjectView(R.id.tv_take_name)
    TextView takeNameText;
    @InjectView(R.id.tv_take_phone)
    TextView takePhoneText;
    @InjectView(R.id.tv_take_location)
    TextView takeLocationText;

    /**
     * Goods rows for the order; it receives a new adapter on every successful load.
     */
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView distributionOrderList;
    @InjectView(R.id.tv_stock_money)
    TextView stockMoneyText;
    @InjectView(R.id.tv_stock_money_detail)
    TextView stockMoneyDetailText;
    @InjectView(R.id.tv_pro)
    TextView proText;
    @InjectView(R.id.tv_profit)
    TextView profitText;
    @InjectView(R.id.textView5)
    TextView textView5;
    @InjectView(R.id.tv_price_spread)
    TextView priceSpreadText;
    @InjectView(R.id.tv_price_spread_detail)
    TextView priceSpreadDetailText;
    @InjectView(R.id.tv_buyer)
    TextView buyerText;
    @InjectView(R.id.tv_order_id)
    TextView orderIdText;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView wechatSerialNumberText;
    @InjectView(R.id.tv_found_time)
    TextView foundTimeText;
    @InjectView(R.id.tv_check_time)
    TextView checkTimeText;
    @InjectView(R.id.tv_deliver_time)
    TextView deliverTimeText;
    @InjectView(R.id.tv_take_time)
    TextView takeTimeText;
    @InjectView(R.id.iv_sign_for)
    ImageView signForIcon;
    @InjectView(R.id.tv_sign_for_name)
    TextView signForNameText;
    @InjectView(R.id.tv_sign_for_status)
    TextView signForStatusText;
    @InjectView(R.id.tv_sign_for_time)
    TextView signForTimeText;
    /**
     * Logistics row, made visible for status 2 with express status 2 or 3, and for status 3.
     * Tapping it opens CheckLogisticsActivity.
     */
    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout signForStatusLayout;
    @InjectView(R.id.tv_pay_actual)
    TextView payActualText;
    @InjectView(R.id.rlt_price_spread)
    RelativeLayout priceSpreadLayout;
    @InjectView(R.id.rlt_buyer)
    RelativeLayout buyerLayout;
    @InjectView(R.id.tv_remark)
    TextView remarkText;
    @InjectView(R.id.llt_remark)
    LinearLayout remarkLayout;
    /**
     * Its click action depends on its label. initData puts the cancel label on it for unpaid
     * orders in the level 0/1 branch, and onViewClicked reacts only to that label.
     */
    @InjectView(R.id.tv_check_logistics)
    TextView checkLogisticsButton;
    /**
     * Uses the same label-driven scheme: it gets the pay label for status 0 and the
     * confirm-receipt label for shipped orders, both in the level 0/1 branch.
     */
    @InjectView(R.id.tv_delete_order)
    TextView deleteOrderButton;
    @InjectView(R.id.iv_arrow)
    ImageView arrowIcon;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingText;
    /**
     * Bar holding the two buttons. The level 0/1 branch shows it when at least one button is
     * visible; the level 2–5 branch hides it.
     */
    @InjectView(R.id.rlt_bottom_status)
    RelativeLayout bottomStatusLayout;
    /**
     * A new dialog is created on each tap of the cancel label, and onClick dismisses the one
     * created last.
     */
    private CommonAlertDialog dialog;
    private RetailOrderDetail2Adapter mRetailOrderDetail2Adapter;
    private RetailOrderDetail3Adapter mRetailOrderDetail3Adapter;
    /**
     * Order ID from the intent extra "order_id", or -1 when absent; used only to request the
     * detail.
     */
    private int order_id;
    /**
     * Actual paid amount after fenToYuan, without the currency sign; sent to the payment screen as
     * "goods_price" and null until a load succeeds.
     */
    private String price;
    /**
     * Goods from the last level 0/1 load; the response's list replaces it rather than being
     * appended.
     */
    private List<OrderDetailBean.DataBean.GoodsBean> mDatas=new ArrayList<>();
    /**
     * Goods from the last level 2–5 load, replaced the same way.
     */
    private List<RetailOrderDetailBean.DataBean.GoodsBean> mDatas2=new ArrayList<>();
    /**
     * User level from preferences. A value of 0 or 1 selects getRetailOrdersDetail and 2 to 5
     * selects getMyRetailOrdersDetal. Any other value, including the default -1, makes initData do
     * nothing, so the layout keeps its defaults.
     */
    private int levelId=-1;
    /**
     * Server ID of the loaded order, taken from the response rather than the intent. Cancel,
     * confirm-receipt and the logistics screen use it, so it stays -1 until a load succeeds.
     */
    private int orderId=-1;
    /**
     * Raw logistics JSON from the last shipped or completed order; initData parses it with Gson.
     */
    private String content="";
    /**
     * Set to true by a successful level 0/1 load and not reset anywhere in this class; passed to
     * CheckLogisticsActivity.
     */
    private boolean isretail=false;

    @Override
    protected void setLayout() {
        // The injector looks up every bound view ID in this layout, so all of them must exist in
        // it.
        setContentView(R.layout.activity_retail_order_detail);
    }

    /**
     * Empty overrides; nothing happens on these callbacks.
     */
    @Override
    public void showSuccess(String response) {
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Every error consumer in this class passes here the text built by HttpFailResponse; the body
     * is empty.
     */
    @Override
    public void showError(String response) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("订单详情");
        // Both values must be read before initData, which branches on levelId and requests
        // order_id; each defaults to -1 when missing.
        levelId = SpUtils.getInt(this,"levelId",-1);
        order_id =getIntent().getIntExtra("order_id",-1);
        initData();

    }
    @Override
    public void onClick(int index) {
        if (index==0){
            dialog.dismiss();
        }else if (index ==1){
            cancelMyOrder();
            dialog.dismiss();
        }
    }
    /**
     * Cancels by orderId, so it needs an earlier successful load. On a true status it hides both
     * buttons and the bar before reloading. This is needed because initData only sets these
     * buttons visible and would otherwise leave the old ones on screen. A false status does
     * nothing, and a request error goes to showError.
     */
    @SuppressLint("CheckResult")
    private void cancelMyOrder() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .cancelRetailOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()){
                            Util.showTextToast(RetailOrderDetailActivity.this, "取消订单成功！");
                            checkLogisticsButton.setVisibility(View.GONE);
                            deleteOrderButton.setVisibility(View.GONE);
                            bottomStatusLayout.setVisibility(View.GONE);
                            initData();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), RetailOrderDetailActivity.this));
                    }
                });
    }
    /**
     * Loads the order for the current levelId and rewrites the screen from the response. It is
     * called at start and again after a successful cancel or confirm. The two branches fill the
     * same views but differ in endpoint, response type, status icons, buttons and the price-spread
     * and buyer rows.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        if (levelId==0 || levelId ==1){
            // Each consumer calls hideLoading first, so the indicator clears on both success and
            // failure.
            showLoading();
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .getRetailOrdersDetail(order_id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<OrderDetailBean>() {
                        @Override
                        public void accept(OrderDetailBean orderDetailBean) throws Exception {
                            hideLoading();
                            if (orderDetailBean.isStatus()){
                                // The adapter created at the end of this block is built on this
                                // new list.
                                mDatas = orderDetailBean.getData().getGoods();
                                orderId = orderDetailBean.getData().getId();
                                isretail=true;
                                OrderDetailBean.DataBean.AddressBean location = orderDetailBean.getData().getAddress();
                                // Each status code maps to a label and icon. Codes 4 and 6 clear
                                // the label but keep the previous icon, and an unlisted code
                                // leaves both unchanged.
                                if (orderDetailBean.getData().getStatus()==1){
                                    //待发货
                                    transactionStatusText.setText("待发货");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_default);
                                }else if (orderDetailBean.getData().getStatus()==2){
                                    //待收货
                                    transactionStatusText.setText("待收货");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_receive);
                                    // A status 2 order gets the confirm-receipt action and the
                                    // logistics row only when its express status is 2 or 3;
                                    // otherwise just the label and icon change.
                                    if (orderDetailBean.getData().getExpress_status()==2
                                            || orderDetailBean.getData().getExpress_status()==3){
                                        deleteOrderButton.setVisibility(View.VISIBLE);
                                        deleteOrderButton.setText("确认收货");
                                        deliverTimeText.setVisibility(View.VISIBLE);
                                        //物流
                                        signForStatusLayout.setVisibility(View.VISIBLE);
                                        // A null data_content and an empty parsed list both end in
                                        // the same no-information text.
                                        content= orderDetailBean.getData().getExpress().getData_content();
                                        if (content==null){
                                            signForNameText.setText("暂无物流信息");
                                        }else {
                                            //解析Json数据
                                            Gson gson = new Gson();
                                            // Gson maps the stored JSON onto
                                            // LogisticsDataAnalysisBean, and the entries are read
                                            // from lastResult.data.
                                            LogisticsDataAnalysisBean bean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                            List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = bean.getLastResult().getData();
                                            if (data.size()==0){
                                                signForNameText.setText("暂无物流信息");
                                            }else {
                                                signForTimeText.setVisibility(View.VISIBLE);
                                                // Every pass writes the last entry, so the labels
                                                // end with the final element's context and ftime.
                                                // With three entries they show data.get(2).
                                                for (int i = 0; i < data.size(); i++) {
                                                    signForNameText.setText(data.get(data.size()-1).getContext());
                                                    String time = data.get(data.size() - 1).getFtime();
                                                    signForTimeText.setText(time);
                                                }
                                            }
                                        }
                                    }
                                }else if (orderDetailBean.getData().getStatus()==3){
                                    //已完成
                                    transactionStatusText.setText("已完成");
                                    transactionStatusIcon.setImageResource(R.mipmap.complete);
                                    //物流
                                    signForStatusLayout.setVisibility(View.VISIBLE);
                                    // Completed orders show the logistics row whatever the express
                                    // status, using the same parsing as status 2.
                                    content= orderDetailBean.getData().getExpress().getData_content();
                                    if (content==null){
                                        signForNameText.setText("暂无物流信息");
                                    }else {
                                        //解析Json数据
                                        Gson gson = new Gson();
                                        LogisticsDataAnalysisBean bean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                        List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = bean.getLastResult().getData();
                                        if (data.size()==0){
                                            signForNameText.setText("暂无物流信息");
                                        }else {
                                            signForTimeText.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < data.size(); i++) {
                                                signForNameText.setText(data.get(data.size()-1).getContext());
                                                String time = data.get(data.size() - 1).getFtime();
                                                signForTimeText.setText(time);
                                            }
                                        }
                                    }
                                }else if (orderDetailBean.getData().getStatus()==4){
                                    transactionStatusText.setText("");
                                }else if (orderDetailBean.getData().getStatus()==5){
                                    //已关闭
                                    transactionStatusText.setText("已关闭");
                                    transactionStatusIcon.setImageResource(R.mipmap.close);
                                }else if (orderDetailBean.getData().getStatus()==6){
                                    transactionStatusText.setText("");
                                }else if (orderDetailBean.getData().getStatus()==7){
                                    //已取消
                                    transactionStatusText.setText("已取消");
                                    transactionStatusIcon.setImageResource(R.mipmap.close);
                                }else if (orderDetailBean.getData().getStatus()==8){
                                    //待审核
                                    transactionStatusText.setText("待审核");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_check);
                                }else if (orderDetailBean.getData().getStatus()==9){
                                    //审核失败
                                    transactionStatusText.setText("审核失败");
                                    transactionStatusIcon.setImageResource(R.mipmap.close);
                                }else if (orderDetailBean.getData().getStatus()==0){
                                    //待付款
                                    transactionStatusText.setText("待付款");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_pay);
                                    // Unpaid orders get both buttons: the pay label on
                                    // deleteOrderButton and the cancel label on
                                    // checkLogisticsButton. onViewClicked compares against these
                                    // exact strings, so changing a label here means changing it
                                    // there too.
                                    deleteOrderButton.setVisibility(View.VISIBLE);
                                    deleteOrderButton.setText("付款");
                                    checkLogisticsButton.setVisibility(View.VISIBLE);
                                    checkLogisticsButton.setText("取消订单");
                                }

                                takeNameText.setText(location.getConsignee());
                                // Appending "" turns the phone value into text before setText. The
                                // address parts below are joined with no separator.
                                takePhoneText.setText(location.getPhone()+"");
                                takeLocationText.setText(location.getProvince()+location.getCity()+location.getDistrict()+location.getAddress());
                                // Amounts pass through PriceSubstringUtil.fenToYuan
                                // and get a "¥" prefix here. price keeps the value without the
                                // prefix for the payment screen.
                                stockMoneyDetailText.setText("¥"+ PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getGoods_price()));
                                profitText.setText("¥"+PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getExpress_price()));
                                price = PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getActual_price());
                                payActualText.setText("¥" + price);
                                // The header line and the time list both show the creation time.
                                transactionTimeText.setText("创建时间: "+ VeDate.getStrTime(orderDetailBean.getData().getCreated_at()));
                                orderIdText.setText("订单编号: "+orderDetailBean.getData().getOrder_sn());
                                foundTimeText.setText("创建时间: "+VeDate.getStrTime(orderDetailBean.getData().getCreated_at()));
                                //静态数值
                                priceSpreadLayout.setVisibility(View.GONE);
                                buyerLayout.setVisibility(View.GONE);
                                wechatSerialNumberText.setVisibility(View.GONE);
                                //备注
                                if (TextUtils.isEmpty(orderDetailBean.getData().getDesc())){
                                    remarkLayout.setVisibility(View.GONE);
                                }else {
                                    remarkLayout.setVisibility(View.VISIBLE);
                                    remarkText.setText(orderDetailBean.getData().getDesc());
                                }
                                //时间来源于接口
                                if (orderDetailBean.getData().getPay_status()==0){
                                    checkTimeText.setVisibility(View.GONE);
                                }else if (orderDetailBean.getData().getPay_status()==1){
                                    checkTimeText.setVisibility(View.VISIBLE);
                                }

                                if (orderDetailBean.getData().getConfirm_time()==0){
                                    takeTimeText.setVisibility(View.GONE);
                                }else {
                                    takeTimeText.setVisibility(View.VISIBLE);
                                }
                                // This runs after the status 2 branch may have shown
                                // deliverTimeText, so a deliver_time of 0 hides it again and the
                                // timestamp decides in the end.
                                if (orderDetailBean.getData().getDeliver_time()==0){
                                    deliverTimeText.setVisibility(View.GONE);
                                }else {
                                    deliverTimeText.setVisibility(View.VISIBLE);
                                }

                                // The texts are set even on hidden views. Numeric times are turned
                                // into strings with "" before VeDate.getStrTime, while created_at
                                // is passed directly.
                                checkTimeText.setText("付款时间: "+VeDate.getStrTime(orderDetailBean.getData().getPay_time()+""));
                                takeTimeText.setText("收货时间: "+VeDate.getStrTime(""+ orderDetailBean.getData().getConfirm_time()));
                                deliverTimeText.setText("发货时间: "+VeDate.getStrTime(""+orderDetailBean.getData().getDeliver_time()));
                                // Example: status 0 makes both buttons visible, so the bar shows.
                                // After a successful cancel both were hidden before the reload,
                                // and a cancelled status 7 shows neither, so the bar is hidden.
                                if (deleteOrderButton.getVisibility() ==View.GONE && checkLogisticsButton.getVisibility()==View.GONE){
                                    bottomStatusLayout.setVisibility(View.GONE);
                                }else {
                                    bottomStatusLayout.setVisibility(View.VISIBLE);
                                }


                                // Vertical scrolling is switched off so that the goods list does
                                // not take vertical scroll gestures for itself.
                                LinearLayoutManager manager = new LinearLayoutManager(RetailOrderDetailActivity.this,
                                        LinearLayoutManager.VERTICAL, false){
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                distributionOrderList.setLayoutManager(manager);
                                // A new adapter is built on each load around the new list, so an
                                // earlier adapter never needs updating.
                                mRetailOrderDetail2Adapter = new RetailOrderDetail2Adapter(RetailOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, mDatas);
                                distributionOrderList.setAdapter(mRetailOrderDetail2Adapter);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(), RetailOrderDetailActivity.this));
                        }
                    });
        }else if (levelId ==2 ||levelId ==3 ||levelId==4 ||levelId ==5){
                showLoading();
                RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                        .getMyRetailOrdersDetal(order_id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<RetailOrderDetailBean>() {
                            @Override
                            public void accept(RetailOrderDetailBean orderDetailBean) throws Exception {
                                hideLoading();
                                mDatas2 = orderDetailBean.getData().getGoods();
                                RetailOrderDetailBean.DataBean.AddressBean location = orderDetailBean.getData().getAddress();
                                orderId = orderDetailBean.getData().getId();
                                if (orderDetailBean.getData().getStatus()==1){
                                    //待发货
                                    transactionStatusText.setText("待发货");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_default);
                                }else if (orderDetailBean.getData().getStatus()==2){
                                    //待收货
                                    transactionStatusText.setText("待收货");
                                    // Here statuses 2, 8 and 0 share the wait_default icon, and
                                    // shipped orders get no confirm-receipt button.
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_default);
                                    if (orderDetailBean.getData().getExpress_status()==2
                                            || orderDetailBean.getData().getExpress_status()==3){
                                        deliverTimeText.setVisibility(View.VISIBLE);
                                        //物流
                                        signForStatusLayout.setVisibility(View.VISIBLE);
                                        content= orderDetailBean.getData().getExpress().getData_content();
                                        if (content==null){
                                            signForNameText.setText("暂无物流信息");
                                        }else {
                                            //解析Json数据
                                            Gson gson = new Gson();
                                            LogisticsDataAnalysisBean bean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                            List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = bean.getLastResult().getData();
                                            if (data.size()==0){
                                                signForNameText.setText("暂无物流信息");
                                            }else {
                                                signForTimeText.setVisibility(View.VISIBLE);
                                                for (int i = 0; i < data.size(); i++) {
                                                    signForNameText.setText(data.get(data.size()-1).getContext());
                                                    String time = data.get(data.size() - 1).getFtime();
                                                    signForTimeText.setText(time);
                                                }
                                            }
                                        }
                                    }

                                }else if (orderDetailBean.getData().getStatus()==3){
                                    //已完成
                                    transactionStatusText.setText("已完成");
                                    transactionStatusIcon.setImageResource(R.mipmap.complete);
                                    //物流
                                    signForStatusLayout.setVisibility(View.VISIBLE);
                                    content= orderDetailBean.getData().getExpress().getData_content();
                                    if (content==null){
                                        signForNameText.setText("暂无物流信息");
                                    }else {
                                        //解析Json数据
                                        Gson gson = new Gson();
                                        LogisticsDataAnalysisBean bean = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                        List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = bean.getLastResult().getData();
                                        if (data.size()==0){
                                            signForNameText.setText("暂无物流信息");
                                        }else {
                                            signForTimeText.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < data.size(); i++) {
                                                signForNameText.setText(data.get(data.size()-1).getContext());
                                                String time = data.get(data.size() - 1).getFtime();
                                                signForTimeText.setText(time);
                                            }
                                        }
                                    }
                                }else if (orderDetailBean.getData().getStatus()==4){
                                    transactionStatusText.setText("");
                                }else if (orderDetailBean.getData().getStatus()==5){
                                    //已关闭
                                    transactionStatusText.setText("已关闭");
                                    transactionStatusIcon.setImageResource(R.mipmap.close);
                                }else if (orderDetailBean.getData().getStatus()==6){
                                    transactionStatusText.setText("");
                                }else if (orderDetailBean.getData().getStatus()==7){
                                    //已取消
                                    transactionStatusText.setText("已取消");
                                    transactionStatusIcon.setImageResource(R.mipmap.close);
                                }else if (orderDetailBean.getData().getStatus()==8){
                                    //待审核
                                    transactionStatusText.setText("待审核");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_default);
                                }else if (orderDetailBean.getData().getStatus()==9){
                                    //审核失败
                                    transactionStatusText.setText("审核失败");
                                    transactionStatusIcon.setImageResource(R.mipmap.close);
                                }else if (orderDetailBean.getData().getStatus()==0){
                                    //待付款
                                    transactionStatusText.setText("待付款");
                                    transactionStatusIcon.setImageResource(R.mipmap.wait_default);
                                }

                                takeNameText.setText(location.getConsignee());
                                takePhoneText.setText(location.getPhone()+"");
                                takeLocationText.setText(location.getProvince()+location.getCity()+location.getDistrict()+location.getAddress());
                                stockMoneyDetailText.setText("¥"+PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getGoods_price()));
                                profitText.setText("¥"+PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getExpress_price()));
                                price = PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getActual_price());
                                payActualText.setText("¥" + price);
                                orderIdText.setText("订单编号: "+orderDetailBean.getData().getOrder_sn());
                                transactionTimeText.setText("创建时间: "+VeDate.getStrTime(orderDetailBean.getData().getCreated_at()));
                                foundTimeText.setText("创建时间: "+VeDate.getStrTime(orderDetailBean.getData().getCreated_at()));

                                // The earnings total goes into the price-spread row that this
                                // branch shows. The earnings object is dereferenced directly, so
                                // the response must include it.
                                priceSpreadDetailText.setText("¥"+PriceSubstringUtil.fenToYuan(orderDetailBean.getData().getEarnings().getTotal_earnings()));
                                priceSpreadText.setTextColor(Color.parseColor("#333333"));
                                // When the response has no user, the buyer text keeps its previous
                                // value.
                                if (orderDetailBean.getData().getUser() !=null){
                                    buyerText.setText(orderDetailBean.getData().getUser().getUsername());
                                }
                                //静态数值
                                bottomStatusLayout.setVisibility(View.GONE);
                                priceSpreadLayout.setVisibility(View.VISIBLE);
                                buyerLayout.setVisibility(View.VISIBLE);
                                wechatSerialNumberText.setVisibility(View.GONE);
                                //备注
                                if (TextUtils.isEmpty(orderDetailBean.getData().getDesc())){
                                    remarkLayout.setVisibility(View.GONE);
                                }else {
                                    remarkLayout.setVisibility(View.VISIBLE);
                                    remarkText.setText(orderDetailBean.getData().getDesc());
                                }
                                //时间来源于接口
                                if (orderDetailBean.getData().getPay_status()==0){
                                    checkTimeText.setVisibility(View.GONE);
                                }else if (orderDetailBean.getData().getPay_status()==1){
                                    checkTimeText.setVisibility(View.VISIBLE);
                                }

                                if (orderDetailBean.getData().getConfirm_time()==0){
                                    takeTimeText.setVisibility(View.GONE);
                                }else {
                                    takeTimeText.setVisibility(View.VISIBLE);
                                }
                                if (orderDetailBean.getData().getDeliver_time()==0){
                                    deliverTimeText.setVisibility(View.GONE);
                                }else {
                                    deliverTimeText.setVisibility(View.VISIBLE);
                                }

                                checkTimeText.setText("付款时间: "+VeDate.getStrTime(orderDetailBean.getData().getPay_time()+""));
                                takeTimeText.setText("收货时间: "+VeDate.getStrTime(""+ orderDetailBean.getData().getConfirm_time()));
                                deliverTimeText.setText("发货时间: "+VeDate.getStrTime(""+orderDetailBean.getData().getDeliver_time()));

                                LinearLayoutManager manager = new LinearLayoutManager(RetailOrderDetailActivity.this,
                                        LinearLayoutManager.VERTICAL, false){
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                distributionOrderList.setLayoutManager(manager);
                                // Same list setup as the first branch, but with
                                // RetailOrderDetail3Adapter over mDatas2.
                                mRetailOrderDetail3Adapter = new RetailOrderDetail3Adapter(RetailOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, mDatas2);
                                distributionOrderList.setAdapter(mRetailOrderDetail3Adapter);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                        MyApplication.getInstance(), RetailOrderDetailActivity.this));
                            }
                        });


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject looks the views up in the activity's current content, so it must run after the
        // layout has been set.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives clicks from the four views given listeners in the injector; the annotation lists
     * the same IDs.
     */
    @OnClick({R.id.rlt_back, R.id.tv_check_logistics, R.id.tv_delete_order, R.id.rlt_sign_for_status})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_check_logistics:
                // The handler checks the current label, so a tap does nothing while the button
                // shows any other text.
                if ("取消订单".equals(checkLogisticsButton.getText())){
                    dialog = new CommonAlertDialog(this, this);
                    dialog.setVieTile("确定取消该订单？");
                    dialog.setVieLeftText("取消");
                    dialog.setVieRightText("确定");
                    dialog.tipClick();
                }
                break;
            case R.id.tv_delete_order:
                // SelectPayStyleActivity receives price, the fenToYuan text without the currency
                // sign.
                if ("付款".equals(deleteOrderButton.getText())){
                    intent = new Intent(this,SelectPayStyleActivity.class);
                    intent.putExtra("goods_price",price);
                    startActivity(intent);
                }else if ("确认收货".equals(deleteOrderButton.getText())){
                    receiveOrder();
                }
                break;
            case R.id.rlt_sign_for_status:
                // The logistics screen gets the server ID and isretail, both set by the last load.
                intent = new Intent(this,CheckLogisticsActivity.class);
                intent.putExtra("order_id",orderId);
                intent.putExtra("isretail",isretail);
                startActivity(intent);
                break;
        }
    }
    /**
     * Confirms receipt by orderId. On a true status it shows a toast, hides both buttons and the
     * bar, and reloads so the new status redraws the screen. A false status is ignored and errors
     * go to showError. Unlike the loads, it shows no loading indicator.
     */
    @SuppressLint("CheckResult")
    private void receiveOrder() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()){
                            Util.showTextToast(RetailOrderDetailActivity.this, "确认收货成功！");
                            checkLogisticsButton.setVisibility(View.GONE);
                            deleteOrderButton.setVisibility(View.GONE);
                            bottomStatusLayout.setVisibility(View.GONE);

                            initData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), RetailOrderDetailActivity.this));
                    }
                });

    }
}
