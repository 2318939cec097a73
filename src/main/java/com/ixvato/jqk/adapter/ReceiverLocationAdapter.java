/*
 * Lists receiver addresses and turns every row action into one DefaultEditDeletAddressEvent on the
 * default EventBus. The event carries the address bean, an action type and the row index; the
 * adapter itself changes no data. All four paths go through post, which looks the bean up again in
 * mDatas by position. The list must therefore still hold that index when the tap arrives.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.R;
import com.ixvato.jqk.eventbus.DefaultEditDeletAddressEvent;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Receiver addresses. Row actions are posted as DefaultEditDeletAddressEvent for
 * LocationManageActivity: 0 set default, 1 edit, 2 delete, 3 pick (a tap on the row).
 */
public class ReceiverLocationAdapter extends CommonAdapter<LocationManage.ListBean> {

    public ReceiverLocationAdapter(Context context, int layoutId, List<LocationManage.ListBean> datas) {
        super(context, layoutId, datas);
        // The row tap is registered once here rather than in convert. onItemLongClick returns
        // false so long presses are not consumed.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                post(3, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /** The caller builds this adapter even when the server sent no list. */
    @Override
    public int getItemCount() {
        // With a null list no rows exist, so convert and post are never reached without data.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    protected void convert(ViewHolder holder, LocationManage.ListBean bean, final int position) {
        holder.setText(R.id.tv_name, bean.getConsignee());
        holder.setText(R.id.tv_phone, bean.getPhone());
        // Addresses abroad (country other than 1) carry no province, city or district.
        if (bean.getCountry() == 1) {
            // For country 1 the parts are joined with no separators: province A, city B, no
            // district and address C give ABC. A null district becomes an empty string, while a
            // null province or city would appear as the text null.
            holder.setText(R.id.tv_address, bean.getProvince() + bean.getCity()
                    + (bean.getDistrict() == null ? "" : bean.getDistrict()) + bean.getAddress());
        } else {
            holder.setText(R.id.tv_address, bean.getAddress());
        }
        boolean isDefault = bean.getIs_default() == 1;
        holder.setImageResource(R.id.iv_default, isDefault ? R.mipmap.selected : R.mipmap.unselected);
        holder.setText(R.id.tv_default, isDefault ? "默认地址" : "设为默认");
        // Passing null for the default row clears any listener left on a recycled holder, so
        // tapping the current default posts nothing.
        holder.setOnClickListener(R.id.llt_default, isDefault ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(0, position);
            }
        });
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(1, position);
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(2, position);
            }
        });
    }

    private void post(int type, int position) {
        EventBus.getDefault().post(new DefaultEditDeletAddressEvent(mDatas.get(position), type, position));
    }
}
