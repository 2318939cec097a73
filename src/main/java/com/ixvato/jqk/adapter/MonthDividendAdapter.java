/*
 * Shows one row per month with the dividend amount and, when the bean's open flag is set, a detail
 * block with that month's personal, first-tier and second-tier integrals. The adapter only reads
 * isOpen and never changes it. A tap passes the position and row view to OnItemViewClickListener,
 * so the listener must flip the flag and notify the adapter for the row to expand or collapse.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.MonthDividendBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.listener.OnItemViewClickListener;

import java.util.List;

/**
 * 月度分红记录：月份、分红金额，展开后显示当月积分
 */
public class MonthDividendAdapter extends RecyclerView.Adapter<MonthDividendAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<MonthDividendBean.ListBean.DataBean> mData;
    private OnItemViewClickListener onItemClickListener;

    public MonthDividendAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<MonthDividendBean.ListBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.rlv_item_month_dividend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MonthDividendBean.ListBean.DataBean dataBean = mData.get(position);
        holder.tvMonth.setText(dataBean.getMonth());
        // The amount goes through fenToYuan and gets a ¥ prefix.
        holder.tvMoney.setText("¥" + PriceSubstringUtil.fenToYuan(dataBean.getMoney()));
        // The three integral lines are joined with newlines into one TextView.
        holder.tvDetail.setText("个人积分：" + dataBean.getSelf_integral_month()
                + "\n一阶积分：" + dataBean.getFirst_integral_month()
                + "\n二阶积分：" + dataBean.getSecond_integral_month());
        // Visibility and arrow rotation are set from isOpen on every bind, so a recycled row never
        // keeps another month's expanded state. When open, the arrow turns 180 degrees.
        holder.tvDetail.setVisibility(dataBean.isOpen() ? View.VISIBLE : View.GONE);
        holder.imgDropDown.setRotation(dataBean.isOpen() ? 180 : 0);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvMonth;
        private TextView tvMoney;
        private TextView tvDetail;
        private ImageView imgDropDown;

        ViewHolder(View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            imgDropDown = itemView.findViewById(R.id.img_drop_down);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on a row whose position is not yet settled (NO_POSITION) are ignored.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(getAdapterPosition(), itemView);
            }
        }
    }
}
