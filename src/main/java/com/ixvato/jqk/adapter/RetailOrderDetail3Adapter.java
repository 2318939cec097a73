/*
 * Binds each goods entry of a RetailOrderDetailBean into a row: cover image, name, sale price
 * shown with ¥ after PriceSubstringUtil.fenToYuan, and quantity prefixed with X.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.RetailOrderDetailBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RetailOrderDetail3Adapter extends CommonAdapter<RetailOrderDetailBean.DataBean.GoodsBean> {



    public RetailOrderDetail3Adapter(Context context, int layoutId, List<RetailOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, RetailOrderDetailBean.DataBean.GoodsBean bean, int position) {
        // Glide loads the cover center-cropped with no disk cache, and shows the logo resource as
        // placeholder and on error.
        Glide.with(mContext).load(bean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setText(R.id.tv_buy_count,"X"+ bean.getNum());
    }
}
