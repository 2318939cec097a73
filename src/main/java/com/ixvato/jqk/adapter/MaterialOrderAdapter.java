/*
 * Lists material orders through CommonAdapter, which holds the list in mDatas and calls convert
 * for each row. convert maps the numeric status to a label, shows prices in yuan, and builds a
 * nested list of the order's goods with MarerialOrderRvAdapter. A row tap opens
 * MaterialOrderDetailActivity with the order id under "id". The 确认收货 button, shown only for status
 * 2, calls receiveOrder, which posts to the server. On success it changes the bean's status
 * locally and redraws, so the button hides without reloading the list.
 */
package com.ixvato.jqk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.MaterialOrderDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MaterialOrdersBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Material (物料) orders. Each row nests its goods, opens the order's detail on a tap, and offers
 * 确认收货 while the order waits for receipt.
 */
public class MaterialOrderAdapter extends CommonAdapter<MaterialOrdersBean.ListBean.DataBean> {

    public MaterialOrderAdapter(Context context, int layoutId, List<MaterialOrdersBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
        // Registered once in the constructor, so it covers every row; the position indexes mDatas.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext, MaterialOrderDetailActivity.class).putExtra("id", mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /** On success the order shows as completed (3). */
    @SuppressLint("CheckResult")
    private void receiveOrder(final MaterialOrdersBean.ListBean.DataBean bean) {
        // A false status and a thrown error both show the same retry toast and leave the bean as
        // it was.
        RetrofitManager.getInstance(mContext)
                .getApiService(ShoubaServerce.class)
                .materialOrdersReceive(bean.getId())
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(mContext, "确认收货成功！");
                            // Setting 3 makes the next convert show 已完成 and hide the receive
                            // controls, which appear only for status 2. notifyDataSetChanged then
                            // redraws every row.
                            bean.setStatus(3);
                            notifyDataSetChanged();
                        } else {
                            Util.showTextToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Util.showTextToast(mContext, "请刷新重试！");
                    }
                });
    }

    /**
     * Status 0 待付款, 1 待发货, 2 待收货, 3 已完成, 5 已关闭, 7 已取消, 8 待审核, 9 审核失败.
     */
    @Override
    protected void convert(ViewHolder holder, final MaterialOrdersBean.ListBean.DataBean bean, int position) {
        holder.setText(R.id.tv_order_id, "订单号: " + bean.getOrder_sn());
        String status;
        // Any code outside the listed ones, such as 4 or 6, falls to default and shows an empty
        // label.
        switch (bean.getStatus()) {
            case 0: status = "待付款"; break;
            case 1: status = "待发货"; break;
            case 2: status = "待收货"; break;
            case 3: status = "已完成"; break;
            case 5: status = "已关闭"; break;
            case 7: status = "已取消"; break;
            case 8: status = "待审核"; break;
            case 9: status = "审核失败"; break;
            default: status = "";
        }
        holder.setText(R.id.tv_order_status, status);
        holder.setText(R.id.tv_count, "共" + bean.getTotal_num() + "件商品");
        // Paid price and freight both go through fenToYuan. A freight of exactly 0 shows 免运费
        // instead of a price.
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(bean.getPaid_price()));
        holder.setText(R.id.tv_carriage, bean.getExpress_price() == 0 ? "免运费"
                : "运费：¥" + PriceSubstringUtil.fenToYuan(bean.getExpress_price()));

        // The divider, the action bar and the button share one flag. It is set on every bind
        // because rows are recycled, so a row not in status 2 hides controls left over from an
        // earlier order.
        boolean waitReceive = bean.getStatus() == 2;
        holder.setVisible(R.id.view5, waitReceive);
        holder.setVisible(R.id.rlt_deal_order, waitReceive);
        holder.setVisible(R.id.tv_delete, waitReceive);
        // tv_delete serves as the receive button. Its text and listener are set on every bind, so
        // a recycled row never acts on another order's bean.
        holder.setText(R.id.tv_delete, "确认收货");
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveOrder(bean);
            }
        });

        // A new LayoutManager and adapter are created on each bind, so the nested list always
        // shows the goods of the order now in this row.
        RecyclerView goodsList = holder.getView(R.id.rlv_retail_order);
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        goodsList.setAdapter(new MarerialOrderRvAdapter(mContext, R.layout.rlv_item_distribution_order_detail, bean.getGoods()));
    }
}
