/*
 * Binds each goods entry of a replacement order detail to one row: the name, the sale price run
 * through PriceSubstringUtil.fenToYuan with the yuan sign in front, the quantity followed by the
 * unit 件, and a center-cropped cover image. Unlike DistributionReplacementOrderDetailAdapter, it
 * shows the sale price rather than the unit price and sets no click handling.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBeanDetail;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionReplacementOrderDetailRvAdapter extends CommonAdapter<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> {
    public DistributionReplacementOrderDetailRvAdapter(Context context, int layoutId, List<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReDistributionOrderaBeanDetail.DataBean.GoodsBean goodsBean, int position) {
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(goodsBean.getSale_price()));
        // The unit comes after the number, so a num of 3 shows as "3件" rather than the "X3" form
        // used by the other order adapter.
        holder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");
        Glide.with(mContext)
                .load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁止glide缓存功能
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView)(holder.getView(R.id.iv_goods)));
    }
}
