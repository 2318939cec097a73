/*
 * Renders one card per retail order, showing the user's username as the buyer, a status label,
 * goods count, price, carriage and a nested goods list. Only the logistics button can appear, and
 * only for status 3; it opens the logistics screen with isretail false. Tapping the row opens the
 * order detail screen for that order. No server calls are made here.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.CheckLogisticsActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.RetailOrderDetailActivity;
import com.ixvato.jqk.httplib.bean.MyRetailOrder;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RetailOrderAdapter2 extends CommonAdapter<MyRetailOrder.ListBean.DataBean> {



    public RetailOrderAdapter2(Context context, int layoutId, List<MyRetailOrder.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }



    @Override
    protected void convert(final ViewHolder holder, final MyRetailOrder.ListBean.DataBean data, final int position) {
        // A missing user gives an empty label instead of a dereference of null.
        if (data.getUser() != null) {
            holder.setText(R.id.tv_order_id,"买家:"+data.getUser().getUsername());
        }else {
            holder.setText(R.id.tv_order_id,"");
        }

        // Hidden first, then shown again below only if a button is visible after the status
        // branches.
        holder.setVisible(R.id.view5,false);
        holder.setVisible(R.id.rlt_deal_order,false);

        // Only status 3 makes tv_check visible. Every other listed status hides it, and a value
        // outside 0 to 9 leaves it as the reused holder had it.
        if (data.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setVisible(R.id.tv_check,false);
        } else if (data.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            holder.setVisible(R.id.tv_check,false);
        } else if (data.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check,true);
        } else if (data.getStatus() == 4) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check,false);
        } else if (data.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check,false);
        } else if (data.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check,false);
        } else if (data.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check,false);

        } else if (data.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check,false);

        } else if (data.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check,false);
        } else if (data.getStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check,false);
        }

        holder.setText(R.id.tv_count, "共" + data.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total_prices, "¥" + PriceSubstringUtil.fenToYuan(data.getActual_price()));
        // Unlike RetailOrderAdapter, a zero carriage is still shown as a ¥ amount.
        holder.setText(R.id.tv_carriage, "运费：¥" + PriceSubstringUtil.fenToYuan(data.getExpress_price()));

        // tv_delete's visibility is never set in this adapter, so it counts here with whatever
        // state the layout or holder gives it.
        if (holder.getView(R.id.tv_check).getVisibility() == View.VISIBLE || holder.getView(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.setVisible(R.id.view5, true);
            holder.setVisible(R.id.rlt_deal_order, true);
        } else {
            holder.setVisible(R.id.view5, false);
            holder.setVisible(R.id.rlt_deal_order, false);
        }

        // 查看物流
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                intent.putExtra("order_id", data.getId());
                intent.putExtra("isretail", false);
                mContext.startActivity(intent);
            }
        });

        // The adapter-wide item listener is replaced on every bind. It looks up the order through
        // the clicked position in mDatas, not the captured data, and passes that id to
        // RetailOrderDetailActivity.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext, RetailOrderDetailActivity.class).putExtra("order_id",mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Each binding builds a new layout manager and RetailOrderDetailAdapter2 for this order's
        // goods.
        List<MyRetailOrder.ListBean.DataBean.GoodsBean> goods = data.getGoods();

        RecyclerView goodsList = holder.getView(R.id.rlv_retail_order);
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        RetailOrderDetailAdapter2 adapter = new RetailOrderDetailAdapter2(mContext, R.layout.rlv_item_distribution_order_detail, goods);
        goodsList.setAdapter(adapter);

    }

}
