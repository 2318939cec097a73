/*
 * Base for the retail order tests. retailOrder logs the seed customer into the server once, fills
 * the cart with POSTs, reads back every cart row id and posts an order to the customer's first
 * address. cancelRetailOrder reuses the same session through customer(). page() returns a pager
 * fragment's view after laying it out, so row lookups and isShown give real results.
 */
package com.ixvato.jqk;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.junit.Assert.assertTrue;

/** Retail orders: places a customer's orders through the server's own routes and reads the order lists as a user does. */
public abstract class RetailOrderTestCase extends ProfileTestCase {

    /** The seed customer (level 0), whose superior is the shop 13800000002. */
    static final String CUSTOMER = "13800000000";
    /**
     * The shop account, which is the seed customer's superior.
     */
    static final String SHOP = "13800000002";

    /** The seed customer's session on the server, once retailOrder has logged it in. */
    private final String[] cookie = new String[1];

    /** Places an unpaid retail order of the seed customer for its cart of these goods (sku id, count, ...) to its address; returns its id. */
    protected int retailOrder(int... skuAndNum) throws Exception {
        // The session is fetched once per test instance; JUnit makes a new instance for each test,
        // so each test logs in once.
        if (cookie[0] == null) {
            cookie[0] = serverSession(CUSTOMER);
        }
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < skuAndNum.length; i += 2) {
            customer("POST", "/api/goods/carts", "sku_id=" + skuAndNum[i] + "&num=" + skuAndNum[i + 1]);
        }
        JsonArray cart = new JsonArray();
        // Every cart row the server lists goes into the order, not only the rows just added.
        for (JsonElement row : customer("GET", "/api/goods/carts", null).getAsJsonObject("list").getAsJsonArray("data")) {
            JsonObject line = new JsonObject();
            line.add("cart_id", row.getAsJsonObject().get("id"));
            cart.add(line);
        }
        JsonObject body = new JsonObject();
        body.add("cart", cart);
        // The customer's first listed address is used; an empty list fails here.
        body.add("address_id", customer("GET", "/api/user/address", null).getAsJsonArray("list").get(0).getAsJsonObject().get("id"));
        JsonObject order = customer("POST", "/api/orders", body.toString());
        // On failure the message is the server's whole answer.
        assertTrue(order.toString(), order.get("status").getAsBoolean());
        return order.getAsJsonObject("data").get("order_id").getAsInt();
    }

    /** Cancels the seed customer's unpaid order through PUT /api/order/cancel/{id}. */
    protected void cancelRetailOrder(int orderId) throws Exception {
        assertTrue(customer("PUT", "/api/order/cancel/" + orderId, null).get("status").getAsBoolean());
    }

    /** Calls the server's route in the seed customer's session; returns its JSON answer. */
    private JsonObject customer(String method, String path, String body) throws Exception {
        // The one-element cookie array is passed so send can use the stored session.
        return new JsonParser().parse(send(method, path, body, cookie, false)).getAsJsonObject();
    }

    /** The view of the pager's fragment at index i, laid out on a phone-sized screen. */
    protected static View page(ViewPager pager, int i) {
        // Relies on getItem returning the fragment already attached to the pager; a new fragment
        // would have no view, and layout would fail.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        layout(view);
        return view;
    }
}
