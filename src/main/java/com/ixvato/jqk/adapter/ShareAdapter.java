/*
 * Feeds a RecyclerView of share choices, one rlv_item_share row per ShareTypeInfo, each showing a
 * name and an image resource. setData swaps in the list and refreshes. Binding hands each holder
 * the adapter's current OnItemClickListener, and a tap on the row layout reports the holder's
 * adapter position through it.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.ShareTypeInfo;
import com.ixvato.jqk.listener.OnItemClickListener;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Held by reference as passed to setData and null until then. getItemCount turns null into
     * zero rows, so onBindViewHolder is not reached without a list.
     */
    private List<ShareTypeInfo> shareDataList;

    public ShareAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return shareDataList != null ? shareDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setShaerData(shareDataList.get(position));
        // Copied on every bind, so a listener set later reaches a holder only when that holder is
        // bound again.
        holder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_share, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<ShareTypeInfo> shareDataList) {
        this.shareDataList = shareDataList;
        notifyDataSetChanged();

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout shareLayout;
        private ImageView shareImg;
        private TextView sgareTv;

        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View view) {
            super(view);
            shareLayout = view.findViewById(R.id.layout_rlv_item_share);
            shareImg = view.findViewById(R.id.img_rlv_item_share);
            sgareTv = view.findViewById(R.id.tv_rlv_item_share);
        }

        /**
         * Reports getAdapterPosition, the row's current place in the adapter, rather than the
         * position it was bound at.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setShaerData(ShareTypeInfo shareTypeInfo) {
            shareLayout.setOnClickListener(this);
            String shareTxt = shareTypeInfo.getName();
            // The name is written only when it is non-empty; otherwise the text view is left
            // untouched.
            if (!TextUtils.isEmpty(shareTxt)) {
                sgareTv.setText(shareTxt);
            }
            shareImg.setImageResource(shareTypeInfo.getTypeImgId());
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
