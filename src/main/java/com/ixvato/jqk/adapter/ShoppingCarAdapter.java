/*
 * Drives the editable shopping cart list, where each row shows a cover, title, ¥ price, a quantity
 * field with plus and minus buttons, and a selection circle. A quantity change from the buttons or
 * from typing is written into the row's bean, sent to the server through doShoppingCar and
 * reported with the whole list through IProductSelectCallback.update. A selection toggle does the
 * same without a request. deleteCarts removes several items on the server and, on success, from
 * the list, and setFlag makes every row selectable regardless of goods_status.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.ShoppingCarBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.DeleteShoppingCarInfo;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends CommonAdapter<ShoppingCarBean.ListBean.DataBean> {

    /**
     * Scratch value for the row click's toggle; only the bean's own selected flag is kept between
     * clicks.
     */
    private boolean isSelected = false;
    private Context mContext;
    private int layoutId;
    /**
     * The same list given to the superclass; deletions and callbacks go through this reference.
     */
    private List<ShoppingCarBean.ListBean.DataBean> datas;
    private IProductSelectCallback iProductSelectCallback;
    /**
     * Reused by every deleteCarts call and cleared at its start.
     */
    private List<DeleteShoppingCarInfo.CartIdBean> mCartIdBeanList = new ArrayList<>();
    /**
     * When true, rows whose goods_status is not 1 are still drawn and toggled as selectable.
     * setFlag does not refresh, so drawing follows on the next bind while clicks read the value at
     * once.
     */
    private boolean flag = false;

    public ShoppingCarAdapter(Context context, int layoutId, List<ShoppingCarBean.ListBean.DataBean> datas, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
        this.iProductSelectCallback = iProductSelectCallback;
    }

    private void doShoppingCar(int id, Long num) {
        // Sends the cart item id with the count as a decimal string, such as "4" for 4. The
        // response and any error are both ignored, so the local count stays as set whatever the
        // server answers.
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .shoppingCar(id,""+num)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void convert(final ViewHolder holder, final ShoppingCarBean.ListBean.DataBean shoppingCarBean, final int position) {
        // Covers skip Glide's disk cache and show the logo mipmap while loading or on failure.
        Glide.with(mContext)
                .load(shoppingCarBean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_material_goods));
        holder.setText(R.id.tv_goods_name, shoppingCarBean.getGoods_title());
        holder.setText(R.id.tv_goods_discount_price, "¥" + PriceSubstringUtil.fenToYuan(shoppingCarBean.getSale_price()));
        // Uses the keyed tag, which sits beside the plain tag holding the position, so the two
        // never overwrite each other. Without this removal, setting the count would run the old
        // watcher against another row's bean.
        Object oldWatcher = holder.getView(R.id.et_buy_count).getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.et_buy_count, "" + shoppingCarBean.getNum());

        // Goods with status 1, or any goods while flag is set, get the selected or unselected icon
        // and no tv_out_time label; the rest show the label and a plain shape_circle10 circle.
        if (shoppingCarBean.getGoods_status() == 1 || flag) {
            holder.setVisible(R.id.tv_out_time, false);
            if (shoppingCarBean.isSelected()) {
                holder.setBackgroundRes(R.id.iv_circle, R.mipmap.selected);
            } else {
                holder.setBackgroundRes(R.id.iv_circle, R.mipmap.unselected);
            }
        } else {
            holder.setVisible(R.id.tv_out_time, true);
            holder.setBackgroundRes(R.id.iv_circle, R.drawable.shape_circle10);
        }

        holder.setOnClickListener(R.id.rlt_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same test as at bind time, but read at click time; for other rows a tap does
                // nothing.
                if (shoppingCarBean.getGoods_status() == 1 || flag) {
                    isSelected = !shoppingCarBean.isSelected();
                    if (isSelected) {
                        shoppingCarBean.setSelected(true);
                    } else {
                        shoppingCarBean.setSelected(false);
                    }
                    // notifyDataSetChanged rebinds every row to redraw the icon, and the callback
                    // then gets the full list, not just this item.
                    notifyDataSetChanged();
                    iProductSelectCallback.update(datas);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting up from 3 gives 4, which is written to the field, the bean and the
                // server in that order. The update callback fires only for goods with status 1.
                Long num = shoppingCarBean.getNum() + 1;
                holder.setText(R.id.et_buy_count, num + "");
                shoppingCarBean.setNum(num);
                doShoppingCar(shoppingCarBean.getId(),num);
                if (shoppingCarBean.getGoods_status() == 1){
                    iProductSelectCallback.update(datas);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count through mDatas at the bound position. The count stops at 1: from
                // 2 a tap gives 1, and further taps do nothing.
                if (mDatas.get(position).getNum() > 1) {
                    Long num = shoppingCarBean.getNum() - 1;
                    holder.setText(R.id.et_buy_count, num + "");
                    shoppingCarBean.setNum(num);
                    doShoppingCar(shoppingCarBean.getId(),num);
                    if (shoppingCarBean.getGoods_status() == 1){
                        iProductSelectCallback.update(datas);
                    }
                }
            }
        });

        // The plain tag holds the bound position for the watcher's check. The watcher itself is
        // stored under the et_buy_count key at the end of this method.
        holder.getView(R.id.et_buy_count).setTag(position);
        //清除焦点，防止每次都监听到输入事件
        holder.getView(R.id.et_buy_count).clearFocus();
        // A new watcher is added on every bind. The one from the previous bind was removed before
        // the count was set above. The tag and focus checks below keep it from acting on bind-time
        // changes.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {
                if ((Integer) holder.getView(R.id.et_buy_count).getTag() != position) {
                    //取出对应的Integer，如果事件监听的对应的Integer和当前的item的position不一样，则监听拦截
                    return;
                }
                if (!holder.getView(R.id.et_buy_count).hasFocus()) {
                    // 有焦点的EditText才可以监听，否则拦截
                    return;
                }
                String inputCount = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString().trim();
                if (!TextUtils.isEmpty(inputCount)) {
                    // post runs after this callback returns, so the cursor is placed once the edit
                    // has been applied.
                    holder.getView(R.id.et_buy_count).post(new Runnable() {
                        @Override
                        public void run() {
                            //光标移到末尾
                            ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                        }
                    });
                    // A typed number is stored and sent as entered. The minus button's lower bound
                    // of 1 does not apply here. Text that is not a valid long changes nothing.
                    try {
                        shoppingCarBean.setNum(Long.parseLong(inputCount));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The count is parsed a second time for the request; reaching this line means
                    // the first parse succeeded.
                    doShoppingCar(shoppingCarBean.getId(),Long.parseLong(inputCount));
                } else {
                    // Clearing the field stores and sends 1 without writing 1 back into the field.
                    shoppingCarBean.setNum(Long.parseLong("1"));
                    doShoppingCar(shoppingCarBean.getId(),Long.parseLong("1"));
                }
                // Unlike the plus and minus buttons, a typed change reports update whatever the
                // goods_status.
                iProductSelectCallback.update(datas);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((EditText) holder.getView(R.id.et_buy_count)).addTextChangedListener(textWatcher);
        // Kept under the key so the next bind of this holder can remove it at the top of convert.
        holder.getView(R.id.et_buy_count).setTag(R.id.et_buy_count, textWatcher);
    }

    public void deleteCarts(final List<ShoppingCarBean.ListBean.DataBean> carts) {
        // Cleared so ids from an earlier call are not sent again. For carts [A, B] the request
        // carries two CartIdBean entries built from their ids; an empty list sends an empty
        // request.
        mCartIdBeanList.clear();
        for (int i = 0; i < carts.size(); i++) {
            mCartIdBeanList.add(new DeleteShoppingCarInfo.CartIdBean(carts.get(i).getId()));
        }
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .deleteShoppingCar(new DeleteShoppingCarInfo(mCartIdBeanList))
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        // Only a true status changes anything: a toast, removal of the deleted
                        // beans from datas, the callback and a redraw. A false status or an error
                        // leaves the list as it was.
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(mContext, "删除成功");
                            datas.removeAll(carts);
                            iProductSelectCallback.update(datas);
                            notifyDataSetChanged();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Of its three methods, this adapter calls only update, each time with the whole list.
     */
    public interface IProductSelectCallback {
        //修改商品数量
        void changeNum(List<ShoppingCarBean.ListBean.DataBean> datasData);

        //批量删除
        void delete(int position, int count);

        //商品数据变化时回调
        void update(List<ShoppingCarBean.ListBean.DataBean> datas);

    }
}
