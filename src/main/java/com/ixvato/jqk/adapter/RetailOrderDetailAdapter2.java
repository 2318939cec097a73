/*
 * Binds the same fields as RetailOrderDetailAdapter, but from the goods bean of MyRetailOrder. It
 * shows the cover (zhi_logo_new as placeholder and error image), the name, the ¥ sale price via
 * PriceSubstringUtil.fenToYuan and the quantity. It only displays; taps are left to whoever owns
 * the list.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MyRetailOrder;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Binds one goods line of a distribution retail order: cover image, name, unit sale price and quantity.
 */
public class RetailOrderDetailAdapter2 extends CommonAdapter<MyRetailOrder.ListBean.DataBean.GoodsBean> {

    public RetailOrderDetailAdapter2(Context context, int layoutId, List<MyRetailOrder.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyRetailOrder.ListBean.DataBean.GoodsBean bean, int position) {
        // DiskCacheStrategy.NONE means any bind not served from Glide's memory cache downloads the
        // cover again.
        Glide.with(mContext).load(bean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setText(R.id.tv_buy_count, "X" + bean.getNum());
    }
}
