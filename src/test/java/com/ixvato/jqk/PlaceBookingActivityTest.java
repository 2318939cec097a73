/*
 * Books meeting-room slots as the level-three account, reached from the 营销 tab (main tab index 1).
 * The test picks the second room tab and the second day of next month, then checks that booking
 * with no slot chosen is refused. Two slots selected total 2700. A second account then takes the
 * first slot through the server's buy route, so booking both is refused and the screen stays. With
 * the first slot dropped, the order goes on to SelectPayStyleActivity carrying the room, price and
 * type. After returning, both slots read as booked.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 场地预订 (PlaceBookingActivity) from the 营销 tab: a room, a day of next month, its slots, and on to paying. */
public class PlaceBookingActivityTest extends StoreToolsTestCase {

    @Test
    public void booksSlotsOfARoomAndGoesOnToPay() throws Exception {
        login("13800000003");
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1));
        settle();
        tap(main, R.id.llt_place_booking);
        PlaceBookingActivity booking = next(PlaceBookingActivity.class);
        settle();
        TabLayout rooms = booking.findViewById(R.id.tablayout);
        assertEquals(2, rooms.getTabCount());
        layout(booking);
        // A TabLayout's child 0 is its tab strip, so child 1 of that strip is the second room's
        // tab view; layout() runs first so the tab views exist and can take a tap.
        tap(((ViewGroup) rooms.getChildAt(0)).getChildAt(1));
        settle();
        assertEquals("杭州西湖培训厅", text(booking, R.id.tv_room_name));

        tap(booking, R.id.tv_next_month);
        // The expected date is built the same way the screen should show it: today moved one month
        // on, day set to 2. This is the cell tapped below and the date used in the slot id.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 2);
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(day.getTime()), text(booking, R.id.tv_month));
        RecyclerView dates = booking.findViewById(R.id.rlv_date);
        layout(booking);
        // findText gives the TextView "2"; findContainingItemView walks up to its RecyclerView
        // item so the tap lands on the whole date cell.
        tap(dates.findContainingItemView(findText(dates, "2")));
        settle();
        RecyclerView slots = booking.findViewById(R.id.rlv_time);
        assertEquals(2, slots.getAdapter().getItemCount());
        // With no slot selected the booking button only toasts; the order is not placed.
        assertEquals("请选择预订时段", tapToast(booking, R.id.tv_booking));

        tap(row(slots, 0));
        tap(row(slots, 1));
        assertEquals("合计：¥2700.00", text(booking, R.id.tv_total_prices));
        // The slot id is the day as yyyyMMdd followed by "0", e.g. 20240702 + "0" gives
        // "202407020". Booking it as another account makes one of the selected slots taken while
        // this screen still shows it free.
        String slot = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.getTime()) + "0";
        JsonObject taken = call("13800000002", "POST", "/api/agency/meetingroom/order/buy", "room_id=2&details_id=" + slot);
        assertTrue(taken.toString(), taken.get("status").getAsBoolean());
        // The server refuses the whole booking because one slot is taken, and the screen must not
        // close on that refusal.
        assertEquals("该时段已被预订", tapToast(booking, R.id.tv_booking));
        assertFalse(booking.isFinishing());

        // Tapping row 0 again deselects it; the total drops from 2700.00 to 1500.00, so row 1
        // costs 1500 and row 0 costs 1200.
        tap(row(slots, 0));
        assertEquals("合计：¥1500.00", text(booking, R.id.tv_total_prices));
        tap(booking, R.id.tv_booking);
        SelectPayStyleActivity payment = next(SelectPayStyleActivity.class);
        Intent pay = payment.getIntent();
        assertEquals("杭州西湖培训厅", pay.getStringExtra("meeting_room"));
        assertEquals("1500.00", pay.getStringExtra("goods_price"));
        assertEquals(1, pay.getIntExtra("type", -1));
        assertEquals("1500.00", text(payment, R.id.tv_pay_money));
        settle();
        // After the payment screen is reached and settled, the slot list shows both rows as
        // booked: the first by the other account and the second by this booking.
        assertEquals("已预订", rowText(slots, 0, R.id.tv_price));
        assertEquals("已预订", rowText(slots, 1, R.id.tv_price));
    }

    /**
     * Reads the TextView with this id in the item view at this position.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        View row = row(rows, position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
