package server;

import com.google.gson.JsonObject;

import java.util.Collections;

import static server.Json.i;
import static server.Json.o;

/** Data the distribution tests need and the seed lacks, added to stubs/server's store through its own order logic. */
public final class DistributionData {
    private DistributionData() {
    }

    /**
     * The buyer restocks num of the sku from its superior, paid days ago (0: now). The superior's distribution order
     * completes from its stock, or else waits, and expires once older than a week.
     */
    public static void restock(ApiServer api, String buyer, int skuId, int num, int daysAgo) {
        synchronized (api) {
            Store st = api.store;
            JsonObject u = st.account(buyer);
            JsonObject order = st.order("replenish", u, Collections.singletonList(o("sku_id", skuId, "num", num)), null, null, 0, "");
            Store.paid(order, 1);
            order.addProperty("seller_id", i(u, "parent_user_id"));
            AgencyRoutes.distribute(st, order, 4);
            for (JsonObject d : st.where("dist_orders", "order_id", i(order, "id"))) {
                d.addProperty("created_at", Store.now() - daysAgo * 24 * 3600L);
            }
        }
    }

    /** A new user under the superior, with only an e-mail address when the phone is null. */
    public static void user(ApiServer api, String superior, int level, String username, String phone, String email) {
        synchronized (api) {
            api.store.newUser(o("phone", phone, "email", email, "username", username, "level_id", level,
                    "parent_user_id", i(api.store.account(superior), "id")));
        }
    }

    /** The account applies as a partner under the superior, with this real name (as ApplyCertificationActivity sends it). */
    public static void apply(ApiServer api, String account, String superior, String name) {
        synchronized (api) {
            JsonObject u = api.store.account(account);
            u.addProperty("parent_user_id", i(api.store.account(superior), "id"));
            u.addProperty("is_passed", 2);
            api.store.add("applys", o("user_id", i(u, "id"), "parent_id", i(u, "parent_user_id"), "status", 2, "type", 1,
                    "country", 2, "name", name, "idcard", "P1234567"));
        }
    }

    /** The superior refuses the account's waiting application (as PUT /api/agency/applys/{id} with is_passed 0 does). */
    public static void refuse(ApiServer api, String account) {
        synchronized (api) {
            JsonObject u = api.store.account(account);
            for (JsonObject a : api.store.where("applys", "user_id", i(u, "id"))) {
                a.addProperty("status", 0);
            }
            u.addProperty("is_passed", 0);
            u.addProperty("is_dealer", 0);
        }
    }

    /** The id of the account's superior (0 for none). */
    public static int superior(ApiServer api, String account) {
        synchronized (api) {
            return i(api.store.account(account), "parent_user_id");
        }
    }
}
