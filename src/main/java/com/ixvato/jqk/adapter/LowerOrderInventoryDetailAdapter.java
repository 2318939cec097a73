/*
 * Binds each item of a lower-level member's inventory to a row with its cover, name and remaining
 * quantity.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.InventoryDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 下线库存详情
 */

public class LowerOrderInventoryDetailAdapter extends CommonAdapter<InventoryDetailBean.ListBean> {
    public LowerOrderInventoryDetailAdapter(Context context, int layoutId, List<InventoryDetailBean.ListBean> listBeans) {
        super(context, layoutId, listBeans);
    }

    @Override
    protected void convert(ViewHolder holder, InventoryDetailBean.ListBean bean, int position) {
        // Disk caching is off; the logo stands in while loading and when loading fails.
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_head_url));
        holder.setText(R.id.tv_name, bean.getName());
        // The count follows the label and an x, so a num of 5 ends in x5.
        holder.setText(R.id.tv_num, "剩余库存：x" + bean.getNum());


    }
}
