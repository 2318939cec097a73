/*
 * Lets the user choose quantities of material goods: each row shows cover, market price, sale
 * price and name, with plus and minus buttons and an editable count. Every change writes the count
 * and selected flag back into the bean, then hands the whole list to the callback from the
 * constructor, so the caller works from the beans rather than from the views. The plus and minus
 * paths redraw every row. Typing does not redraw, and its text watcher relies on the view tag and
 * focus to decide which input to act on.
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
import com.ixvato.jqk.httplib.bean.MaterialGoodsBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 面单列表
 */

public class MaterialGoodsAdapter2 extends CommonAdapter<MaterialGoodsBean.ListBean.DataBean> {
    private Context mContext;
    /**
     * Called after every count change with the full list; it must be non-null, since it is called
     * without a check.
     */
    private IProductSelectCallback iProductSelectCallback;         //对选中的订单与数据的操作回调


    private int layoutId;
    /**
     * The list passed to the base adapter, kept here so the callback can receive it.
     */
    List<MaterialGoodsBean.ListBean.DataBean> dataList;

    public MaterialGoodsAdapter2(Context mContext, int layoutId, List<MaterialGoodsBean.ListBean.DataBean> dataList, IProductSelectCallback iSelectCallback) {
        super(mContext, layoutId, dataList);
        this.mContext = mContext;
        this.layoutId = layoutId;
        this.dataList = dataList;
        this.iProductSelectCallback = iSelectCallback;
    }

    @Override
    protected void convert(final ViewHolder holder, final MaterialGoodsBean.ListBean.DataBean bean, final int position) {
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_material_goods));
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getMarket_price()));
        holder.setText(R.id.tv_goods_name, bean.getName());
        holder.setText(R.id.tv_goods_discount_price, PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is one above the stored one, so 2 becomes 3; it is therefore above
                // zero and the item ends up selected.
                Long countMaxNum = bean.getSelectCount() + 1L;
                holder.setText(R.id.et_buy_count, countMaxNum + "");
                bean.setSelectCount(countMaxNum);
                if (countMaxNum > 0) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
                // Redrawing every row rebinds this one, which reads the count back from the bean.
                notifyDataSetChanged();
                iProductSelectCallback.update(dataList);
            }
        });
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero the tap does nothing, with no redraw and no callback, so this button
                // never takes a count below zero.
                if (bean.getSelectCount() > 0) {
                    Long countMaxNum = bean.getSelectCount() - 1L;
                    holder.setText(R.id.et_buy_count, countMaxNum + "");
                    bean.setSelectCount(countMaxNum);
                    if (countMaxNum > 0) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    notifyDataSetChanged();
                    iProductSelectCallback.update(dataList);
                }
            }
        });

        // The tag records the position this EditText was last bound to; watchers left from binds
        // at other positions see a different tag and do nothing.
        holder.getView(R.id.et_buy_count).setTag(position);
        // Dropping focus before the setText below makes the hasFocus check fail, so writing the
        // stored count into the field is not read back as user input.
        holder.getView(R.id.et_buy_count).clearFocus();
        holder.setText(R.id.et_buy_count, bean.getSelectCount() + "");

        // A new watcher is added on each bind, so a reused EditText carries watchers from earlier
        // binds; the tag and focus check decide which of them act.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //只处理属于当前条目且获得焦点的输入框
                if ((int) holder.getView(R.id.et_buy_count).getTag() == position && holder.getView(R.id.et_buy_count).hasFocus()) {
                    String buyCount = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString().trim();
                    if (!TextUtils.isEmpty(buyCount)) {
                        // The cursor move is posted so it runs after the current text change has
                        // finished.
                        holder.getView(R.id.et_buy_count).post(new Runnable() {
                            @Override
                            public void run() {
                                ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                            }
                        }); //将光标移至文字末尾
                        // Any non-empty text, including "0", marks the item selected. Text that is
                        // not a valid int, such as more than 10 digits, leaves the count as it was,
                        // since the activity reads each count back as an int.
                        try {
                            bean.setSelectCount(Integer.parseInt(buyCount));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        bean.setSelected(true);
                    } else {
                        // Clearing the field means zero and unselected; deleting a 4 leaves count
                        // 0 and the item not selected.
                        bean.setSelectCount(0L);
                        bean.setSelected(false);
                    }

                    // Typing reports to the callback without redrawing the list, unlike the
                    // buttons.
                    iProductSelectCallback.update(dataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((EditText) holder.getView(R.id.et_buy_count)).addTextChangedListener(textWatcher);

    }

    /**
     * 选择数量变化时回调当前的数据列表
     */
    public interface IProductSelectCallback {
        void update(List<MaterialGoodsBean.ListBean.DataBean> dataList);
    }


}
