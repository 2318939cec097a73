/*
 * Binds each member of a points list to a row. The avatar is loaded with Glide into civ_headview,
 * with the logo mipmap as placeholder and error image and no disk cache. The row also shows the
 * username and the monthly self points after a 积分： label.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.FirstScoreBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IntegralDetailAdapter extends CommonAdapter<FirstScoreBean.ListBean.DataBean> {
    public IntegralDetailAdapter(Context context, int layoutId, List<FirstScoreBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FirstScoreBean.ListBean.DataBean dataBean, int position) {
        Glide.with(mContext)
                .load(dataBean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁止glide缓存功能
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) (holder.getView(R.id.civ_headview)));
        holder.setText(R.id.tv_name,dataBean.getUsername());
        // The number follows the label directly, so 120 monthly self points reads as 积分：120.
        holder.setText(R.id.tv_integral,"积分："+dataBean.getSelf_integral_month());
    }
}
