/*
 * Binds each picture material to a tile with its name and an image loaded by Glide, using the logo
 * as placeholder and error image. A tap starts PicturePopularizeActivity with the picture's id
 * under "id" and its name under "imgName".
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.PicturePopularizeActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.PictureMaterialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 图片素材: a tap opens the picture's promotion page.
 */
public class PictureMaterialAdapter extends CommonAdapter<PictureMaterialBean.ListBean.DataBean> {

    public PictureMaterialAdapter(Context context, int layoutId, List<PictureMaterialBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PictureMaterialBean.ListBean.DataBean dataBean, int position) {
        holder.setText(R.id.tv_name, dataBean.getName());
        Glide.with(mContext)
                .load(dataBean.getImg())
                .centerCrop()
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_picture));
        // The click listener is replaced on every bind, so a recycled tile opens the picture it
        // now shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PicturePopularizeActivity.class)
                        .putExtra("id", dataBean.getId())
                        .putExtra("imgName", dataBean.getName()));
            }
        });
    }
}
