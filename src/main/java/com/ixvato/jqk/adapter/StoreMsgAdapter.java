/*
 * Binds shop messages held in a list set through setData, inflating rlv_item_msg for every row.
 * Each row shows the title, the content and the time formatted by VeDate.getStrTime from
 * created_at. Each holder reports taps through the adapter's listener field, which is read at tap
 * time, so a listener set after rows exist still gets their taps.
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
 * Shop messages: title, text and time per row. Taps are reported by adapter position.
 */
public class StoreMsgAdapter extends RecyclerView.Adapter<StoreMsgAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<StoreMsgBean.ListBean.DataBean> mStoreMsgList;
    private OnItemClickListener onItemClickListener;

    public StoreMsgAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the adapter has no rows rather than failing.
        return mStoreMsgList != null ? mStoreMsgList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.rlv_item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreMsgBean.ListBean.DataBean bean = mStoreMsgList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(VeDate.getStrTime(bean.getCreated_at()));
    }

    public void setData(List<StoreMsgBean.ListBean.DataBean> storeMsgList) {
        // The caller's list is kept by reference, not copied. After changing it, the caller must
        // call setData or a notify method for the rows to follow.
        mStoreMsgList = storeMsgList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_msg_title);
            tvContent = itemView.findViewById(R.id.tv_msg_content);
            tvTime = itemView.findViewById(R.id.tv_msg_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while a
                // layout change is pending. It is passed on unchecked.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
