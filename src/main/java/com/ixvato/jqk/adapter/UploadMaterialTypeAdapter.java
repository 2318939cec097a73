/*
 * Fills each category row with the category's name and gives the row a click listener that posts
 * an UploadMaterialTypeEvent with the name and id on the default EventBus. Whichever subscriber is
 * registered gets the choice, so the adapter needs no reference to its owner.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.view.View;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.eventbus.UploadMaterialTypeEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 素材分类: a tap posts the chosen category.
 */
public class UploadMaterialTypeAdapter extends CommonAdapter<FriendCircleMaterialTopBean.ListBean> {

    public UploadMaterialTypeAdapter(Context context, int layoutId, List<FriendCircleMaterialTopBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FriendCircleMaterialTopBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_type_name, listBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final listBean of this bind, and each bind replaces
                // the row's listener, so a recycled row reports the category it was last bound to.
                EventBus.getDefault().post(new UploadMaterialTypeEvent(listBean.getName(), listBean.getId()));
            }
        });
    }
}
