/*
 * Renders one card per retail order, picking the status label and which of two action buttons show
 * from the order's status and express status, then filling count, price, carriage and a nested
 * goods list. Button taps are dispatched by the label text set during binding: they open the
 * logistics or payment screen, confirm receipt at once, or open a confirm dialog whose answer
 * comes back through onClick. The chosen order sits in mDataBean and the delete-or-cancel choice
 * in isDelete, and both must be set before the dialog or request that reads them.
 */
package com.ixvato.jqk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvato.jqk.CheckLogisticsActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.SelectPayStyleActivity;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyOrders;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Also acts as the dialog's click listener, so each CommonAlertDialog built here reports its
 * button press back to onClick in this class.
 */
public class RetailOrderAdapter extends CommonAdapter<MyOrders.ListBean.DataBean> implements CommonAlertDialog.setOnClickListener {

    /**
     * Host callback, called only after the server reports success; success paths call it without a
     * null check, so it must be non-null.
     */
    private IProductSelectCallback mIProductSelectCallback;
    /**
     * Order that the next cancel, delete or receipt request acts on; the click handlers write it
     * just before the dialog or request, and the request methods read its id.
     */
    private MyOrders.ListBean.DataBean mDataBean;
    /**
     * Picks deleteMyOrder when true and cancelMyOrder when false once the dialog's confirm button
     * fires; the click handler that opens the dialog sets it.
     */
    private boolean isDelete = false;
    /**
     * Implemented by the host so it can reload its order list after a successful change.
     */
    public interface IProductSelectCallback {
        void update();
    }


    public RetailOrderAdapter(Context context, int layoutId, List<MyOrders.ListBean.DataBean> datas,IProductSelectCallback selectCallback) {
        super(context, layoutId, datas);
        mIProductSelectCallback = selectCallback;
    }


