/*
 * Binds the goods of one distribution order inside a nested list: cover, name, unit price and
 * quantity. Tapping the cover opens StoreGoodsDetailActivity for that goods id. Tapping anywhere
 * else on the row opens DistributionOrderDetailActivity for the parent order id stored through
 * setData.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.DistributionOrderDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.StoreGoodsDetailActivity;
import com.ixvato.jqk.httplib.bean.DistributionOrderaBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionOrderDetailAdapter extends CommonAdapter<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {
    /**
     * Parent order id set through setData; it stays 0 until then, and every row sends this same
     * id.
     */
    private int id;

    public DistributionOrderDetailAdapter(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean item, int position) {
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)   //设置占位图
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getGoods_name());
        // Shows the unit price through PriceSubstringUtil.fenToYuan with "¥" in front.
        holder.setText(R.id.tv_goods_price, "¥"+ PriceSubstringUtil.fenToYuan(item.getUnit_price()));
        holder.setText(R.id.tv_buy_count, item.getNum()+"件");
        // A click on the image view is handled here and opens goods detail instead of the row's
        // order detail.
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",item.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        // Replaced on each bind, but every version sends the same field id, so which bind set it
        // last doesn't matter.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(mContext, DistributionOrderDetailActivity.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
    /**
     * Called by the parent adapter before the child adapter is attached, so the id is ready for
     * the first tap.
     */
    public void setData( int id){
        this.id=id;
    }
}
