/*
 * Binds one distribution order per row: order number, status text, buyer name, item count, a
 * combination marker, a free-freight note and the total price. Each row holds a nested list of the
 * order's goods, shown through DistributionOrderDetailAdapter. Tapping a row opens
 * DistributionOrderDetailActivity with the order's id.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.DistributionOrderDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.DistributionOrderaBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionOrderAdapter extends CommonAdapter<DistributionOrderaBean.ListBean.DataBean> {
    public DistributionOrderAdapter(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DistributionOrderaBean.ListBean.DataBean item, int position) {
        holder.setText(R.id.tv_order_number, "订单编号：" + item.getOrder().getOrder_sn());
        // Status 1 shows "已完成" and 2 shows "已过期"; any other value clears the text so a recycled
        // row keeps no stale label.
        if (item.getStatus() == 1) {
            holder.setText(R.id.tv_status, "已完成");
        } else if (item.getStatus() == 2) {
            holder.setText(R.id.tv_status, "已过期");
        } else {
            holder.setText(R.id.tv_status, "");
        }
        // A missing user still shows the label, with an empty name.
        if (item.getUser() != null) {
            holder.setText(R.id.tv_buyer, "买家：" + item.getUser().getUsername());
        } else {
            holder.setText(R.id.tv_buyer, "买家：");
        }
        holder.setText(R.id.tv_total_count, "共" + item.getOrder().getTotal_num() + "件商品");

        if (item.getOrder().getIs_comb() == 1) {
            holder.setVisible(R.id.tv_special, true);
        } else {
            holder.setVisible(R.id.tv_special, false);
        }

        // The "(免运费)" note is shown only when the express price is exactly 0.
        if (item.getOrder().getExpress_price() == 0) {
            holder.setVisible(R.id.tv_freight,true);
            holder.setText(R.id.tv_freight, "(免运费)");
        } else {
            holder.setVisible(R.id.tv_freight, false);
        }
        // Passes the actual price through PriceSubstringUtil.fenToYuan and puts "¥" in front.
        holder.setText(R.id.tv_total_prices, "¥"+PriceSubstringUtil.fenToYuan(item.getOrder().getActual_price()));
        // Each bind replaces the adapter's single item listener. It reads mDatas at the clicked
        // position when the click happens, so whichever bind set it last still opens the right
        // order.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, DistributionOrderDetailActivity.class);
                intent.putExtra("id", mDatas.get(position).getId());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goods = item.getOrder().getGoods();
        RecyclerView rlv_distribution_order = holder.getView(R.id.rlv_distribution_order);
        rlv_distribution_order.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is created on each bind; setData gives it the parent order id so
        // taps on a goods row open the same order detail.
        DistributionOrderDetailAdapter adapter = new DistributionOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goods);
        adapter.setData(item.getId());
        rlv_distribution_order.setAdapter(adapter);

    }


}
