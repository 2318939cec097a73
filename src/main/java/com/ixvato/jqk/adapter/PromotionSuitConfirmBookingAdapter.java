/*
 * Display-only binding of the goods in a promotion package being confirmed. Each row shows the
 * name, the sale price through PriceSubstringUtil.fenToYuan behind ¥, the quantity and the cover,
 * with zhi_logo_new while loading or on failure. No click handling is set, so rows do not react to
 * taps.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ConfirmBookingPromotionBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 确认进货: the goods of the promotion package.
 */
public class PromotionSuitConfirmBookingAdapter extends CommonAdapter<ConfirmBookingPromotionBean.ListBean> {

    public PromotionSuitConfirmBookingAdapter(Context context, int layoutId, List<ConfirmBookingPromotionBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmBookingPromotionBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_title, listBean.getName());
        holder.setText(R.id.tv_price, "¥" + PriceSubstringUtil.fenToYuan(listBean.getSale_price()));
        // A count of 3 shows as x3; the value is concatenated as it comes, with no check or
        // formatting.
        holder.setText(R.id.tv_count, "x" + listBean.getNum());
        Glide.with(mContext)
                .load(listBean.getCover())
                .centerCrop()
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
    }
}
