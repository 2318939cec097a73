/*
 * Fills the dividend summary row from a DividendBean.DataBean: the balance period, the monthly
 * self, first and second points, the settlement and payout times, the point differences, and a
 * director title chosen by level difference. Three click targets lead on from the row. The first
 * and second points each open IntegralDetailActivity with an "Integral" extra that names which
 * list to show. The history link opens MonthDividendActivity with no extras.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvato.jqk.IntegralDetailActivity;
import com.ixvato.jqk.MonthDividendActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.DividendBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DividendAdapter extends CommonAdapter<DividendBean.DataBean> {
    public DividendAdapter(Context context, int layoutId, List<DividendBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DividendBean.DataBean dataBean, int position) {
        // The three layouts follow the size of mDatas. An empty list shows only the no-data
        // layout, and a non-empty list shows the content and points layouts and hides the no-data
        // one.
        if(mDatas.size() == 0){
            holder.getView(R.id.layout_content).setVisibility(View.GONE);
            holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_jifen).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.layout_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
            holder.getView(R.id.layout_jifen).setVisibility(View.VISIBLE);
        }
        // The period is wrapped in parentheses, so a balance date value X is shown as "(X)".
        holder.setText(R.id.tv_time_period,"("+dataBean.getMonth_balance_date()+")");
        // Numeric fields have an empty string appended so they reach setText as a String.
        holder.setText(R.id.tv_self_score,dataBean.getSelf_integral_month()+"");
        holder.setText(R.id.tv_first_score,dataBean.getFirst_integral_month()+"");
        holder.setText(R.id.tv_second_score,dataBean.getSecond_integral_month()+"");
        // Puts both times on one line: the settlement time followed by 结算， and then the payout
        // time followed by 发放.
        holder.setText(R.id.tv_account_day,dataBean.getAccounts_time()+"结算，"+dataBean.getSend_time()+"发放");
        holder.setText(R.id.tv_seft_integral,dataBean.getSelf_integral_difference()+"");
        holder.setText(R.id.tv_humble_integral,dataBean.getFirst_integral_difference()+"");
        holder.setText(R.id.tv_two_interfaces_integral,dataBean.getSecond_integral_difference()+"");
        // Level differences 0 to 5 each map to one director title and show tv_level_content; for
        // example, 3 gives 翡翠董事. Any value above 5 shows the congratulation text and hides
        // tv_level_content. A negative value matches no branch, so a recycled view keeps the title
        // and visibility left by its previous bind.
        if(dataBean.getLevel_difference() == 0){
            holder.setText(R.id.tv_level,"水晶董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        }else if(dataBean.getLevel_difference() == 1){
            holder.setText(R.id.tv_level,"白银董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        }else if(dataBean.getLevel_difference() == 2){
            holder.setText(R.id.tv_level,"黄金董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        }else if(dataBean.getLevel_difference() == 3){
            holder.setText(R.id.tv_level,"翡翠董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        }else if(dataBean.getLevel_difference() == 4){
            holder.setText(R.id.tv_level,"铂金董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        }else if(dataBean.getLevel_difference() == 5){
            holder.setText(R.id.tv_level,"钻石董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        }else if(dataBean.getLevel_difference() > 5){
            holder.setText(R.id.tv_level,"恭喜您成为最高级别董事");
            holder.getView(R.id.tv_level_content).setVisibility(View.GONE);
        }
        // Both points entries open the same screen and differ only in the "Integral" extra:
        // "first" here and "second" for llt_tv_second_score.
        holder.setOnClickListener(R.id.llt_first_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                intent.putExtra("Integral","first");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.llt_tv_second_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                intent.putExtra("Integral","second");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.llt_dividend_history, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MonthDividendActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}
