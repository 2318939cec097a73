/*
 * Books two slots of one room through the API, then opens 我的预订 from 场地预订 and checks that the
 * unpaid page lists both. Paying one with Alipay fails in the test and leaves the pay screen open.
 * Reopening the bookings shows both still unpaid and the paid page empty with its no-data view.
 * The helpers read a page's list after laying out its window, and a row's text by id.
 */
package com.ixvato.jqk;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的预订 (MyPlaceBookingActivity2, MyPlaceBookingWaitPayFragment) from 场地预订: bookings waiting for payment, and paying one. */
public class MyPlaceBookingActivity2Test extends StoreToolsTestCase {

    @Test
    public void listsUnpaidBookingsAndPayingOneLeavesItUnpaid() throws Exception {
        login("13800000003");
        // The 3rd of next month always lies ahead, whatever the current day, so its slots can be
        // booked.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 3);
        String date = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.getTime());
        // details_id is the date followed by the slot number, so slots 0 and 1 are two bookings on
        // the same day.
        for (int slot = 0; slot < 2; slot++) {
            JsonObject booked = call("13800000003", "POST", "/api/agency/meetingroom/order/buy", "room_id=1&details_id=" + date + slot);
            // The response goes into the failure message, so a refused booking shows the server's
            // reason.
            assertTrue(booked.toString(), booked.get("status").getAsBoolean());
        }
        // The second main tab is chosen by tapping its tab view, as a user would.
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1));
        settle();
        tap(main, R.id.llt_place_booking);
        PlaceBookingActivity booking = next(PlaceBookingActivity.class);
        settle();
        tap(booking, R.id.tv_my_booking);
        MyPlaceBookingActivity2 mine = next(MyPlaceBookingActivity2.class);
        settle();
        ViewPager pager = mine.findViewById(R.id.tab_viewpager);
        RecyclerView unpaid = list(pager, 0);
        assertEquals(2, unpaid.getAdapter().getItemCount());
        assertEquals("待付款", rowText(unpaid, 0, R.id.tv_order_status));
        assertEquals("广州天河会议室", rowText(unpaid, 0, R.id.tv_meeting_room));
        // Each booking costs ¥500.00, and the pay screen later shows the same amount without the
        // sign.
        assertEquals("¥500.00", rowText(unpaid, 0, R.id.tv_total_prices));

        tap(row(unpaid, 1).findViewById(R.id.tv_pay));
        SelectPayStyleActivity pay = next(SelectPayStyleActivity.class);
        assertEquals("500.00", text(pay, R.id.tv_pay_money));
        // Paying before a method is chosen only toasts.
        assertEquals("请选择支付方式", tapToast(pay, R.id.btn_pay));
        tap(pay, R.id.rlt_pay_alipay);
        // Alipay fails under the test, and the screen stays open so the user can try again.
        assertEquals("支付失败", tapToast(pay, R.id.btn_pay));
        assertFalse(pay.isFinishing());

        // The booking screen is still alive behind, so tapping it again opens a new list loaded
        // fresh from the server.
        tap(booking, R.id.tv_my_booking);
        pager = next(MyPlaceBookingActivity2.class).findViewById(R.id.tab_viewpager);
        settle();
        assertEquals(2, list(pager, 0).getAdapter().getItemCount());
        pager.setCurrentItem(1, false);
        settle();
        RecyclerView paid = list(pager, 1);
        assertEquals(0, paid.getAdapter().getItemCount());
        // The paid page's no-data view is shown because the failed payment moved nothing.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rlt_no_data).isShown());
    }

    private static RecyclerView list(ViewPager pager, int page) {
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rlv_my_place_booking);
        // Laying out the root gives the list a size, so it binds rows and its count can be
        // trusted.
        layout(list.getRootView());
        return list;
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
