/*
 * Shows article-promotion entries in a RecyclerView, each row with cover, title, creation time and
 * view count, and reports taps by adapter position to an OnItemClickListener. setData keeps a
 * reference to the caller's list rather than a copy. defaultSort and browseSort reorder that same
 * list through sort. Every change ends in notifyDataSetChanged, so rows rebind in the new order.
 * Before setData the list is null: the count is zero and the sorts do nothing.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.ArticlePromoteBean;
import com.ixvato.jqk.util.VeDate;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文章推广列表. The sorts reorder the caller's own list, so a clicked position indexes that list.
 */
public class ArticlePromoteAdapter extends RecyclerView.Adapter<ArticlePromoteAdapter.ViewHolders> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ArticlePromoteBean.ListBean.DataBean> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ArticlePromoteAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<ArticlePromoteBean.ListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //默认排序：最新发布在前
    public void defaultSort() {
        sort(new Comparator<ArticlePromoteBean.ListBean.DataBean>() {
            @Override
            public int compare(ArticlePromoteBean.ListBean.DataBean a, ArticlePromoteBean.ListBean.DataBean b) {
                // Descending by id. With a.id 3 and b.id 7 the result is 4, which is positive, so
                // a sorts after b and id 7 comes first.
                return b.getId() - a.getId();
            }
        });
    }

    //按浏览量排序
    public void browseSort() {
        sort(new Comparator<ArticlePromoteBean.ListBean.DataBean>() {
            @Override
            public int compare(ArticlePromoteBean.ListBean.DataBean a, ArticlePromoteBean.ListBean.DataBean b) {
                // Descending by views, with ties broken by descending id. Views 4 and 9 put the 9
                // first whatever the ids are. Views 10 and 10 with ids 2 and 5 fall through to the
                // id rule and put 5 first.
                return b.getViews() != a.getViews() ? b.getViews() - a.getViews() : b.getId() - a.getId();
            }
        });
    }

    private void sort(Comparator<ArticlePromoteBean.ListBean.DataBean> comparator) {
        // A null list means setData has not run yet, so there is nothing to sort or refresh.
        // Collections.sort is stable, so items with equal keys keep their previous relative order.
        if (data != null) {
            Collections.sort(data, comparator);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData supplies a list, so no row is bound against a null list.
        return data != null ? data.size() : 0;
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolders(layoutInflater.inflate(R.layout.rlv_item_article_promote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {
        // The position indexes the list directly, so after a sort the same position maps to
        // whichever item now sits there.
        ArticlePromoteBean.ListBean.DataBean dataBean = data.get(position);
        holder.titleText.setText(dataBean.getTitle());
        holder.timeText.setText(VeDate.getStrTime(dataBean.getCreated_at()));
        holder.viewsText.setText("浏览量 " + dataBean.getViews());
        // Glide centre-crops the cover and shows the app logo both while loading and when the load
        // fails.
        Glide.with(context)
                .load(dataBean.getCover())
                .centerCrop()
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(holder.coverImage);
    }

    public class ViewHolders extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView titleText;
        private TextView timeText;
        private TextView viewsText;

        public ViewHolders(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            viewsText = itemView.findViewById(R.id.tv_views);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so it reflects any sort
                    // done since the row was bound. NO_POSITION during a pending layout change is
                    // ignored.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }
}
