/*
 * Binds one trading entry inside a month group: its description, an amount whose sign and color
 * depend on is_plus, its creation time formatted by VeDate.getStrTime, and the balance after the
 * entry with a 余额：¥ prefix.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.TradingRecordbean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EarningDetailRvAdapter extends CommonAdapter<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> {
    public EarningDetailRvAdapter(Context context, int layoutId, List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_content, listBean.getContent());
        // An is_plus of 1 gives a "+" amount in orange, and 0 gives a "-" amount in red. Any other
        // value sets neither, so a recycled row keeps the previous entry's amount text and color
        // while the time and balance still update.
        if (listBean.getIs_plus() == 1) {
            holder.setText(R.id.tv_amount, "+" + PriceSubstringUtil.fenToYuan(listBean.getAmount()));
            holder.setTextColor(R.id.tv_amount, Color.parseColor("#e9712e"));
        } else if (listBean.getIs_plus() == 0) {
            holder.setText(R.id.tv_amount, "-" + PriceSubstringUtil.fenToYuan(listBean.getAmount()));
            holder.setTextColor(R.id.tv_amount, Color.RED);
        }
        holder.setText(R.id.tv_time, VeDate.getStrTime(listBean.getCreated_at()));
        // The balance goes through the same fenToYuan conversion as the amount.
        holder.setText(R.id.tv_after_amount, "余额：¥" + PriceSubstringUtil.fenToYuan(listBean.getAfter_amount()));
    }
}
