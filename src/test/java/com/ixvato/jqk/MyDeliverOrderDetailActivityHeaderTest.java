/*
 * Opens the first delivery in 我的发货 with native graphics, so text is measured and wrapped as on a
 * device. It then checks that the status, receiver, phone and address each show, and that each
 * keeps to its own line.
 */
package com.ixvato.jqk;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** MyDeliverOrderDetailActivity, opened from its row in 我的发货: the header and the address, each line on its own. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDeliverOrderDetailActivityHeaderTest extends RetailOrderTestCase {

    @Test
    public void statusTimeNamePhoneAndAddressShowEachOnItsOwn() throws Exception {
        login(SHOP);
        clickGridItem(R.id.gv_deliver_goods, "我的发货");
        ViewPager pager = next(MyDeliverGoodsActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        // Page 0 is the all tab, and its first row is the delivery whose detail is checked.
        RecyclerView list = page(pager, 0).findViewById(R.id.rlv_all_self_order);
        tap(row(list, 0));
        MyDeliverOrderDetailActivity detail = next(MyDeliverOrderDetailActivity.class);
        settle();
        // The window is laid out after settle, so the text views have their final widths before
        // the line check.
        layout(detail.getWindow().getDecorView());
        assertEquals("待收货", text(detail, R.id.tv_transation_status));
        assertEquals("王市代", text(detail, R.id.tv_take_name));
        assertEquals("13800000002", text(detail, R.id.tv_take_phone));
        assertEquals("广东省广州市越秀区中山五路8号", text(detail, R.id.tv_take_location));
        // The line check shared with the retail order detail test is reused, so both screens
        // follow the same layout rule.
        RetailOrderDetailActivityTest.assertEachOnItsOwnLine(detail);
    }
}
