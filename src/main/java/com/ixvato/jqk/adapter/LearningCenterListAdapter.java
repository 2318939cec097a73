/*
 * Shows learning-center entries as a list of titles and reports taps back as adapter positions.
 * The caller supplies entries through setData, which swaps the list and redraws. Each bind hands
 * the current listener to the holder, so a listener set after binding reaches a row only once it
 * is bound again. Taps on the row container go through the holder to that listener with the
 * holder's current adapter position.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.StoreGoodsBean;
import com.ixvato.jqk.listener.OnItemClickListener;

import java.util.List;

public class LearningCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;
    private List<StoreGoodsBean.ListBean.DataBeanX> mEntryList;

    public LearningCenterListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as empty, so no bind or view-type call
        // reads it.
        return mEntryList != null ? mEntryList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position inside the list gets a view type equal to the position, so a holder is
        // reused only for the same row; row 3, for example, always has type 3.
        if (position >= mEntryList.size()) {
            return -1;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoreGoodsBean.ListBean.DataBeanX entry = mEntryList.get(position);
        ViewHolder itemViewHolder = (ViewHolder) holder;
        itemViewHolder.setData(entry);
        // Setting this on every bind keeps recycled holders in step with the latest listener given
        // to setOnItemClickListener.
        itemViewHolder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.rlv_item_learning_center_list, parent, false);
        return new ViewHolder(v);
    }

    public void setData(List<StoreGoodsBean.ListBean.DataBeanX> entryList) {
        // The list is kept by reference, so later changes the caller makes to it show only after
        // another notify.
        mEntryList = entryList;
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvDescribe;
        private RelativeLayout rltGoodsList;

        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDescribe = itemView.findViewById(R.id.tv_learning_center_item);
            rltGoodsList = itemView.findViewById(R.id.rlt_learning_center_item);
            rltGoodsList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and that
                // value is passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setData(StoreGoodsBean.ListBean.DataBeanX entry) {
            String describe = entry.getTitle();
            // An empty or null title leaves the text view showing what it had before.
            if (!TextUtils.isEmpty(describe)) {
                tvDescribe.setText(describe);
            }
        }
    }
}
