/*
 * Binds each goods item of a promotion kit's detail with its name, its sale price via
 * PriceSubstringUtil.fenToYuan behind ¥, and its cover. Only the picture is clickable, and it
 * opens LookPictureDetailActivity for that picture. The listener closes over the bean of the
 * current bind, so a recycled holder always opens its own item.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.LookPictureDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.PromotionSuitDetailBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 促销套装详情的商品: a tap on the picture shows it full screen.
 */
public class PromotionSuitDetailAdapter extends CommonAdapter<PromotionSuitDetailBean.ListBean> {

    public PromotionSuitDetailAdapter(Context context, int layoutId, List<PromotionSuitDetailBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PromotionSuitDetailBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_title, listBean.getName());
        holder.setText(R.id.tv_price, "¥" + PriceSubstringUtil.fenToYuan(listBean.getSale_price()));
        Glide.with(mContext)
                .load(listBean.getCover())
                .centerCrop()
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        // Only iv_goods gets a listener, so taps elsewhere on the row do nothing. The extra named
        // good_id carries the cover URL, the same value Glide loads above, not an id of the goods.
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LookPictureDetailActivity.class)
                        .putExtra("good_id", listBean.getCover()));
            }
        });
    }
}
