/*
 * Binds each stock row to a card showing the goods cover, name and remaining count, and wires two
 * ways out of it. Tapping the row opens the goods detail screen in distribution mode. The check
 * button opens the inventory detail screen for that goods id. The base adapter keeps the list
 * given to the constructor and binds one item at a time through convert.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.MyInventoryDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.StoreGoodsDetailActivity;
import com.ixvato.jqk.httplib.bean.MyStocksBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的-库存
 */

public class InventoryAdapter extends CommonAdapter<MyStocksBean.ListBean.DataBean> {

    public InventoryAdapter(Context context, int layoutId, List<MyStocksBean.ListBean.DataBean> listBeans) {
        super(context, layoutId, listBeans);
    }

    @Override
    protected void convert(ViewHolder holder, final MyStocksBean.ListBean.DataBean bean, int position) {
        // Disk caching is off, so covers are fetched again rather than read from disk; the logo
        // shows while loading and when the load fails.
        Glide.with(mContext)
                .load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, bean.getGoods_name());
        // The empty-string prefix turns the numeric count into a String for setText.
        holder.setText(R.id.tv_residue, "" + bean.getNum());
        // Each bind installs a fresh listener for the whole adapter, replacing the one set before.
        // It reads the goods id from mDatas at the tapped position rather than from the bound
        // bean, so the id belongs to the row that was tapped.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //详情
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",mDatas.get(position).getGoods_id());
                //判断是商城还是分销商品，true是分销，false是商城
                intent.putExtra("is_Distribution",true);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        holder.setOnClickListener(R.id.btn_check_inventory_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyInventoryDetailActivity.class);
                // Unlike the row listener, this one captures the bean bound into this holder, so
                // the id is the one of the row the button sits in.
                intent.putExtra("goods_id", bean.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

}
