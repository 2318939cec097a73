// Replacement of the app's API server, written for this project: regions, banners, goods, cart, addresses and retail orders.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class ShopRoutes {
    static final String[] ADDRESS = {"consignee", "phone", "country", "province_id", "province", "city_id", "city", "district", "address"};

    private ShopRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/area", q -> ok("list", st.seed.get("area")));
        api.get("/api/banks", q -> ok("list", Json.a(st.t("banks"))));
        api.get("/api/banners", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : st.where("banners", "position", q.i("position"))) {
                rows.add(Json.pick(b, "id", "cover", "url"));
            }
            return ok("list", Json.a(rows));
        });
        api.get("/api/goodses", q -> ok("list", Json.page(goods(st), q.page())));
        api.get("/api/goodses/{id}", q -> ok("data", detail(st, q.id())));
        api.post("/api/goods/carts", q -> {
            JsonObject g = st.sku(q.i("sku_id"));
            check(i(g, "status") == 1, "商品已下架");
            check(q.i("num") > 0, "请选择购买数量");
            for (JsonObject c : st.where("carts", "user_id", q.uid())) {
                if (i(c, "sku_id") == q.i("sku_id")) {
                    c.addProperty("num", i(c, "num") + q.i("num"));
                    return ok();
                }
            }
            st.add("carts", o("user_id", q.uid(), "sku_id", q.i("sku_id"), "num", q.i("num")));
            return ok();
        });
        api.get("/api/goods/carts", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.where("carts", "user_id", q.uid())) {
                JsonObject g = st.sku(i(c, "sku_id"));
                rows.add(o("id", i(c, "id"), "sku_id", i(c, "sku_id"), "cover", s(g, "cover"), "goods_title", s(g, "name"),
                        "sale_price", l(g, "sale_price"), "num", i(c, "num"), "goods_status", i(g, "status")));
            }
            return ok("list", o("data", Json.a(rows)));
        });
        api.put("/api/goods/carts/{id}", q -> {
            JsonObject c = st.mine("carts", q.id(), q.user());
            check(q.i("num") > 0, "购买数量不能小于1");
            c.addProperty("num", q.i("num"));
            return ok();
        });
        api.put("/api/cart/batches", q -> {
            for (JsonObject id : Json.list(q.json, "cart_id")) {
                st.t("carts").remove(st.mine("carts", i(id, "id"), q.user()));
            }
            return ok();
        });
        api.get("/api/user/address", q -> ok("list", Json.a(st.where("addresses", "user_id", q.uid()))));
        api.get("/api/user/address/{id}", q -> ok("data", st.mine("addresses", q.id(), q.user())));
        api.post("/api/user/address", q -> {
            JsonObject a = st.add("addresses", o("user_id", q.uid()));
            try {
                save(st, q, a);
            } catch (Json.Fail e) {
                st.t("addresses").remove(a);
                throw e;
            }
            return ok("data", o("id", i(a, "id")));
        });
        api.put("/api/user/address/{id}", q -> {
            JsonObject a = st.mine("addresses", q.id(), q.user());
            if (q.f.containsKey("consignee")) {
                save(st, q, a);
            } else if (q.i("is_default") == 1) {
                makeDefault(st, a);
            }
            return ok();
        });
        api.delete("/api/user/address/{id}", q -> {
            JsonObject a = st.mine("addresses", q.id(), q.user());
            st.t("addresses").remove(a);
            List<JsonObject> left = st.where("addresses", "user_id", q.uid());
            if (i(a, "is_default") == 1 && !left.isEmpty()) {
                makeDefault(st, left.get(0));
            }
            return ok();
        });
        api.post("/api/order/confirms", q -> {
            JsonObject address = address(st, q);
            List<JsonObject> lines = lines(st, q, false);
            long price = 0;
            boolean free = true;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject line : lines) {
                JsonObject g = st.sku(i(line, "sku_id"));
                price += l(g, "sale_price") * i(line, "num");
                free &= i(g, "is_free_shipping") == 1;
                rows.add(o("sku_id", i(g, "sku_id"), "cover", s(g, "cover"), "goods_title", s(g, "name"), "sale_price", l(g, "sale_price"),
                        "num", i(line, "num"), "is_free_shipping", i(g, "is_free_shipping")));
            }
            long express = express(free, address);
            List<JsonObject> addresses = address != null && q.has("address_id") ? Collections.singletonList(address)
                    : st.where("addresses", "user_id", q.uid());
            return ok("data", o("goods_price", price, "express_price", express, "order_actual_price", price + express,
                    "user_address", addresses.isEmpty() ? null : Json.a(addresses), "goods_list", Json.a(rows)));
        });
        api.post("/api/orders", q -> {
            JsonObject u = q.user();
            check(i(u, "parent_user_id") != 0, "没有上级，无法购买！");
            JsonObject address = address(st, q);
            check(address != null && q.has("address_id"), "请添加收货地址！");
            List<JsonObject> lines = lines(st, q, true);
            boolean free = true;
            for (JsonObject line : lines) {
                check(i(st.sku(i(line, "sku_id")), "status") == 1, "商品已下架");
                free &= i(st.sku(i(line, "sku_id")), "is_free_shipping") == 1;
            }
            JsonObject order = st.order("retail", u, lines, "sale_price", address, express(free, address), q.has("desc") ? q.str("desc") : "");
            order.addProperty("seller_id", i(u, "parent_user_id"));
            for (JsonObject line : lines) {
                if (line.has("cart")) {
                    st.t("carts").remove(line.get("cart").getAsJsonObject());
                }
            }
            return ok("data", o("order_id", s(order, "id"), "actual_price", l(order, "actual_price")));
        });
        api.get("/api/orders", q -> ok("list", Json.page(orders(st, "retail", "user_id", q), q.page())));
        api.get("/api/orders/{id}", q -> ok("data", retail(st, st.mine("orders", q.id(), q.user()))));
        api.put("/api/order/cancel/{id}", q -> {
            JsonObject order = st.mine("orders", q.id(), q.user());
            check(i(order, "status") == 0, "当前订单不能取消");
            order.addProperty("status", 7);
            return ok();
        });
        api.delete("/api/orders/{id}", q -> {
            JsonObject order = st.mine("orders", q.id(), q.user());
            check(i(order, "status") == 3 || i(order, "status") == 5 || i(order, "status") == 7, "当前订单不能删除");
            order.addProperty("deleted", 1);
            return ok();
        });
        api.post("/api/order/receipts/{id}", q -> {
            JsonObject order = st.mine("orders", q.id(), q.user());
            check(i(order, "status") == 2, "当前订单不能确认收货");
            order.addProperty("status", 3);
            order.addProperty("express_status", 3);
            order.addProperty("confirm_time", Store.now());
            return ok();
        });
        api.get("/api/agency/orders", q -> ok("list", Json.page(orders(st, "retail", "seller_id", q), q.page())));
        api.get("/api/agency/orders/{id}", q -> {
            JsonObject order = st.get("orders", q.id());
            check(order != null && "retail".equals(s(order, "kind")) && i(order, "seller_id") == q.uid(), "订单不存在");
            return ok("data", retail(st, order));
        });
    }

    /** The shop's goods (material goods left out), as list rows. */
    static List<JsonObject> goods(Store st) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : st.t("goods")) {
            if (i(g, "status") == 1 && i(g, "material") == 0) {
                rows.add(Json.pick(g, "id", "sku_id", "name", "cover", "sale_price", "market_price", "city_price", "province_price",
                        "sum_price", "manager_price"));
            }
        }
        return rows;
    }

    static JsonObject detail(Store st, int goodsId) {
        JsonObject g = st.get("goods", goodsId);
        check(g != null && i(g, "status") == 1, "商品不存在");
        return Json.pick(g, "id", "sku_id", "name", "cover", "sale_price", "market_price", "content");
    }

    static long express(boolean free, JsonObject address) {
        return free ? 0 : address != null && i(address, "country") == 2 ? 5000 : 1000;
    }

    /** The address the request names (form field or JSON address_id), else the user's default one, or null. */
    static JsonObject address(Store st, Req q) {
        if (q.has("address_id")) {
            return st.mine("addresses", Integer.parseInt(q.str("address_id")), q.user());
        }
        for (JsonObject a : st.where("addresses", "user_id", q.uid())) {
            if (i(a, "is_default") == 1) {
                return a;
            }
        }
        return null;
    }

    /** Order lines from the form (sku_id, num) or from the JSON cart ids, each line keeping its cart row. */
    private static List<JsonObject> lines(Store st, Req q, boolean keepCart) {
        List<JsonObject> lines = new ArrayList<>();
        if (!q.json.has("cart")) {
            lines.add(o("sku_id", q.i("sku_id"), "num", q.i("num")));
            return lines;
        }
        for (JsonObject c : Json.list(q.json, "cart")) {
            JsonObject cart = st.mine("carts", i(c, "cart_id"), q.user());
            lines.add(o("sku_id", i(cart, "sku_id"), "num", i(cart, "num"), "cart", keepCart ? cart : null));
        }
        return lines;
    }

    private static void save(Store st, Req q, JsonObject a) {
        check(!q.s("consignee").isEmpty() && !q.s("phone").isEmpty() && !q.s("address").isEmpty(), "请填写完整的收货信息");
        check(q.i("country") == 2 || !q.s("province").isEmpty() && !q.s("city").isEmpty(), "请选择所在地区");
        for (String k : ADDRESS) {
            a.addProperty(k, q.s(k));
        }
        for (String k : new String[]{"country", "province_id", "city_id"}) {
            a.addProperty(k, q.i(k));
        }
        if (q.i("is_default") == 1 || st.where("addresses", "user_id", q.uid()).size() == 1) {
            makeDefault(st, a);
        } else {
            a.addProperty("is_default", 0);
        }
    }

    private static void makeDefault(Store st, JsonObject a) {
        for (JsonObject other : st.where("addresses", "user_id", i(a, "user_id"))) {
            other.addProperty("is_default", other == a ? 1 : 0);
        }
    }

    /** The user's orders of a kind, where field (user_id or seller_id) is the user, newest first, by status when asked. */
    static List<JsonObject> orders(Store st, String kind, String field, Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : st.where("orders", field, q.uid())) {
            if (kind.equals(s(order, "kind")) && i(order, "deleted") == 0 && (!q.f.containsKey("status") || q.i("status") == i(order, "status"))) {
                rows.add(0, "retail".equals(kind) ? retail(st, order) : order);
            }
        }
        return rows;
    }

    /** A retail order as both sides read it: with the buyer's name and the seller's earnings. */
    static JsonObject retail(Store st, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.add("user", o("username", s(st.user(i(order, "user_id")), "username")));
        o.add("earnings", o("total_earnings", l(order, "earnings")));
        return o;
    }

    /** Pays an unpaid retail order by its id (the third-party payment) and hands it to the seller. */
    static boolean paid(Store st, String orderId) {
        JsonObject order = orderId.matches("\\d+") ? st.get("orders", Integer.parseInt(orderId)) : null;
        if (order == null || !"retail".equals(s(order, "kind")) || i(order, "status") != 0) {
            return false;
        }
        Store.paid(order, 1);
        AgencyRoutes.distribute(st, order, 1);
        return true;
    }
}
