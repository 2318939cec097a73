/*
 * Shows one delivery order and lets the user cancel it, delete it or follow its shipment.
 * initViews reads the detail id from the intent and calls initData. The response picks a status
 * label, an icon and a button setup, then fills in the address, prices, times, remark and goods
 * list, and stores orderId for later requests. The two bottom buttons carry their action in their
 * label: onViewClicked compares the label text to open a confirmation dialog, the logistics screen
 * or a receipt request. Confirming the dialog reaches onClick(int), which uses isDelete to call
 * deleteMyOrder or cancelMyOrder, and a successful cancel or receipt calls initData again.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixvato.jqk.adapter.MyDeliverOrderDetailAdapter;
import com.ixvato.jqk.adapter.ReasonImagesAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.delagate.DividerItemDecoration;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.LogisticsDataAnalysisBean;
import com.ixvato.jqk.httplib.bean.MyDeliverOrderDetailBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyDeliverOrderDetailActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {

    /**
     * Each annotated field below is filled by the view injector when onCreate calls
     * ButterKnife.inject and nulled by its reset; reading one outside that span gives null.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.iv_transation_status)
    ImageView statusImage;
    @InjectView(R.id.tv_transation_status)
    TextView statusText;
    @InjectView(R.id.tv_transation_time)
    TextView transactionTimeText;
    @InjectView(R.id.iv_arrow)
    ImageView arrowImage;
    @InjectView(R.id.iv_location)
    ImageView locationImage;
    @InjectView(R.id.tv_take_name)
    TextView takeNameText;
    @InjectView(R.id.tv_take_phone)
    TextView takePhoneText;
    @InjectView(R.id.tv_take_location)
    TextView takeLocationText;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView orderDetailRecycler;
    @InjectView(R.id.tv_stock_money)
    TextView stockMoneyText;
    @InjectView(R.id.tv_stock_money_detail)
    TextView stockMoneyDetailText;
    @InjectView(R.id.tv_pro)
    TextView proText;
    @InjectView(R.id.tv_profit)
    TextView profitText;
    @InjectView(R.id.tv_buyer)
    TextView buyerText;
    @InjectView(R.id.tv_order_id)
    TextView orderIdText;
    @InjectView(R.id.tv_found_time)
    TextView foundTimeText;
    @InjectView(R.id.tv_check_time)
    TextView checkTimeText;
    @InjectView(R.id.tv_deliver_time)
    TextView deliverTimeText;
    @InjectView(R.id.tv_take_time)
    TextView takeTimeText;
    /**
     * The label text doubles as state: initData writes either the cancel-order text or the
     * view-logistics text here, and onViewClicked reads it back to decide what a tap does.
     */
    @InjectView(R.id.tv_check_logistics)
    TextView checkLogisticsButton;
    /**
     * Same scheme: initData gives it the delete-order label for completed, closed and cancelled
     * orders, and onViewClicked also checks for a payment label and a receipt label.
     */
    @InjectView(R.id.tv_delete_order)
    TextView deleteOrderButton;
    @InjectView(R.id.iv_car)
    ImageView carImage;
    @InjectView(R.id.tv_take_infos)
    TextView takeInfosText;
    @InjectView(R.id.tv_take_time_detail)
    TextView takeTimeDetailText;
    /**
     * Made visible for status 2 with express status 2 or 3, and for status 3; a tap always opens
     * the logistics screen.
     */
    @InjectView(R.id.rlt_take_infos)
    RelativeLayout takeInfosLayout;
    @InjectView(R.id.textView5)
    TextView headerText;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView wechatSerialText;
    @InjectView(R.id.tv_pay_infact)
    TextView payInfactText;
    @InjectView(R.id.llt_remark)
    LinearLayout remarkLayout;
    @InjectView(R.id.tv_remark)
    TextView remarkText;
    @InjectView(R.id.tv_reason)
    TextView reasonText;
    /**
     * Grid of the images sent with a self-pickup application, filled from imageList.
     */
    @InjectView(R.id.rlv_photos)
    RecyclerView photosRecycler;
    /**
     * Hidden unless a status branch finds both application images and a non-empty take_reason.
     */
    @InjectView(R.id.llt_reason)
    LinearLayout reasonLayout;
    @InjectView(R.id.tv_fail_reason)
    TextView failReasonText;//审核失败原因

    /**
     * Detail request key from the intent extra datas_detail2; it is -1 when the extra is absent
     * and is sent to the server as it is.
     */
    private int id = -1;
    private MyDeliverOrderDetailAdapter mMyDeliverOrderDetailAdapter;
    /**
     * Replaced as a whole by each detail response, which then wraps it in a new adapter.
     */
    List<MyDeliverOrderDetailBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Stays -1 until the first detail response arrives; the cancel, delete and receipt requests
     * and the logistics screen all use this value, so a tap before that response sends -1.
     */
    private int orderId = -1;//订单id
    /**
     * Raw logistics JSON from the express record's data_content; null means there is no tracking
     * data to parse.
     */
    private String content = "";
    /**
     * Set when a dialog is opened and read in onClick(int) when it is confirmed, so the most
     * recently opened dialog decides which request runs.
     */
    private boolean isDelete = false;
    /**
     * Strings from the response's apply_imgs array, shown in photosRecycler; each status branch
     * that shows the reason panel appends to this list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Built again on each tap that needs confirmation, with this activity as its listener, so the
     * dialog's button callbacks arrive in onClick(int).
     */
    public CommonAlertDialog dialog;//取消订单或删除订单


    /**
     * Asks the server to cancel orderId. On success it shows a toast, hides both buttons and
     * reloads the detail; a false status shows the server's error_msg, and a thrown error shows
     * the text built by HttpFailResponse. Both callbacks hide the loading indicator first.
     */
    @SuppressLint("CheckResult")
    private void cancelMyOrder() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .cancelMyOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(MyDeliverOrderDetailActivity.this, "取消订单成功！");
                            //取消成功后，将查看物流和删除订单都看不到，只剩下返回
                            checkLogisticsButton.setVisibility(View.GONE);
                            deleteOrderButton.setVisibility(View.GONE);
                            // The buttons hidden just above only reappear if the reloaded status
                            // branch sets them visible again.
                            initData();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Same request and callback pattern as cancelMyOrder, but against the delete endpoint, and a
     * success also closes the screen.
     */
    @SuppressLint("CheckResult")
    private void deleteMyOrder() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .deleteMyOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(MyDeliverOrderDetailActivity.this, "删除订单成功！");
                            //删除成功后，将查看物流和删除订单都看不到，只剩下返回
                            checkLogisticsButton.setVisibility(View.GONE);
                            deleteOrderButton.setVisibility(View.GONE);
                            initData();
                            // finish runs right after initData is called, so a successful delete
                            // always ends with this screen closing.
                            finish();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Loads the detail for id and renders it. The status branch sets only the views that differ
     * per status, and the common part after it fills the fields every status shares. Views that no
     * branch touches keep the state left by the layout or by an earlier call. The method also sets
     * orderId, which the action methods need.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .orderDetailDeliver(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyDeliverOrderDetailBean>() {
                    @Override
                    public void accept(MyDeliverOrderDetailBean myDeliverOrderDetailBean) throws Exception {
                        hideLoading();
                        // The branches handle status codes 0 to 10; any other code skips all of
                        // them and only the common part below runs.
                        if (myDeliverOrderDetailBean.getData().getStatus() == 1) {
                            //待发货
                            statusText.setText("待发货");
                            statusImage.setImageResource(R.mipmap.wait_default);
                            //添加取消订单按钮
                            checkLogisticsButton.setVisibility(View.VISIBLE);
                            checkLogisticsButton.setText("取消订单");
                            // The reason panel needs both a non-null image array and a non-empty
                            // take_reason, and if either is missing the panel is hidden. The same
                            // block repeats for statuses 8, 9 and 10.
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() != null && !TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                reasonText.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                String[] imageArr = myDeliverOrderDetailBean.getData().getApply_imgs();
                                // Copies the array entries one by one into imageList, so an array
                                // of 5 strings grows the list by 5.
                                for (int i = 0; i < imageArr.length; i++) {
                                    imageList.add(imageArr[i]);
                                }
                                // Three columns, so 5 images are laid out as a row of 3 followed
                                // by a row of 2.
                                photosRecycler.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                photosRecycler.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                            }

                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 2) {
                            //待收货
                            statusText.setText("待收货");
                            statusImage.setImageResource(R.mipmap.wait_default);
                            // Express status 0 or 1 still allows cancelling, and 2 or 3 switches
                            // to tracking. Any other value leaves both buttons as they were.
                            if (myDeliverOrderDetailBean.getData().getExpress_status() == 0 || myDeliverOrderDetailBean.getData().getExpress_status() == 1) {
                                //添加取消订单按钮
                                checkLogisticsButton.setText("取消订单");
                                checkLogisticsButton.setVisibility(View.VISIBLE);
                            } else if (myDeliverOrderDetailBean.getData().getExpress_status() == 2 || myDeliverOrderDetailBean.getData().getExpress_status() == 3) {
                                //显示物流信息
                                checkLogisticsButton.setVisibility(View.VISIBLE);
                                checkLogisticsButton.setText("查看物流");
                                deleteOrderButton.setVisibility(View.GONE);
                                takeInfosLayout.setVisibility(View.VISIBLE);
                                // The tracking summary is read from the express record's
                                // data_content string.
                                content = myDeliverOrderDetailBean.getData().getExpress().getData_content();
                                if (content == null) {
                                    takeInfosText.setText("暂无物流信息");
                                } else {
                                    Gson gson = new Gson();
                                    // Gson parses the string into LogisticsDataAnalysisBean, and
                                    // the entries are read from lastResult.data.
                                    LogisticsDataAnalysisBean data = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                    List<LogisticsDataAnalysisBean.LastResultBean.DataBean> information = data.getLastResult().getData();
                                    // An empty entry list shows the no-tracking placeholder and
                                    // leaves takeTimeDetailText hidden or as it was.
                                    if (information.size() == 0) {
                                        takeInfosText.setText("暂无物流信息");
                                    } else {
                                        takeTimeDetailText.setVisibility(View.VISIBLE);
                                        // Every pass writes the same last entry, so the text and
                                        // ftime shown belong to the final list item; with 3
                                        // entries, index 2 is shown.
                                        for (int i = 0; i < information.size(); i++) {
                                            takeInfosText.setText(information.get(information.size() - 1).getContext());
                                            takeTimeDetailText.setText(information.get(information.size() - 1).getFtime());
                                        }
                                    }
                                }
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 3) {
                            //已完成
                            statusText.setText("已完成");
                            statusImage.setImageResource(R.mipmap.complete);
                            // Completed orders show the receipt time, but the confirm_time check
                            // further down hides it again when that time is 0.
                            takeTimeText.setVisibility(View.VISIBLE);
                            // confirm_time is turned into a string with "" + before
                            // VeDate.getStrTime formats it; the common part below overwrites this
                            // text with a prefixed form.
                            takeTimeText.setText(VeDate.getStrTime("" + myDeliverOrderDetailBean.getData().getConfirm_time()));
                            takeInfosLayout.setVisibility(View.VISIBLE);
                            checkLogisticsButton.setVisibility(View.VISIBLE);
                            checkLogisticsButton.setText("查看物流");
                            deleteOrderButton.setText("删除订单");
                            deleteOrderButton.setVisibility(View.VISIBLE);

                            // Same tracking summary logic as the branch for express status 2 or 3.
                            content = myDeliverOrderDetailBean.getData().getExpress().getData_content();

                            if (content == null) {
                                takeInfosText.setText("暂无物流信息");
                            } else {
                                Gson gson = new Gson();
                                LogisticsDataAnalysisBean data = gson.fromJson(content, LogisticsDataAnalysisBean.class);
                                List<LogisticsDataAnalysisBean.LastResultBean.DataBean> information = data.getLastResult().getData();
                                if (information.size() == 0) {
                                    takeInfosText.setText("暂无物流信息");
                                } else {
                                    takeTimeDetailText.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < information.size(); i++) {
                                        takeInfosText.setText(information.get(information.size() - 1).getContext());
                                        takeTimeDetailText.setText(information.get(information.size() - 1).getFtime());
                                    }
                                }
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 4) {
                            // Statuses 4 and 6 clear the label and set no icon and no buttons.
                            statusText.setText("");
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 5) {
                            //已关闭
                            statusText.setText("已关闭");
                            statusImage.setImageResource(R.mipmap.close);
                            // Closed orders offer only deletion, and checkLogisticsButton keeps
                            // whatever state it already had.
                            deleteOrderButton.setVisibility(View.VISIBLE);
                            deleteOrderButton.setText("删除订单");
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 6) {
                            statusText.setText("");
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 7) {
                            //已取消
                            statusText.setText("已取消");
                            // Cancelled orders use the same icon and delete-only setup as closed
                            // ones.
                            statusImage.setImageResource(R.mipmap.close);
                            deleteOrderButton.setVisibility(View.VISIBLE);
                            deleteOrderButton.setText("删除订单");
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 8) {
                            //待审核
                            statusText.setText("待审核");
                            // Orders pending review show the application reason and images if both
                            // are present.
                            statusImage.setImageResource(R.mipmap.wait_check);
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() != null && !TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                reasonText.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                String[] imageArr = myDeliverOrderDetailBean.getData().getApply_imgs();
                                for (int i = 0; i < imageArr.length; i++) {
                                    imageList.add(imageArr[i]);
                                }
                                photosRecycler.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                photosRecycler.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 9) {
                            //审核失败
                            statusText.setText("审核失败");
                            statusImage.setImageResource(R.mipmap.close);
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() != null && !TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                // A failed review also shows fail_reason below the application
                                // reason, in the same panel.
                                failReasonText.setVisibility(View.VISIBLE);
                                reasonText.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                failReasonText.setText("自提失败原因：" + myDeliverOrderDetailBean.getData().getFail_reason());
                                String[] imageArr = myDeliverOrderDetailBean.getData().getApply_imgs();
                                for (int i = 0; i < imageArr.length; i++) {
                                    imageList.add(imageArr[i]);
                                }
                                photosRecycler.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                photosRecycler.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                            }
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 0) {
                            //待付款
                            statusText.setText("待付款");
                            // Unpaid orders only change the label and icon.
                            statusImage.setImageResource(R.mipmap.wait_default);
                        } else if (myDeliverOrderDetailBean.getData().getStatus() == 10) {
                            //待填运费
                            statusText.setText("待填运费");
                            statusImage.setImageResource(R.mipmap.wait_default);
                            if (myDeliverOrderDetailBean.getData().getApply_imgs() != null && !TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getTake_reason())) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                reasonText.setText("自提申请原因：" + myDeliverOrderDetailBean.getData().getTake_reason());
                                String[] imageArr = myDeliverOrderDetailBean.getData().getApply_imgs();
                                for (int i = 0; i < imageArr.length; i++) {
                                    imageList.add(imageArr[i]);
                                }
                                photosRecycler.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                photosRecycler.setAdapter(new ReasonImagesAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, imageList));
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                            }
                        }
                        // TextUtils.isEmpty treats null and "" alike, so either one hides the
                        // remark row.
                        if (TextUtils.isEmpty(myDeliverOrderDetailBean.getData().getDesc())) {
                            remarkLayout.setVisibility(View.GONE);
                        } else {
                            remarkLayout.setVisibility(View.VISIBLE);
                            remarkText.setText(myDeliverOrderDetailBean.getData().getDesc());
                        }
                        // Stored after the status branch; every later cancel, delete, receipt or
                        // logistics action uses it.
                        orderId = myDeliverOrderDetailBean.getData().getId();
                        // created_at is passed to VeDate.getStrTime without the + "" conversion
                        // that the times below go through.
                        transactionTimeText.setText("创建时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getCreated_at()));
                        takeNameText.setText(myDeliverOrderDetailBean.getData().getAddress().getConsignee());
                        takePhoneText.setText("" + myDeliverOrderDetailBean.getData().getAddress().getPhone());
                        // Joins province, city, district and street with no separator, so the
                        // parts "P", "C", "D" and "12 Road" give "PCD12 Road"; Java string
                        // concatenation turns a null part into the text "null".
                        takeLocationText.setText(myDeliverOrderDetailBean.getData().getAddress().getProvince() + myDeliverOrderDetailBean.getData().getAddress().getCity() + myDeliverOrderDetailBean.getData().getAddress().getDistrict() + myDeliverOrderDetailBean.getData().getAddress().getAddress());
                        // Each price goes through PriceSubstringUtil.fenToYuan and gets a ¥
                        // prefix; the goods, express and paid prices fill three separate rows.
                        stockMoneyDetailText.setText("¥" + PriceSubstringUtil.fenToYuan(myDeliverOrderDetailBean.getData().getGoods_price()));
                        profitText.setText("¥" + PriceSubstringUtil.fenToYuan(myDeliverOrderDetailBean.getData().getExpress_price()));
                        payInfactText.setText("¥" + PriceSubstringUtil.fenToYuan(myDeliverOrderDetailBean.getData().getPaid_price()));
                        orderIdText.setText("订单编号：" + myDeliverOrderDetailBean.getData().getOrder_sn());
                        // foundTimeText shows the same creation time as transactionTimeText at the
                        // top.
                        foundTimeText.setText("创建时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getCreated_at()));
                        //是否是已付款
                        if (myDeliverOrderDetailBean.getData().getPay_status() == 0) {
                            //未付款
                            checkTimeText.setVisibility(View.GONE);
                        } else if (myDeliverOrderDetailBean.getData().getPay_status() == 1) {
                            //已付款
                            checkTimeText.setVisibility(View.VISIBLE);
                        }
                        //是否有收货时间
                        if (myDeliverOrderDetailBean.getData().getConfirm_time() == 0) {
                            //未收货，还没有确认时间
                            takeTimeText.setVisibility(View.GONE);
                        } else {
                            //已收货，有确认时间
                            takeTimeText.setVisibility(View.VISIBLE);
                        }
                        //是否有发货时间
                        if (myDeliverOrderDetailBean.getData().getDeliver_time() == 0) {
                            //未发货，还没有发货时间
                            deliverTimeText.setVisibility(View.GONE);
                        } else {
                            //已发货，有发货时间
                            deliverTimeText.setVisibility(View.VISIBLE);
                        }

                        // The three time texts are set even when their rows are hidden, so a time
                        // of 0 is still formatted.
                        checkTimeText.setText("付款时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getPay_time() + ""));
                        takeTimeText.setText("收货时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getConfirm_time() + ""));
                        deliverTimeText.setText("发货时间：" + VeDate.getStrTime(myDeliverOrderDetailBean.getData().getDeliver_time() + ""));
                        // Takes the goods list from the response, builds a new adapter for it and
                        // binds it to the list whose layout manager initViews set.
                        goodsList = myDeliverOrderDetailBean.getData().getGoods();
                        mMyDeliverOrderDetailAdapter = new MyDeliverOrderDetailAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, goodsList);
                        // Adds a vertical divider between goods rows.
                        orderDetailRecycler.addItemDecoration(new DividerItemDecoration(
                                MyDeliverOrderDetailActivity.this, LinearLayoutManager.VERTICAL));
                        orderDetailRecycler.setAdapter(mMyDeliverOrderDetailAdapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Confirms receipt of orderId. On success it hides both buttons and reloads the detail, and
     * its failure handling matches cancelMyOrder.
     */
    @SuppressLint("CheckResult")
    private void receiveOrder() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(MyDeliverOrderDetailActivity.this, "确认收货成功！");
                            //确认收货成功后，将查看物流和删除订单都看不到，只剩下返回
                            checkLogisticsButton.setVisibility(View.GONE);
                            deleteOrderButton.setVisibility(View.GONE);
                            initData();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyDeliverOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Sets the title, reads id, starts loading, and then gives the goods list its layout manager.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText.setText("订单详情");
        // The extra key is datas_detail2; without it, id stays -1.
        id = getIntent().getIntExtra("datas_detail2", -1);
        initData();
        //Recycle设置Item相关
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderDetailRecycler.setLayoutManager(layoutManager);

    }

    @Override
    protected void setContentLayout() {
        // This layout must contain every id that the view injector looks up.
        setContentView(R.layout.activity_my_deliver_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate, and each lookup needs the layout's views in place,
        // so the content view must already be set by then.
        ButterKnife.inject(this);
    }


    @Override
    public void showError(String error) {
        // Uses App.INSTANCE as the toast's context rather than this activity.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Callback from CommonAlertDialog: 0 only dismisses, while 1 runs the delete or the cancel
     * according to isDelete and then dismisses; other values do nothing. dialog is set by
     * onViewClicked when the dialog is opened.
     */
    @Override
    public void onClick(int v) {
        if (v == 0) {
            dialog.dismiss();
        } else if (v == 1) {
            if (isDelete) {
                //删除
                deleteMyOrder();
            } else {
                //取消
                cancelMyOrder();
            }
            dialog.dismiss();
        }
    }

    /**
     * Also the target of the injector's listeners, and it dispatches on view id. The two action
     * buttons act on their current label, so a label that initData writes must match a string
     * checked here, or the tap does nothing.
     */
    @OnClick({R.id.rlt_back, R.id.tv_check_logistics, R.id.tv_delete_order, R.id.rlt_take_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_check_logistics:
                // The cancel-order label opens a confirmation dialog with isDelete false, and the
                // view-logistics label opens CheckLogisticsActivity with order_id.
                if ("取消订单".equals(checkLogisticsButton.getText())) {
                    isDelete = false;
                    dialog = new CommonAlertDialog(MyDeliverOrderDetailActivity.this, MyDeliverOrderDetailActivity.this);
                    dialog.setVieTile("确定取消该订单？");
                    dialog.setVieLeftText("取消");
                    dialog.setVieRightText("确定");
                    dialog.tipClick();
                } else if ("查看物流".equals(checkLogisticsButton.getText())) {
                    //查看物流
                    Intent intent = new Intent(MyDeliverOrderDetailActivity.this, CheckLogisticsActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete_order:
                // The delete label opens the dialog with isDelete true, and the payment label has
                // no action. The receipt label calls receiveOrder directly, with no dialog.
                if ("删除订单".equals(deleteOrderButton.getText())) {
                    isDelete = true;
                    dialog = new CommonAlertDialog(MyDeliverOrderDetailActivity.this, MyDeliverOrderDetailActivity.this);
                    dialog.setVieTile("确定删除该订单？");
                    dialog.setVieLeftText("取消");
                    dialog.setVieRightText("确定");
                    dialog.tipClick();
                } else if ("付款".equals(deleteOrderButton.getText())) {
                    //付款
                } else if ("确认收货".equals(deleteOrderButton.getText())) {
                    //确认收货
                    receiveOrder();
                }
                break;
            // The logistics row opens the same screen as the view-logistics label, without
            // checking the order's state.
            case R.id.rlt_take_infos:
                //查看物流
                Intent intent = new Intent(MyDeliverOrderDetailActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
        }
    }
}
