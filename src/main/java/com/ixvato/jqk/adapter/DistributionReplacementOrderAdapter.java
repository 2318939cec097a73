/*
 * Binds replacement distribution orders: buyer name, item count, total price and a status label,
 * with a nested list of the order's goods. The replenish button opens BookingGoodsActivity with
 * the order's goods list. Tapping the buyer area opens DistributionReplacementOrderDetailActivity
 * for the order.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.BookingGoodsActivity;
import com.ixvato.jqk.DistributionReplacementOrderDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class DistributionReplacementOrderAdapter extends CommonAdapter<ReDistributionOrderaBean.ListBean.DataBean> {
    public DistributionReplacementOrderAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReDistributionOrderaBean.ListBean.DataBean item, int position) {
        if (item.getUser() != null) {
            holder.setText(R.id.tv_buyer, "买家：" + item.getUser().getUsername());
        } else {
            holder.setText(R.id.tv_buyer, "买家：");
        }
        holder.setText(R.id.tv_count, "共" + item.getOrder().getTotal_num() + "件商品");
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(item.getOrder().getActual_price()));
        // Only status 0 writes the "待补货" label; other values leave the view's text untouched.
        if (item.getStatus() == 0){
            holder.setText(R.id.tv_order_status,"待补货");
        }
        holder.setOnClickListener(R.id.tv_replenishment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods list is cast to Serializable so it can travel as an intent extra. The
                // change_booking_normal extra is set to true.
                mContext.startActivity(new Intent(mContext, BookingGoodsActivity.class).putExtra("goods",(Serializable)item.getOrder().getGoods()).putExtra("change_booking_normal",true));

            }
        });
        holder.setOnClickListener(R.id.rlt_buyer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order's id is sent under the key "goods_id".
                mContext.startActivity(new Intent(mContext, DistributionReplacementOrderDetailActivity.class).putExtra("goods_id",item.getId()));
            }
        });
        // mDatas at this position is the same row as item, so this is the goods list of the order
        // bound here.
        List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goods = mDatas.get(position).getOrder().getGoods();
        RecyclerView rlv_retail_order = holder.getView(R.id.rlv_retail_order);
        rlv_retail_order.setLayoutManager(new LinearLayoutManager(mContext));
        // Reuses the distribution order detail row layout and creates a new child adapter on every
        // bind.
        DistributionReplacementOrderDetailAdapter adapter = new DistributionReplacementOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goods);
        rlv_retail_order.setAdapter(adapter);
    }
}
