/*
 * Binds each goods entry of a replacement order to one row: the name, the unit price run through
 * PriceSubstringUtil.fenToYuan with the yuan sign in front, an "X"-prefixed quantity, and a
 * center-cropped cover image. Each bind also registers an item click listener on the adapter. A
 * tap on a row opens StoreGoodsDetailActivity for that row's goods id.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.StoreGoodsDetailActivity;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionReplacementOrderDetailAdapter extends CommonAdapter<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {
    public DistributionReplacementOrderDetailAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goodsBean, int position) {
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        // The price is passed through fenToYuan before the yuan sign is prepended. The bean
        // therefore holds the raw value that helper converts, not the text that is shown.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(goodsBean.getUnit_price()));
        holder.setText(R.id.tv_buy_count, "X" + goodsBean.getNum());
        // The logo mipmap shows while the image loads and again if the load fails, so a row with a
        // missing or broken cover URL still shows an image.
        Glide.with(mContext)
                .load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁止glide缓存功能
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) (holder.getView(R.id.iv_goods)));
        // The listener belongs to the adapter, not to this row, so each bind replaces it. It looks
        // up the goods in mDatas by the position the click supplies, not through the captured
        // goodsBean.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(position).getGoods_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
