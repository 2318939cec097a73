/*
 * Binds the goods of an order detail view to rows showing cover, name, sale price and quantity,
 * with no click handling.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.DistributionOrderaDetailBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionOrderDetailRvAdapter extends CommonAdapter<DistributionOrderaDetailBean.DataBean.GoodsBean> {
    public DistributionOrderDetailRvAdapter(Context context, int layoutId, List<DistributionOrderaDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DistributionOrderaDetailBean.DataBean.GoodsBean item, int position) {
        // No disk caching is used for the cover image; the logo is shown while it loads and when
        // loading fails.
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)   //设置占位图
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title,item.getGoods_name());
        // The sale price goes through PriceSubstringUtil.fenToYuan and gets a "¥" prefix; num gets
        // a "件" suffix.
        holder.setText(R.id.tv_goods_price,"¥"+PriceSubstringUtil.fenToYuan(item.getSale_price()));
        holder.setText(R.id.tv_buy_count,item.getNum()+"件");
    }
}
