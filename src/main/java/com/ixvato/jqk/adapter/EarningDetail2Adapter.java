/*
 * Renders profit history grouped by month. Each row shows the group's date and holds a nested
 * vertical list of that month's entries, bound by EarningDetailRv2Adapter.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ProfitDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EarningDetail2Adapter extends CommonAdapter<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> {
    public EarningDetail2Adapter(Context context, int layoutId, List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProfitDetailBean.ListBeanXX.ListBeanX.DataBean dataBean, int position) {
        holder.setText(R.id.tv_month, dataBean.getDate());
        List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> list = dataBean.getList();
        RecyclerView rlv_rv = holder.getView(R.id.rlv_transation_record_detail);
        // A new layout manager and a new inner adapter are created on every bind. A recycled month
        // row therefore shows the current month's entries, not the list it held before.
        rlv_rv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_rv.setAdapter(new EarningDetailRv2Adapter(mContext, R.layout.rlv_item_earning_detail_rv, list));
    }
}
