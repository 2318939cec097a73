package server;

import com.google.gson.JsonObject;

import static server.Json.check;
import static server.Json.i;

/** For tests: ships a paid order as the platform does from its back office, which no route of the app's API does. */
public final class Shipping {
    private Shipping() {
    }

    public static void ship(ApiServer api, int orderId) {
        synchronized (api) {
            JsonObject order = api.store.get("orders", orderId);
            check(order != null && i(order, "status") == 1, "订单不能发货");
            order.addProperty("status", 2);
            order.addProperty("express_status", 2);
            order.addProperty("deliver_time", Store.now());
        }
    }
}