    @SuppressLint("CheckResult")
    private void cancelMyOrder(){

        RetrofitManager.getInstance(mContext)
                .getApiService(ShoubaServerce.class)
                .cancelRetailOrder(mDataBean.getId())
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {

                            Util.showTextToast(mContext, "取消订单成功！");
                            mIProductSelectCallback.update();
                        } else {
                            Util.showTextToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        Util.showTextToast(mContext, "请刷新重试！");
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void deleteMyOrder(){

        RetrofitManager.getInstance(mContext)
                .getApiService(ShoubaServerce.class)
                .deleteRetailOrder(mDataBean.getId())
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {

                            Util.showTextToast(mContext, "删除订单成功！");
                            mIProductSelectCallback.update();
                        } else {
                            Util.showTextToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Util.showTextToast(mContext, "请刷新重试！");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void receiveOrder(){
        RetrofitManager.getInstance(mContext)
                .getApiService(ShoubaServerce.class)
                .confirmReceiveMyDeliverOrder(mDataBean.getId())
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo res) throws Exception {
                        if (res.isStatus()) {
                            Util.showTextToast(mContext, "确认收货成功！");
                            mIProductSelectCallback.update();
                        } else {
                            Util.showTextToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Util.showTextToast(mContext, "请刷新重试！");
                    }
                });
    }


    @Override
    protected void convert(final ViewHolder holder, final MyOrders.ListBean.DataBean bean, final int position) {
        holder.setText(R.id.tv_order_id, "订单号: " + bean.getOrder_sn());
        // Both buttons default to hidden, so a status that doesn't show them, such as 1, offers no
        // actions.
        holder.setVisible(R.id.tv_check, false);
        holder.setVisible(R.id.tv_delete, false);
        if (bean.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
        } else if (bean.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            // Express status 2 shows the logistics and confirm-receipt buttons, 3 shows only
            // logistics, and any other value leaves both hidden from the defaults above.
            if (bean.getExpress_status() == 2) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, true);
                holder.setText(R.id.tv_check, "查看物流");
                holder.setText(R.id.tv_delete, "确认收货");
                holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
                holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
            } else if (bean.getExpress_status() == 3) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "查看物流");
                // Grey text and shape_btn9 are set here and in the later branches to undo the red
                // styling a status-0 binding may have left on a reused holder, even while
                // tv_delete is hidden.
                holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
                holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
            }
        } else if (bean.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_check, "查看物流");
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 4) {
            // Statuses 4 and 6 get an empty status label and no action buttons.
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (bean.getStatus() == 0) {
            // Status 0 is the only case that offers cancel on tv_check and pay on tv_delete.
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_check, "取消订单");
            holder.setText(R.id.tv_delete, "付款");
            // Red, unlike the grey used for every other status.
            holder.setTextColor(R.id.tv_delete, Color.RED);
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn23);
        }

        holder.setText(R.id.tv_count, "共" + bean.getTotal_num() + "件商品");
        // Actual price and carriage go through PriceSubstringUtil.fenToYuan before display with a
        // ¥ prefix.
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(bean.getActual_price()));
       // A carriage of exactly 0 shows the free-shipping text instead of a ¥ amount.
       if (bean.getExpress_price()==0){
           holder.setText(R.id.tv_carriage, "免运费");
       }else{
           holder.setText(R.id.tv_carriage, "运费：¥" + PriceSubstringUtil.fenToYuan(bean.getExpress_price()));
       }

        // The divider and action bar show only if at least one button ended up visible. For
        // example, status 1 hides both buttons, so the bar collapses, while status 3 shows the bar
        // for the single logistics button.
        if (holder.getView(R.id.tv_check).getVisibility() == View.VISIBLE || holder.getView(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.setVisible(R.id.view5, true);
            holder.setVisible(R.id.rlt_deal_order, true);
        } else {
            holder.setVisible(R.id.view5, false);
            holder.setVisible(R.id.rlt_deal_order, false);
        }

        // Both buttons are tagged with this binding's position; the click handlers compare that
        // tag with the position captured in the same convert call before acting.
        holder.getView(R.id.tv_check).setTag(position);
        holder.getView(R.id.tv_delete).setTag(position);
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断点到了第几个Item
                if ((Integer) holder.getView(R.id.tv_check).getTag() == position) {
                    // The action follows the button's current label, so changing a label in the
                    // status branches changes what the tap does. The logistics screen gets the
                    // order id with isretail true.
                    if ("查看物流".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
						Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
						intent.putExtra("order_id", bean.getId());
						intent.putExtra("isretail", true);
						mContext.startActivity(intent);
                    } else if ("取消订单".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        // Stores this order and clears isDelete before showing the dialog, so a
                        // confirm in onClick cancels this order.
                        mDataBean = bean;
                        isDelete = false;
                        dialog = new CommonAlertDialog(RetailOrderAdapter.this, mContext);
                        dialog.setVieTile("确定取消该订单？");
                        dialog.setVieLeftText("取消");
                        dialog.setVieRightText("确定");
                        dialog.tipClick();
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断点到了第几个Item
                if ((Integer) holder.getView(R.id.tv_delete).getTag() == position) {
                    // Sets isDelete before showing the dialog, so a confirm in onClick goes to
                    // deleteMyOrder.
                    if ("删除订单".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        isDelete = true;
                        dialog = new CommonAlertDialog(RetailOrderAdapter.this, mContext);
                        dialog.setVieTile("确定删除该订单？");
                        dialog.setVieLeftText("取消");
                        dialog.setVieRightText("确定");
                        dialog.tipClick();
                    } else if ("付款".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        // The payment screen receives only the formatted actual price, under
                        // goods_price.
                        Intent intent = new Intent(mContext, SelectPayStyleActivity.class);
                        intent.putExtra("goods_price", PriceSubstringUtil.fenToYuan(bean.getActual_price()));
                        mContext.startActivity(intent);
                    } else if ("确认收货".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        // Receipt needs no dialog: the order is stored and the request is sent at
                        // once.
                        mDataBean = bean;
                        receiveOrder();
                    }
                }
            }
        });

        // Each binding builds a new layout manager and RetailOrderDetailAdapter for the nested
        // list of this order's goods.
        List<MyOrders.ListBean.DataBean.GoodsBean> goods = bean.getGoods();

        RecyclerView goodsList = holder.getView(R.id.rlv_retail_order);
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        RetailOrderDetailAdapter adapter = new RetailOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goods);
        goodsList.setAdapter(adapter);

    }

    /**
     * The dialog most recently opened by a click handler; onClick dismisses this instance.
     */
    public CommonAlertDialog dialog;

    @Override
    public void onClick(int flag) {
        if (flag == 0) {// 取消
            dialog.dismiss();
        } else if (flag == 1) {// 确定

            if (isDelete){
                deleteMyOrder();
            }else {
                cancelMyOrder();
            }

            dialog.dismiss();
        }
    }
}
