/*
 * Lists the goods of an order being confirmed, one row each with cover, name, sale price in yuan
 * and quantity, with no click handling.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MaterialGoodsConfirmBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 面单下单
 */

public class MaterialGoodsOrderDetailAdapter extends CommonAdapter<MaterialGoodsConfirmBean.DataBean.GoodsListBean> {

    public MaterialGoodsOrderDetailAdapter(Context context, int layoutId, List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> listBeans) {
        super(context, layoutId, listBeans);
    }

    @Override
    protected void convert(ViewHolder holder, MaterialGoodsConfirmBean.DataBean.GoodsListBean bean, int position) {
        // No disk caching; the logo shows while loading and when the load fails.
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        // The sale price arrives in fen, and fenToYuan converts it to yuan ahead of the ¥ sign.
        holder.setText(R.id.tv_remaining_inventory, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setText(R.id.tv_title, bean.getName());
        // The quantity follows an X, so a num of 2 reads X2.
        holder.setText(R.id.tv_count, "X" + bean.getNum());

    }

}
