/*
 * Binds system notices the way StoreMsgAdapter binds messages, reusing the rlv_item_msg layout but
 * hiding its content view. Each row shows only the title and the time from created_at formatted by
 * VeDate.getStrTime. Data arrives through setData, and taps go by position to the listener set
 * with setOnItemClickListener.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.StoreMsgBean;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.util.VeDate;

import java.util.List;

/**
 * System notices: title and date per row (the body opens on tap). Taps are reported by adapter position.
 */
public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<StoreMsgBean.ListBean.DataBean> mNoticeList;
    private OnItemClickListener onItemClickListener;

    public SystemNoticeAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An unset or null list gives zero rows, so onBindViewHolder is never called without data.
        return mNoticeList != null ? mNoticeList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.rlv_item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreMsgBean.ListBean.DataBean bean = mNoticeList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(VeDate.getStrTime(bean.getCreated_at()));
    }

    public void setData(List<StoreMsgBean.ListBean.DataBean> noticeList) {
        // Keeps the given list itself and redraws all rows. Later changes to that list show only
        // after another notify.
        mNoticeList = noticeList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;
        private TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_msg_title);
            // Hidden once, when the holder is made. Holders come only from this adapter, so no
            // bind needs to hide it again.
            itemView.findViewById(R.id.tv_msg_content).setVisibility(View.GONE);
            tvTime = itemView.findViewById(R.id.tv_msg_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position may be RecyclerView.NO_POSITION while a layout change is pending;
                // it is not filtered here.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
