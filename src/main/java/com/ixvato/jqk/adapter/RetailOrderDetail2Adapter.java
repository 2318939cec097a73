/*
 * Binds each goods entry of an OrderDetailBean into a row: cover image, name, sale price shown
 * with ¥ after PriceSubstringUtil.fenToYuan, and quantity prefixed with X.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.OrderDetailBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RetailOrderDetail2Adapter extends CommonAdapter<OrderDetailBean.DataBean.GoodsBean> {



    public RetailOrderDetail2Adapter(Context context, int layoutId, List<OrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, OrderDetailBean.DataBean.GoodsBean bean, int position) {
        // Glide loads the cover center-cropped with disk caching off, and shows the logo resource
        // while loading and when loading fails.
        Glide.with(mContext).load(bean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setText(R.id.tv_buy_count,"X"+ bean.getNum());
    }
}
