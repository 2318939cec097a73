/*
 * Shows stock items with cover, name and remaining num, each with a selection toggle. Tapping the
 * select area flips the item's selected flag and updates its label and check icon. Items with num
 * 0 can't be selected and show a toast instead. After every tap the list is redrawn and the whole
 * data list goes to the callback, so the host can read the selected flags from it.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MyStocksDetailBean;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DeliverGoodsAdapter extends CommonAdapter<MyStocksDetailBean.ListBean.DataBean> {

    private IProductSelectCallback iProductSelectCallback;
    private boolean  isSelected=false;
    public DeliverGoodsAdapter(Context context, int layoutId, List<MyStocksDetailBean.ListBean.DataBean> datas, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.iProductSelectCallback=iProductSelectCallback;
    }

    @Override
    protected void convert(ViewHolder holder, MyStocksDetailBean.ListBean.DataBean item, int position) {
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)   //设置占位图
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title,item.getGoods_name());
        holder.setText(R.id.tv_residue,item.getNum()+"");
        // The label and icon come from the item's own flag on every bind, so recycled rows show
        // the right state.
        if (item.isSelected()){
            holder.setText(R.id.tv_select,"已选中");
            holder.setVisible(R.id.iv_select,true);
        }else {
            holder.setText(R.id.tv_select,"选择");
            holder.setVisible(R.id.iv_select,false);
        }
        holder.setOnClickListener(R.id.rlt_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSelected=!isSelected;
                MLog.e("position",position);
                // An item with zero stock keeps its current flag; only a toast is shown.
                if (item.getNum() != 0) {
                    if (!item.isSelected()){
                        holder.setText(R.id.tv_select,"已选中");
                        holder.setVisible(R.id.iv_select,true);
                        item.setSelected(true);
                    }else {
                        holder.setText(R.id.tv_select,"选择");
                        holder.setVisible(R.id.iv_select,false);
                        item.setSelected(false);
                    }


                }else {
                    Util.showTextToast(App.INSTANCE,"库存不足");
                }
                // Runs even when the item was out of stock, so the host gets the list after every
                // tap.
                notifyDataSetChanged();
                iProductSelectCallback.update(mDatas);
            }
        });

    }

    public interface IProductSelectCallback {
        void update(List<MyStocksDetailBean.ListBean.DataBean> datas);
    }
}
