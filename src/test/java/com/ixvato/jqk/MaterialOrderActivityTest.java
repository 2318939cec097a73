/*
 * Tests the material order list by state. An order is first placed straight through the server's
 * API, so the account has one 待发货 order next to its seeded 待收货 one. The test then checks the all,
 * 待发货, 待收货 and 已完成 pages of the pager, confirms receipt on the 待收货 page, and opens that order's
 * detail. tab switches pages without animation and list reads a page's RecyclerView after laying
 * it out.
 */
package com.ixvato.jqk;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvato.jqk.httplib.utils.Md5Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 物料订单 (MaterialOrderActivity) from the store tab: the orders by state, an order's detail, confirming receipt. */
public class MaterialOrderActivityTest extends StoreToolsTestCase {

    @Test
    public void listsByStateShowsTheDetailAndConfirmsReceipt() throws Exception {
        store("13800000003");
        // The first saved address of the account is needed as the address_id of the order placed
        // below.
        int address = call("13800000003", "GET", "/api/user/address", null).getAsJsonArray("list").get(0)
                .getAsJsonObject().get("id").getAsInt();
        // Three of sku 202 are bought with the hashed pay password, which adds a 待发货 order ahead
        // of the seeded one.
        JsonObject paid = call("13800000003", "POST", "/api/agency/material/orders", "{\"address_id\": \"" + address
                + "\", \"pay_password\": \"" + Md5Utils.md5("123456") + "\", \"sku_id\": [{\"sku_id\": 202, \"num\": 3}]}");
        assertTrue(paid.toString(), paid.get("status").getAsBoolean());

        tap(main, R.id.rlt_material_order);
        MaterialOrderActivity orders = next(MaterialOrderActivity.class);
        settle();
        ViewPager pager = orders.findViewById(R.id.tab_viewpager_material);
        RecyclerView all = list(pager, 0);
        // The new order comes first on the all page, with the older 待收货 order after it.
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("待发货", rowText(all, 0, R.id.tv_order_status));
        assertEquals("共3件商品", rowText(all, 0, R.id.tv_count));
        assertEquals("待收货", rowText(all, 1, R.id.tv_order_status));
        // A 待发货 order shows no action button in its row.
        assertFalse(row(all, 0).findViewById(R.id.tv_delete).isShown());

        assertEquals(1, tab(pager, 1).getAdapter().getItemCount());
        assertEquals("待发货", rowText(list(pager, 1), 0, R.id.tv_order_status));

        RecyclerView waiting = tab(pager, 2);
        assertEquals(1, waiting.getAdapter().getItemCount());
        // On the 待收货 page the row's tv_delete view serves as the 确认收货 button.
        TextView receive = row(waiting, 0).findViewById(R.id.tv_delete);
        assertEquals("确认收货", receive.getText().toString());
        ShadowToast.reset();
        tap(receive);
        assertEquals("确认收货成功！", toast());
        // The row updates in place to 已完成 and hides its button, without leaving the page.
        assertEquals("已完成", rowText(waiting, 0, R.id.tv_order_status));
        assertFalse(row(waiting, 0).findViewById(R.id.tv_delete).isShown());

        tap(row(waiting, 0));
        MaterialOrderDetailActivity detail = next(MaterialOrderDetailActivity.class);
        settle();
        assertEquals("已完成", text(detail, R.id.tv_transation_status));
        assertEquals("郑省代", text(detail, R.id.tv_take_name));

        // Coming back to the all page shows the same order as 已完成, and page 3 now lists it.
        all = tab(pager, 0);
        assertEquals("已完成", rowText(all, 1, R.id.tv_order_status));
        assertFalse(row(all, 1).findViewById(R.id.tv_delete).isShown());
        assertEquals(1, tab(pager, 3).getAdapter().getItemCount());
    }

    /** Shows the page as a tab tap does, without the smooth scroll Robolectric never ends. */
    private static RecyclerView tab(ViewPager pager, int page) throws Exception {
        pager.setCurrentItem(page, false);
        settle();
        return list(pager, page);
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // The fragment's view must exist, which holds for pages the pager has already created.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rlv_material_order);
        // The whole root is laid out so that the rows exist before row() reads them.
        layout(list.getRootView());
        return list;
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
