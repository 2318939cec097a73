/*
 * Lists the goods inside a material order entry, showing cover, name, unit price in yuan and
 * quantity. Tapping a row opens the order detail screen with an order id. The item click listener
 * for the whole adapter is set anew on every bind.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.MaterialOrderDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MaterialOrdersBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 原料订单列表商品列表
 */

public class MarerialOrderRvAdapter extends CommonAdapter<MaterialOrdersBean.ListBean.DataBean.GoodsBean> {

    public MarerialOrderRvAdapter(Context context, int layoutId, List<MaterialOrdersBean.ListBean.DataBean.GoodsBean> listBeans) {
        super(context, layoutId, listBeans);
    }

    @Override
    protected void convert(ViewHolder holder, final MaterialOrdersBean.ListBean.DataBean.GoodsBean bean, int position) {
        Glide.with(mContext)
                .load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        // The unit price arrives in fen; fenToYuan converts it to yuan before the ¥ sign is put in
        // front.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getUnit_price()));
        holder.setText(R.id.tv_buy_count, bean.getNum() + "件");
        // The listener is replaced on every bind and captures that bind's bean, so a tap on any
        // row passes the order id of the bean bound most recently.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, MaterialOrderDetailActivity.class);
                intent.putExtra("id", bean.getOrder_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


}
