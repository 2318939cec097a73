/*
 * Binds each lower-level member's stock row to an avatar image and a name, with a button that
 * opens the lower-level inventory detail screen. The intent carries no extras, so the detail
 * screen receives nothing from the tapped row.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.LowerOrderInventoryDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.InventoryDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 代理-下线库存
 */

public class LowerOrderInventoryAdapter extends CommonAdapter<InventoryDetailBean.ListBean> {
    public LowerOrderInventoryAdapter(Context context, int layoutId, List<InventoryDetailBean.ListBean> listBeans) {
        super(context, layoutId, listBeans);
    }

    @Override
    protected void convert(ViewHolder holder, InventoryDetailBean.ListBean bean, int position) {
        // Covers load without disk caching; the logo shows while loading and when the load fails.
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_head_url));
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_name, bean.getName());
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row.
        holder.setOnClickListener(R.id.tv_check_inventory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LowerOrderInventoryDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}
