/*
 * Binds each goods entry of a delivery order to a row: cover image, goods name, and quantity with
 * an X prefix, so a num of 3 shows as X3.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MyDeliverOrderDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Goods taken out of stock by one delivery order: cover, name and quantity.
 */
public class MyDeliverOrderDetailAdapter extends CommonAdapter<MyDeliverOrderDetailBean.DataBean.GoodsBean> {
    public MyDeliverOrderDetailAdapter(Context context, int layoutId, List<MyDeliverOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyDeliverOrderDetailBean.DataBean.GoodsBean item, int position) {
        // DiskCacheStrategy.NONE keeps covers out of Glide's disk cache, so each one is fetched
        // again instead of read from disk. The logo stands in while loading and on error.
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getGoods_name());
        holder.setText(R.id.tv_buy_count, "X" + item.getNum());
    }
}
