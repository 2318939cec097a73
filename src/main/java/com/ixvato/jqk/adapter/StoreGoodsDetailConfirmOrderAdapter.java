/*
 * Lists the goods of a confirm-order response, one row per goods entry with a cover, title, ¥ sale
 * price and an "X" count.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ConfirmOrder;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StoreGoodsDetailConfirmOrderAdapter extends CommonAdapter<ConfirmOrder.DataBean.GoodsListBean> {

    public StoreGoodsDetailConfirmOrderAdapter(Context context, int layoutId, List<ConfirmOrder.DataBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmOrder.DataBean.GoodsListBean goodsListBean, int position) {
        // Cover loads skip Glide's disk cache and use the logo mipmap as both placeholder and
        // error image.
        Glide.with(mContext)
                .load(goodsListBean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goodsListBean.getGoods_title());
        // Of the layout's two price views, only tv_goods_price is shown and filled. Both
        // visibilities are set on every bind, so a recycled row always ends in this state.
        holder.setVisible(R.id.tv_goods_price,true);
        holder.setVisible(R.id.tv_goods_prices,false);
        holder.setText(R.id.tv_goods_price,"¥" + PriceSubstringUtil.fenToYuan(goodsListBean.getSale_price()));
        holder.setText(R.id.tv_buy_count,"X"+goodsListBean.getNum());

    }

}
