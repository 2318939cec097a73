/*
 * Binds each first-level partner row and opens LowerOrderInventoryActivity for that partner when
 * tapped. All data comes from the bean of the current bind.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.LowerOrderInventoryActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.PartnerJuniorsFirstBean;
import com.ixvato.jqk.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 一阶合伙人：头像、名称、级别、手机号、加入时间
 */
public class SubordinatePartnerAdapter extends CommonAdapter<PartnerJuniorsFirstBean.ListBean.DataBeanX> {
    public SubordinatePartnerAdapter(Context context, int layoutId, List<PartnerJuniorsFirstBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PartnerJuniorsFirstBean.ListBean.DataBeanX dataBean, int position) {
        // Disk caching is off for avatars, so a changed headimg at the same URL is picked up once
        // the memory cache no longer holds it. zhi_logo_new covers loading and failures.
        Glide.with(mContext)
                .load(dataBean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_headview));
        holder.setText(R.id.tv_name, dataBean.getUsername());
        holder.setText(R.id.tv_level, dataBean.getLevel_name());
        holder.setText(R.id.tv_phone, dataBean.getPhone());
        holder.setText(R.id.tv_time, VeDate.getStrTime(dataBean.getCreated_at()));
        // A partner's row opens that partner's stock.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The partner's id goes out as user_id. The listener is set again on each bind, so
                // a recycled row never opens the previous partner.
                mContext.startActivity(new Intent(mContext, LowerOrderInventoryActivity.class).putExtra("user_id", dataBean.getId()));
            }
        });
    }
}
