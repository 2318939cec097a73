/*
 * Binds each line item of a delivery confirmation to a row that shows its name and cover image, an
 * editable quantity and the stock left over. The quantity changes through the plus and minus
 * buttons or by typing in the field. Each change updates the item's count and inventory and
 * reports the item to the host through IProductSelectCallback.update(item, false). Deleting a row
 * needs an address id set first through setData and a confirmation in a dialog. The row is then
 * removed from the list and reported with isDelete true.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.httplib.bean.ConfirmDeliverGoodsBean;
import com.ixvato.jqk.httplib.bean.DeliverGoodsExpressBean;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDeliveryAdapter extends CommonAdapter<ConfirmDeliverGoodsBean.ListBean> {
    private int layoutId;
    private List<ConfirmDeliverGoodsBean.ListBean> datas;
    private Context mContext;
    /**
     * Holds one request entry for the row being deleted; it is cleared and rebuilt on each delete.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> mGoodsBeanList =new ArrayList<>();
    private IProductSelectCallback iProductSelectCallback;
    /**
     * -1 means no address has been set through setData; deletion stays blocked until then.
     */
    private int addressId=-1;
    private CommonAlertDialog dialog;
    /**
     * Adapter position of the quantity field last touched; the field's click handler compares it
     * with its own row.
     */
    private int mTouchItemPosition = -1;

    public ConfirmDeliveryAdapter(Context context, int layoutId, List<ConfirmDeliverGoodsBean.ListBean> datas, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.mContext=context;
        this.layoutId=layoutId;
        this.datas=datas;
        this.iProductSelectCallback=iProductSelectCallback;

    }

    /**
     * Builds a request entry from the row's sku id and num, then removes the row from the list
     * handed to the constructor, redraws and reports the removed item with isDelete true.
     */
    private void initExpressData(int position) {
        mGoodsBeanList.clear();
        ConfirmDeliverGoodsBean.ListBean listBean = mDatas.get(position);
        DeliverGoodsExpressBean.GoodsBean requestbean = new DeliverGoodsExpressBean.GoodsBean(listBean.getSku_id(), listBean.getNum());
        mGoodsBeanList.add(requestbean);
        // With no address the method stops after building the entry, so the row stays in the list.
        if (addressId==-1||mGoodsBeanList.size()==0){
            return;
        }
        datas.remove(position);
        notifyDataSetChanged();
        iProductSelectCallback.update(listBean,true);

    }

    @Override
    protected void convert(ViewHolder holder, ConfirmDeliverGoodsBean.ListBean item, int position) {
        holder.setText(R.id.tv_title, item.getGoods_name());
        EditText view = holder.getView(R.id.et_buy_count);
        // A recycled row still carries the watcher of the item it showed before; it is removed so
        // the setText calls below and later edits don't write into that item.
        TextWatcher oldWatcher = (TextWatcher) view.getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        // A count of 0 means the item has never been set, so the field shows 1 and the inventory
        // becomes num - 1; for example num 5 gives count text 1 and inventory 4.
        if (item.getCount() == 0) {
            holder.setText(R.id.et_buy_count, 1 + "");
            item.setInventory(item.getNum() - 1);
            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (item.getNum() - 1));
        } else {
            holder.setText(R.id.et_buy_count, item.getCount() + "");
            item.setInventory(item.getInventory());
            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + item.getInventory());

        }

        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)   //设置占位图
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops at zero inventory, so count can't go above num.
                if (item.getInventory() > 0) {
                    int count;

                    // A stored count of 0 is shown as 1, so the first increase goes to 2 rather
                    // than 1.
                    if (item.getCount() == 0) {
                        count = item.getCount() + 2;
                    } else {
                        count = item.getCount() + 1;
                    }

                    int inventory = item.getInventory() - 1;
                    holder.setText(R.id.et_buy_count, count + "");
                    holder.setText(R.id.tv_remaining_inventory, "剩余库存" + inventory);
                    item.setCount(count);
                    item.setInventory(inventory);
                    notifyDataSetChanged();
                    iProductSelectCallback.update(item,false);
                }
            }
        });
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1; removing an item goes through the delete button
                // instead.
                if (item.getCount() > 1) {
                    int count = item.getCount() - 1;
                    int inventory = item.getInventory() + 1;
                    holder.setText(R.id.et_buy_count, count + "");
                    holder.setText(R.id.tv_remaining_inventory, "剩余库存" + inventory);
                    item.setCount(count);
                    item.setInventory(inventory);
                    notifyDataSetChanged();
                    iProductSelectCallback.update(item,false);
                }
            }
        });

        holder.setOnClickListener(R.id.llt_delete_deliver, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an address the user only gets a toast and no dialog opens.
                if (addressId==-1){
                    Util.showTextToast(App.INSTANCE,"请添加收货地址！");
                    return;
                }
                dialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                    @Override
                    public void onClick(int i) {
                        // Button 0 is the left "取消" button and only closes the dialog; button 1
                        // confirms the delete.
                        if (i == 0) {
                            dialog.dismiss();

                        } else if (i == 1) {
                            // Uses the position captured when this row was bound.
                            initExpressData(position);
                            dialog.dismiss();
                        }
                    }
                }, mContext);

                dialog.setVieTile("确定删除此商品？");
                dialog.setVieLeftText("取消");
                dialog.setVieRightText("确定");
                dialog.tipClick();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reads the row position stored in the field's untagged slot; the watcher is kept
                // under the R.id.et_buy_count key, so both tags can sit on the view together.
                mTouchItemPosition = (Integer) v.getTag();
                return false;
            }
        });
        /*判断是否获得焦点*/
        view.setTag(position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only when the touch came from this same row and the field has text does the
                // caret move to the end, and the text is centred.
                if (mTouchItemPosition == position&&!TextUtils.isEmpty(view.getText())) {
                    ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                    ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);

                }
            }
        });


        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    view.setSelection(view.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs only for the row this field is bound to and only while it has focus, so
                // setText calls made during binding are ignored.
                if ((Integer) view.getTag() == position && view.hasFocus()) {
                    String s = view.getText().toString().trim();
                    // Text that is not a valid int leaves the count as it was.
                    int typed;
                    try {
                        typed = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (typed != 0) {
                        // Posted so that the caret moves to the end after the edit has been
                        // applied.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setSelection(view.length());
                            }
                        });

                        int inventory = item.getInventory();
                        // Typed values above num are clamped; for example num 5 and typed 8 reset
                        // the field to 5 with inventory 0, while typed 3 gives count 3 and
                        // inventory 2.
                        if (typed <= item.getNum()) {
                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (item.getNum() - typed));
                            item.setCount(typed);
                            item.setInventory(item.getNum() - typed);

                        } else {
                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + 0);
                            holder.setText(R.id.et_buy_count, item.getNum() + "");
                            item.setCount(item.getNum());
                            item.setInventory(0);
                        }

                    } else {
                        // An empty or zero field counts as 1 for the item and the inventory, though
                        // the field itself stays as typed.
                        holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (item.getNum() - 1));
                        item.setCount(1);
                        item.setInventory(item.getNum() - 1);
                    }
                    // Reached for every accepted edit, including the clamped and empty cases.
                    iProductSelectCallback.update(item,false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Added after all the setText calls of this bind, so binding doesn't fire it; the tag lets
        // the next bind of this view remove it.
        view.addTextChangedListener(watcher);
        view.setTag(R.id.et_buy_count, watcher);
    }

    /**
     * The list overload isn't called by this adapter; the item overload receives every count
     * change and every delete.
     */
    public interface IProductSelectCallback {
        void update(List<ConfirmDeliverGoodsBean.ListBean> datas);
        void update(ConfirmDeliverGoodsBean.ListBean datas,boolean isDelete);
    }

    /**
     * Stores the address id that gates deletion.
     */
    public void setData(int addressId){
        this.addressId=addressId;

    }
}
