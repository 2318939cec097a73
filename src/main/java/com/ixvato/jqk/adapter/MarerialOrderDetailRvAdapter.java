/*
 * Lists the goods of one material order on its detail screen with cover, name, sale price in yuan
 * and quantity, and has no click handling.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MaterialOrdersDetailBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 原料订单详情商品列表
 */

public class MarerialOrderDetailRvAdapter extends CommonAdapter<MaterialOrdersDetailBean.DataBean.GoodsBean> {

    public MarerialOrderDetailRvAdapter(Context context, int layoutId, List<MaterialOrdersDetailBean.DataBean.GoodsBean> listBeans) {
        super(context, layoutId, listBeans);
    }

    @Override
    protected void convert(ViewHolder holder, MaterialOrdersDetailBean.DataBean.GoodsBean bean, int position) {
        Glide.with(mContext)
                .load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        // The layout holds two price views; this screen shows tv_goods_prices and hides
        // tv_goods_price.
        holder.setVisible(R.id.tv_goods_prices, true);
        holder.setVisible(R.id.tv_goods_price, false);
        // The sale price arrives in fen, and fenToYuan converts it to yuan before the ¥ sign is
        // put in front.
        holder.setText(R.id.tv_goods_prices, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        // The quantity is followed by the piece unit, so a num of 3 reads 3件.
        holder.setText(R.id.tv_buy_count, bean.getNum() + "件");
    }

}
