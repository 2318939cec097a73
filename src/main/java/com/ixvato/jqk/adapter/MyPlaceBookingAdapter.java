/*
 * Binds each meeting-room booking to a row with order number, room, booking time, total in yuan
 * and a payment label. Only status 0 counts as unpaid; every other status reads 已付款. The pay
 * button shows only when unpaid and passes room name, order id, formatted price and
 * TYPE_MEETING_ROOM to the IProductSelectCallback given to the constructor.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.view.View;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.GetBookingMeetingroomListInfo;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * My meeting-room bookings. Unpaid ones (status 0) carry a pay button that hands the order to the
 * callback.
 */
public class MyPlaceBookingAdapter extends CommonAdapter<GetBookingMeetingroomListInfo.DataBeanX.DataBean> {
    /**
     * The type the payment screen keeps in Constants.PAY_TYPE_IN for a meeting-room order.
     */
    private static final int TYPE_MEETING_ROOM = 1;
    private IProductSelectCallback iProductSelectCallback;

    public MyPlaceBookingAdapter(Context context, int layoutId, List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> datas, IProductSelectCallback callback) {
        super(context, layoutId, datas);
        this.iProductSelectCallback = callback;
    }

    @Override
    protected void convert(ViewHolder holder, final GetBookingMeetingroomListInfo.DataBeanX.DataBean bean, int position) {
        // The price is converted once and used for both the label and the callback. The callback
        // therefore gets the same yuan string the row shows, without the ¥ sign.
        final String price = PriceSubstringUtil.fenToYuan(bean.getTotal_price());
        holder.setText(R.id.tv_order_id, "订单号：" + bean.getOrder_sn());
        holder.setText(R.id.tv_meeting_room, bean.getMeeting_room());
        holder.setText(R.id.tv_booking_time, bean.getBooking_time());
        holder.setText(R.id.tv_total_prices, "¥" + price);
        boolean unpaid = bean.getStatus() == 0;
        holder.setText(R.id.tv_order_status, unpaid ? "待付款" : "已付款");
        holder.setVisible(R.id.tv_pay, unpaid);
        // The listener is set on every bind, even when the button is hidden, so it always points
        // at this row's bean.
        holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so a non-null callback must be
                // passed to the constructor before any pay tap.
                iProductSelectCallback.click(bean.getMeeting_room(), bean.getId(), price, TYPE_MEETING_ROOM);
            }
        });
    }

    public interface IProductSelectCallback {
        void click(String meetingRoom, int orderId, String goodsPrice, int type);
    }
}
