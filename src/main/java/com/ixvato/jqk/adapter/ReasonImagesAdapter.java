/*
 * Shows each picture URL of a pick-up application in iv_image. A tap opens BigPicpPreviewActivity
 * with the whole list, the tapped index and type 2, so the preview starts at that picture and can
 * move through the rest.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.BigPicpPreviewActivity;
import com.ixvato.jqk.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提申请图片: a tap opens the pictures in the big-picture preview at that picture.
 */
public class ReasonImagesAdapter extends CommonAdapter<String> {

    public ReasonImagesAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String url, final int position) {
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_image));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDatas is copied into a new ArrayList so the extra goes in as a Serializable
                // list of strings. position is the index at bind time; for example, tapping the
                // third picture passes 2.
                mContext.startActivity(new Intent(mContext, BigPicpPreviewActivity.class)
                        .putExtra("picStrList", new ArrayList<>(mDatas))
                        .putExtra("position", position)
                        .putExtra("type", 2));
            }
        });
    }
}
