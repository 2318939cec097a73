/*
 * Shows each uploaded material with its text and a three-column grid of its pictures. The two row
 * buttons become UploadMaterialEvent posts on the default EventBus, carrying the row position, the
 * type set by setType, the bean and a label. Receivers tell the actions apart by that label, 一键转发
 * or 重新编辑. Picture taps open BigPicpPreviewActivity with the whole picture list and the tapped
 * index.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.BigPicpPreviewActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.UploadMaterialListBean;
import com.ixvato.jqk.eventbus.UploadMaterialEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的素材: text and pictures of each material, with 一键转发 and 重新编辑 posted as
 * UploadMaterialEvent for the tab given by setType.
 */
public class UploadMaterialAdapter extends CommonAdapter<UploadMaterialListBean.ListBean.DataBean> {

    /**
     * 0 until setType is called. It is read when a button is tapped, not when the row is bound, so
     * a later setType also applies to rows already shown.
     */
    private int type;

    public UploadMaterialAdapter(Context context, int layoutId, List<UploadMaterialListBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final UploadMaterialListBean.ListBean.DataBean dataBean, final int position) {
        holder.setText(R.id.tv_friend_circle_content, dataBean.getContent());
        final List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
        RecyclerView picRecyclerView = holder.getView(R.id.rlv_friend_circle_pic);
        picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A fresh picture adapter is built on every bind over this material's imgs, so a recycled
        // row never shows another material's pictures.
        CommonAdapter<UploadMaterialListBean.ListBean.DataBean.ImgsBean> picAdapter =
                new CommonAdapter<UploadMaterialListBean.ListBean.DataBean.ImgsBean>(mContext, R.layout.rlv_item_friend_circle_pic, imgs) {
                    @Override
                    protected void convert(ViewHolder picHolder, UploadMaterialListBean.ListBean.DataBean.ImgsBean imgsBean, int picPosition) {
                        Glide.with(mContext).load(imgsBean.getPath()).into((ImageView) picHolder.getView(R.id.img_friend_circle_pic));
                    }
                };
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int picPosition) {
                // The cast requires the list from getImgs to be Serializable. The list holds
                // ImgsBean objects rather than strings, and type 3 goes with it, whereas
                // ReasonImagesAdapter sends strings with type 2.
                mContext.startActivity(new Intent(mContext, BigPicpPreviewActivity.class)
                        .putExtra("picStrList", (Serializable) imgs)
                        .putExtra("position", picPosition)
                        .putExtra("type", 3));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int picPosition) {
                return false;
            }
        });
        picRecyclerView.setAdapter(picAdapter);

        // Made visible on every bind, so no holder ever shows a row without 重新编辑.
        holder.setVisible(R.id.tv_friend_circle_edit, true);
        holder.setOnClickListener(R.id.tv_friend_circle_forwarding, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UploadMaterialEvent(position, type, dataBean, "一键转发"));
            }
        });
        holder.setOnClickListener(R.id.tv_friend_circle_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UploadMaterialEvent(position, type, dataBean, "重新编辑"));
            }
        });
    }
}
