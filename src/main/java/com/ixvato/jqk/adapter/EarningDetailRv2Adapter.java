/*
 * Binds one profit entry inside a month group: its description, its money value converted by
 * fenToYuan and shown as an amount, and its creation time formatted by VeDate.getStrTime.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ProfitDetailBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EarningDetailRv2Adapter extends CommonAdapter<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> {

    public EarningDetailRv2Adapter(Context context, int layoutId, List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_content, listBean.getContent());
        // Entries always show as gains.
        holder.setText(R.id.tv_amount, "+" + PriceSubstringUtil.fenToYuan(listBean.getMoney()));
        // Uses the same orange that EarningDetailRvAdapter uses for entries with is_plus equal to
        // 1.
        holder.setTextColor(R.id.tv_amount, Color.parseColor("#e9712e"));
        holder.setText(R.id.tv_time, VeDate.getStrTime(listBean.getCreated_at()));
        // The shared row layout has a balance view that EarningDetailRvAdapter fills. This adapter
        // sets no balance, so it hides that view.
        holder.setVisible(R.id.tv_after_amount, false);
    }
}
