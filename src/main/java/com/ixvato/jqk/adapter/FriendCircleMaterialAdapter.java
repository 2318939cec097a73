/*
 * Binds each friend-circle material post: its text, plus a three-column grid of its images served
 * by FriendCircleItemAdapter. Tapping an image opens BigPicpPreviewActivity with the whole image
 * list and the tapped index. Tapping the forwarding link posts an AKeyForwardEvent on the default
 * EventBus with the post's row position, the adapter's type and the post. The forwarding work is
 * left to whatever subscribes.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.BigPicpPreviewActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.FriendCircleMaterBean;
import com.ixvato.jqk.eventbus.AKeyForwardEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendCircleMaterialAdapter extends CommonAdapter<FriendCircleMaterBean.ListBean.DataBean> {
    /**
     * Stays 0 until setType is called. It is read when the forward click happens, not when the row
     * is bound, so a later setType still reaches forward events from rows bound earlier.
     */
    private int type;

    public FriendCircleMaterialAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FriendCircleMaterBean.ListBean.DataBean dataBean, final int position) {
        holder.setText(R.id.tv_friend_circle_content, dataBean.getContent());
        RecyclerView rlv_rv = holder.getView(R.id.rlv_friend_circle_pic);
        final List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
        rlv_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        FriendCircleItemAdapter adapter = new FriendCircleItemAdapter(mContext, R.layout.rlv_item_friend_circle_pic, imgs);
        rlv_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, BigPicpPreviewActivity.class);
                intent.putExtra("picStrList", (Serializable) imgs);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        holder.setOnClickListener(R.id.tv_friend_circle_forwarding, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch only ever sees tv_friend_circle_forwarding, because that is the one
                // view this listener is set on.
                switch (view.getId()) {
                    case R.id.tv_friend_circle_forwarding:
                        EventBus.getDefault().post(new AKeyForwardEvent(position,type, dataBean));
                        break;
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
