/*
 * Shows shopping cart items read-only for an order. Each row has a cover image, title, ¥ price and
 * an "X" count, and the adapter keeps no listeners or state beyond the list passed to the
 * constructor.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.ShoppingCarBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShoppingCarOrderAdapter extends CommonAdapter<ShoppingCarBean.ListBean.DataBean> {

    public ShoppingCarOrderAdapter(Context context, int layoutId, List<ShoppingCarBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, ShoppingCarBean.ListBean.DataBean dataBean, int position) {
        // The cover skips Glide's disk cache and shows the logo mipmap while loading and on
        // failure.
        Glide.with(mContext)
                .load(dataBean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, dataBean.getGoods_title());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));
        // A count of 3 shows as X3.
        holder.setText(R.id.tv_buy_count,"X"+dataBean.getNum());
    }

}
