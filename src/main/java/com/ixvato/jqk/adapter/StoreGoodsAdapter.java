/*
 * Shows store goods as fixed-width cards, each with a cover, a name and a "销售价：¥" price line.
 * onCreateViewHolder sizes every inflated card to half the parent's width less a margin, and
 * setData replaces the list and refreshes. Binding copies the adapter's OnItemClickListener into
 * the holder, and a tap on the card's llt_goods_list layout reports the holder's adapter position
 * through it.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ShopGoods;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.util.Util;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so counting works before setData; after setData it is the caller's
     * list itself.
     */
    private List<ShopGoods.ListBean.DataBean> mStoreGoodsBeanList = new ArrayList<>();

    public StoreGoodsAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mStoreGoodsBeanList.size() == 0 ? 0 : mStoreGoodsBeanList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ShopGoods.ListBean.DataBean storeGoodsBean = mStoreGoodsBeanList.get(position);
        // A null entry skips setData, leaving the card's views as they were.
        if (storeGoodsBean != null) {
            holder.setData(storeGoodsBean);
        }
        // Assigned on each bind, even for null entries, so a listener set later reaches a card
        // only after it is rebound.
        holder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view layout params, so
        // getLayoutParams below is non-null.
        View view = layoutInflater.inflate(R.layout.rlv_item_store_goods, parent, false);
        // Passing 0 for both specs measures the view unconstrained; only the parent's measured
        // width feeds the line below.
        view.measure(0, 0);
        // Width is half of what remains after subtracting Util.dip2px(context, 30) from the
        // parent's measured width. For a 1080 px parent and a dip2px result of 90, each card is
        // (1080 - 90) / 2 = 495 px, and integer division drops any odd pixel.
        view.getLayoutParams().width = (parent.getMeasuredWidth() - Util.dip2px(context, 10 * 3)) / 2;
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ImageView mImageView;
        private TextView tvDescribe;
        private TextView tvPrice;
        private LinearLayout lltGoodsList;

        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.iv_store_goods);
            tvDescribe = view.findViewById(R.id.tv_store_goods_description);
            tvPrice = view.findViewById(R.id.tv_goods_price);
            lltGoodsList = view.findViewById(R.id.llt_goods_list);
            lltGoodsList.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setData(ShopGoods.ListBean.DataBean dataBean) {
            Glide.with(context).load(dataBean.getCover())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.zhi_logo_new)
                    .error(R.mipmap.zhi_logo_new)
                    .into(mImageView);
            tvDescribe.setText(dataBean.getName());
            tvPrice.setText("销售价：¥" + PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The previously held list is emptied in place before a different one replaces it, so a list
     * passed to an earlier call is left empty unless the same list is passed again.
     */
    public void setData(List<ShopGoods.ListBean.DataBean> storeGoodsBeans){
        if (mStoreGoodsBeanList!= null && mStoreGoodsBeanList != storeGoodsBeans){
            mStoreGoodsBeanList.clear();
        }
        this.mStoreGoodsBeanList = storeGoodsBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
    }
}
