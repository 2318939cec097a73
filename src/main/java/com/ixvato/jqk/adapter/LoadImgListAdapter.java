/*
 * Lists image entries as thumbnails and reports a tap on any thumbnail as its adapter position.
 * Data arrives through setData, which replaces the list and redraws. Each bind copies the
 * adapter's listener into the holder and loads the entry's url with Glide, cropped to fill and
 * without the fade animation.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.LoadImgBean;
import com.ixvato.jqk.listener.OnItemClickListener;

import java.util.List;

public class LoadImgListAdapter extends RecyclerView.Adapter<LoadImgListAdapter.ViewHolders> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<LoadImgBean> loadImgList;

    private OnItemClickListener onItemClickListener;


    public LoadImgListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list is null until setData, so the count is zero and no bind reads it.
        return loadImgList != null ? loadImgList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {
        // Copied on each bind so a recycled holder uses the listener set most recently.
        holder.mOnItemClickListener = onItemClickListener;

        String url = loadImgList.get(position).getImgUrl();
        // An empty url skips the load, so the image view keeps whatever it last showed.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.imageView);
        }
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.rlv_item_load_img, parent, false);
        return new ViewHolders(v);
    }

    public void setData(List<LoadImgBean> loadImgList) {
        // Kept by reference; later edits the caller makes to this list show only after another
        // notify.
        this.loadImgList = loadImgList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolders extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private OnItemClickListener mOnItemClickListener;

        public ViewHolders(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_add_photo);

            // The click listener is made once per holder and reads mOnItemClickListener at click
            // time, so a listener assigned in a later bind takes effect without rewiring.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
