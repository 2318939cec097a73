/*
 * Binds one goods line of an order from MyOrders: the cover, the goods name, the sale price via
 * PriceSubstringUtil.fenToYuan behind ¥, and the quantity. The cover is loaded with disk caching
 * turned off, so it is fetched again instead of read from Glide's disk cache. Rows carry no click
 * handling.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MyOrders;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Goods lines inside one of my retail orders: cover, name, unit sale price and quantity.
 */
public class RetailOrderDetailAdapter extends CommonAdapter<MyOrders.ListBean.DataBean.GoodsBean> {

    public RetailOrderDetailAdapter(Context context, int layoutId, List<MyOrders.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyOrders.ListBean.DataBean.GoodsBean bean, int position) {
        Glide.with(mContext).load(bean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        // A quantity of 2 shows as X2, with a capital X.
        holder.setText(R.id.tv_buy_count, "X" + bean.getNum());
    }
}
