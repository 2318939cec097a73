/*
 * Binds each promotion kit row with its name, its price passed through
 * PriceSubstringUtil.fenToYuan behind ¥, and its cover, and wires two taps. A tap on the row opens
 * PromotionSuitDetailActivity with the kit's goods_ids. A tap on tv_booking runs booking, which
 * first asks the server through ShoubaServerce.getPayPasswords and only then picks the next
 * screen. No state is kept between rows: each listener closes over the final listBean of its own
 * bind.
 */
package com.ixvato.jqk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.MaterialConfirmBookingGoodsActivity;
import com.ixvato.jqk.PromotionSuitConfirmBookingActivity;
import com.ixvato.jqk.PromotionSuitDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.bean.PromotionKitBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 促销套装: a tap on a kit shows its goods; 订购 goes on to the purchase, as 普通订货 does.
 */
public class PromotionSuitAdapter extends CommonAdapter<PromotionKitBean.ListBean> {

    public PromotionSuitAdapter(Context context, int layoutId, List<PromotionKitBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Runs on every bind, and holders are recycled, so both listeners are set again each time.
     * That way they point at this row's bean, not at one bound earlier.
     */
    @Override
    protected void convert(ViewHolder holder, final PromotionKitBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_title, listBean.getName());
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(listBean.getPrice()));
        // Glide shows zhi_logo_new while the cover loads and also when loading fails, so a row
        // always has a picture.
        Glide.with(mContext)
                .load(listBean.getCover())
                .centerCrop()
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PromotionSuitDetailActivity.class)
                        .putExtra("goods_ids", listBean.getGoods_ids()));
            }
        });
        holder.setOnClickListener(R.id.tv_booking, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booking(listBean);
            }
        });
    }

    /**
     * Without a pay password the password has to be set first; with one, the kit is confirmed
     * and paid from the balance.
     */
    @SuppressLint("CheckResult")
    private void booking(final PromotionKitBean.ListBean listBean) {
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class).getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean result) throws Exception {
                        // The choice rests on this flag alone. 0 opens
                        // MaterialConfirmBookingGoodsActivity titled 进货 with no kit data. 1 opens
                        // PromotionSuitConfirmBookingActivity with the kit's id and name plus the
                        // returned balance and the flag. Any other value starts nothing.
                        int is_exist_password = result.getData().getIs_exist_password();
                        if (is_exist_password == 0) {
                            mContext.startActivity(new Intent(mContext, MaterialConfirmBookingGoodsActivity.class)
                                    .putExtra("title", "进货"));
                        } else if (is_exist_password == 1) {
                            mContext.startActivity(new Intent(mContext, PromotionSuitConfirmBookingActivity.class)
                                    .putExtra("id", listBean.getId())
                                    .putExtra("name", listBean.getName())
                                    .putExtra("balance", result.getData().getBalance())
                                    .putExtra("is_exist_password", is_exist_password));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request ends here, and so does an exception thrown inside the
                        // success consumer (for example a null data object). Either way it is only
                        // shown as a toast built by HttpFailResponse.exceptionInfo, and no screen
                        // is opened.
                        Util.showTextToast(mContext, HttpFailResponse.INSTANCE.exceptionInfo(throwable, mContext, null));
                    }
                });
    }
}
