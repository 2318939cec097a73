/*
 * Shows restock goods as rows with a cover, a name, a price, plus and minus buttons and an
 * editable count. Every change goes through setCount, which writes the count and the selected flag
 * onto the row's bean and then hands the whole list to the callback. The buttons then call
 * notifyDataSetChanged, so the row is bound again and the count field is rewritten. Typing only
 * updates the bean and calls the callback.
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
import com.ixvato.jqk.httplib.bean.NormalBookingInfo;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Restock goods with a quantity stepper and an editable count. Each change is stored on the bean
 * (count above 0 means selected) and the whole list goes to IProductSelectCallback.update.
 */
public class NormalOrderGoodsAdapter extends CommonAdapter<NormalBookingInfo.ListBean.DataBean> {

    /**
     * Called by setCount after every count change, whether from a button or from typing.
     */
    private IProductSelectCallback iProductSelectCallback;
    /**
     * This is the same list object given to CommonAdapter, so the callback receives the beans the
     * rows display, with the change already applied.
     */
    private List<NormalBookingInfo.ListBean.DataBean> dataList;

    public NormalOrderGoodsAdapter(Context context, int layoutId, List<NormalBookingInfo.ListBean.DataBean> dataList, IProductSelectCallback iSelectCallback) {
        super(context, layoutId, dataList);
        this.dataList = dataList;
        this.iProductSelectCallback = iSelectCallback;
    }

    @Override
    protected void convert(final ViewHolder holder, final NormalBookingInfo.ListBean.DataBean bean, final int position) {
        // The cover is loaded with no disk cache. The logo image shows while it loads and if the
        // load fails.
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_material_goods));
        holder.setText(R.id.tv_goods_name, bean.getName());
        // The bean's sale price is passed through PriceSubstringUtil.fenToYuan and shown after a
        // yuan sign.
        holder.setText(R.id.tv_goods_discount_price, "¥" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increase button has no upper limit.
                setCount(bean, bean.getSelectCount() + 1);
                notifyDataSetChanged();
            }
        });
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At a count of 0 the decrease button does nothing, so the count never goes below
                // 0 this way and the callback is not called.
                if (bean.getSelectCount() > 0) {
                    setCount(bean, bean.getSelectCount() - 1);
                    notifyDataSetChanged();
                }
            }
        });

        final EditText countText = holder.getView(R.id.et_buy_count);
        // The tag holds the position this view is bound to now. Watchers left from earlier binds
        // compare their own position against it.
        countText.setTag(position);
        // Focus is cleared so the setText of a rebind is not taken for typing by the watchers.
        countText.clearFocus();
        // This setText fires every watcher on the view, but each one returns early because focus
        // was just cleared.
        countText.setText(bean.getSelectCount() + "");
        countText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A recycled view keeps the watchers of earlier binds; only the current row's acts.
                if ((int) countText.getTag() != position || !countText.hasFocus()) {
                    return;
                }
                // The code reads the view's current text rather than s. Examples: "  3 " sets the
                // count to 3 and selects the row; an empty field sets 0 and deselects it.
                String buyCount = countText.getText().toString().trim();
                // Text that is not a valid int leaves the count as it was.
                try {
                    // There is no rebind here, so the field keeps what the user typed. Text such
                    // as "abc", or a number too large for an int, throws and is ignored.
                    setCount(bean, TextUtils.isEmpty(buyCount) ? 0 : Integer.parseInt(buyCount));
                } catch (NumberFormatException e) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * This is the single place where selected is kept in step with the count: a row is selected
     * exactly when its count is above 0. For example, decreasing from 1 to 0 also clears selected
     * before the list is reported.
     */
    private void setCount(NormalBookingInfo.ListBean.DataBean bean, long count) {
        bean.setSelectCount(count);
        bean.setSelected(count > 0);
        iProductSelectCallback.update(dataList);
    }

    /**
     * The receiver gets the whole list rather than the changed bean, so it finds the chosen goods
     * by their selected flag or count.
     */
    public interface IProductSelectCallback {
        void update(List<NormalBookingInfo.ListBean.DataBean> dataList);
    }
}
