package server;

import com.google.gson.JsonObject;

import java.util.Collections;

import static server.Json.i;
import static server.Json.l;
import static server.Json.o;

/** What the delivery and restock tests set up and read in the server's store: balance, pay password, level, stock, a restock order, a delivery in some state. */
public final class StockTestData {

    private StockTestData() {
    }

    public static void setBalance(ApiServer api, String phone, long fen) {
        api.store.account(phone).addProperty("balance", fen);
    }

    public static void setPayPassword(ApiServer api, String phone, String password) {
        api.store.account(phone).addProperty("pay_password", Store.md5(password));
    }

    public static int level(ApiServer api, String phone) {
        return i(api.store.account(phone), "level_id");
    }

    public static long balance(ApiServer api, String phone) {
        return l(api.store.account(phone), "balance");
    }

    /** The user's stock of the sku. */
    public static int stock(ApiServer api, String phone, int skuId) {
        for (JsonObject s : api.store.where("stocks", "user_id", i(api.store.account(phone), "id"))) {
            if (i(s, "sku_id") == skuId) {
                return i(s, "num");
            }
        }
        return 0;
    }

    /** A paid restock order of num of the sku at the goods' price field (e.g. "city_price"); its id. */
    public static int restock(ApiServer api, String phone, int skuId, int num, String unit) {
        JsonObject order = api.store.order("replenish", api.store.account(phone),
                Collections.singletonList(o("sku_id", skuId, "num", num)), unit, null, 0, "");
        Store.paid(order, 1);
        return i(order, "id");
    }

    /** A delivery of num of the sku to the user's default address, its fee paid and its stock taken out, in the status; its id. */
    public static int delivery(ApiServer api, String phone, int skuId, int num, long fee, int status) {
        Store st = api.store;
        JsonObject u = st.account(phone);
        JsonObject address = null;
        for (JsonObject a : st.where("addresses", "user_id", i(u, "id"))) {
            address = i(a, "is_default") == 1 ? a : address;
        }
        JsonObject order = st.order("take", u, Collections.singletonList(o("sku_id", skuId, "num", num)), null, address, fee, "");
        order.addProperty("goods_price", 0);
        order.addProperty("actual_price", fee);
        order.addProperty("take_reason", "");
        order.add("apply_imgs", new com.google.gson.JsonArray());
        order.addProperty("fail_reason", "");
        st.charge(u, order, "发货运费");
        Store.paid(order, status);
        for (JsonObject s : st.where("stocks", "user_id", i(u, "id"))) {
            if (i(s, "sku_id") == skuId) {
                s.addProperty("num", i(s, "num") - num);
            }
        }
        return i(order, "id");
    }
}
