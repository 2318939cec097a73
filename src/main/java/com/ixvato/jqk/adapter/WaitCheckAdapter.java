/*
 * Renders each pending application as a row: Glide loads the avatar, and text views show the name,
 * level, phone and creation time. The pass and refuse buttons make no decision themselves. Each
 * posts a ReviewStatusEvent on the default EventBus with true or false and the row's DataBean, and
 * the registered subscriber acts on it.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.eventbus.ReviewStatusEvent;
import com.ixvato.jqk.httplib.bean.PartnerCheckBean;
import com.ixvato.jqk.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 待审核的伙伴申请；通过/拒绝以 ReviewStatusEvent 交给 PartnerDetailActivity 确认
 */
public class WaitCheckAdapter extends CommonAdapter<PartnerCheckBean.ListBean.DataBean> {
    public WaitCheckAdapter(Context context, int layoutId, List<PartnerCheckBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PartnerCheckBean.ListBean.DataBean dataBean, int position) {
        // Disk caching is off, so the avatar is fetched again each time rather than read from
        // disk. The app logo shows while the avatar loads and also when the load fails.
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
        holder.setOnClickListener(R.id.tv_pass, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners capture the final dataBean, so the event carries the bound object
                // itself rather than a position that could shift after the list changes.
                EventBus.getDefault().post(new ReviewStatusEvent(true, dataBean));
            }
        });
        holder.setOnClickListener(R.id.tv_refuse, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ReviewStatusEvent(false, dataBean));
            }
        });
    }
}
