/*
 * Loads each image path of a friend-circle material into its grid cell with Glide. It keeps
 * Glide's default caching and sets no placeholder or error image. The order and points adapters
 * differ: they turn off the disk cache and show the logo mipmap instead.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.FriendCircleMaterBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FriendCircleItemAdapter extends CommonAdapter<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> {
    public FriendCircleItemAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMaterBean.ListBean.DataBean.ImgsBean imgsBean, int position) {
        ImageView imageView = holder.getView(R.id.img_friend_circle_pic);
        Glide.with(mContext)
                .load(imgsBean.getPath())
                .into(imageView);
    }
}
