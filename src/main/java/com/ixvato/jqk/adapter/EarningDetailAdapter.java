/*
 * Renders trading records grouped by month. Each row shows the group's date and holds a nested
 * vertical list of that month's entries, bound by EarningDetailRvAdapter, which adds the sign,
 * color and balance.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.TradingRecordbean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EarningDetailAdapter extends CommonAdapter<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> {
    public EarningDetailAdapter(Context context, int layoutId, List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TradingRecordbean.ListBeanXX.ListBeanX.DataBean dataBean, int position) {
        holder.setText(R.id.tv_month, dataBean.getDate());
        List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> list = dataBean.getList();
        RecyclerView rlv_rv = holder.getView(R.id.rlv_transation_record_detail);
        // The layout manager and the adapter are rebuilt on each bind, replacing what a recycled
        // row held. The inner rows use the rlv_item_earning_detail_rv layout, which the profit
        // list shares.
        rlv_rv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_rv.setAdapter(new EarningDetailRvAdapter(mContext, R.layout.rlv_item_earning_detail_rv, list));
    }
}
