// Replacement of the app's API server, written for this project: partner goods, restocking, packages, stock, deliveries, material orders, distribution orders and figures.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class AgencyRoutes {
    /** The goods' price field of each restock tier (see tier). */
    private static final String[] TIERS = {"", "sale_price", "city_price", "province_price", "sum_price", "manager_price"};
    /** A waiting distribution order expires after this many seconds. */
    private static final long EXPIRY = 7 * 24 * 3600;

    private AgencyRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/agency/goodses/create", q -> ok("data", o("level_id", i(agent(q), "level_id"),
                "total_order_price", monthly(st, q.uid()), "setting", st.seed.get("price_setting"))));
        api.get("/api/agency/goodses", q -> {
            agent(q);
            List<JsonObject> rows = ShopRoutes.goods(st);
            if (!q.has("goods_ids")) {
                return ok("list", Json.page(rows, q.page()));
            }
            List<String> ids = Arrays.asList(q.s("goods_ids").split(","));
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject g : rows) {
                if (ids.contains(s(g, "id"))) {
                    picked.add(g);
                }
            }
            return ok("list", Json.a(picked));
        });
        api.get("/api/agency/goodses/{id}", q -> {
            agent(q);
            JsonObject row = Json.pick(st.get("goods", q.id()), "id", "sku_id", "name", "cover", "sale_price", "city_price",
                    "province_price", "sum_price", "manager_price");
            return ok("data", ShopRoutes.detail(st, q.id()), "list", o("data", Json.a(Collections.singletonList(row))));
        });
        api.get("/api/agency/goods/combs", q -> {
            agent(q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.t("combs")) {
                rows.add(Json.pick(c, "id", "name", "cover", "price", "goods_ids", "level_id"));
            }
            return ok("list", Json.a(rows));
        });
        api.get("/api/agency/confirm/order/combs/{id}", q -> {
            agent(q);
            JsonObject comb = comb(st, q.id());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject line : Json.list(comb, "goods")) {
                JsonObject g = st.sku(i(line, "sku_id"));
                rows.add(o("sku_id", i(g, "sku_id"), "cover", s(g, "cover"), "name", s(g, "name"), "sale_price", l(g, "sale_price"),
                        "num", i(line, "num")));
            }
            return ok("data", o("total_price", l(comb, "price"), "name", s(comb, "name")), "list", Json.a(rows));
        });
        api.post("/api/agency/post/order/combs", q -> {
            JsonObject u = agent(q);
            JsonObject comb = comb(st, q.i("comb_id"));
            st.checkPayPassword(u, q.s("pay_password"));
            JsonObject order = st.order("replenish", u, Json.list(comb, "goods"), null, null, 0, q.s("desc"));
            order.addProperty("is_comb", 1);
            order.addProperty("goods_price", l(comb, "price"));
            order.addProperty("actual_price", l(comb, "price"));
            pay(st, u, order, "购买" + s(comb, "name"));
            if (i(comb, "level_id") > i(u, "level_id")) {
                u.addProperty("level_id", i(comb, "level_id"));
                u.addProperty("is_dealer", 1);
            }
            return ok("data", o("order_id", s(order, "id")));
        });
        api.post("/api/agency/replenish/orders", q -> {
            JsonObject u = agent(q);
            st.checkPayPassword(u, q.str("pay_password"));
            List<JsonObject> lines = Json.list(q.json, "sku_id");
            long sale = 0;
            for (JsonObject line : lines) {
                sale += l(st.sku(i(line, "sku_id")), "sale_price") * i(line, "num");
            }
            String unit = TIERS[tier(st.seed.getAsJsonObject("price_setting"), i(u, "level_id"), sale, monthly(st, q.uid()))];
            long priced = 0;
            for (JsonObject line : lines) {
                priced += l(st.sku(i(line, "sku_id")), unit) * i(line, "num");
            }
            long min = l(Json.obj(st.seed.getAsJsonObject("price_setting"), "city_price"), "min_amount");
            check(i(u, "level_id") > 1 || sale >= min, "总订单额小于" + yuan(min) + "元，无法订货");
            check(q.l("actual_price") == priced && priced > 0, "订单金额有误，请刷新重试");
            JsonObject order = st.order("replenish", u, lines, unit, null, 0, "");
            pay(st, u, order, "进货");
            return ok("data", o("order_id", s(order, "id")));
        });
        api.get("/api/agency/replenish/orders", q -> ok("list", Json.page(ShopRoutes.orders(st, "replenish", "user_id", q), q.page())));
        api.get("/api/agency/replenish/orders/{id}", q -> ok("data", kind(st.mine("orders", q.id(), q.user()), "replenish")));
        api.get("/api/agency/goods/stocks", q -> ok("list", Json.page(stocks(st, q.uid(), 0), q.page())));
        api.get("/api/agency/goods/stocks/{id}", q -> ok("list", Json.page(stocks(st, q.uid(), q.id()), q.page())));
        api.get("/api/agency/take/stocks", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : q.s("stock_ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject stock = st.mine("stocks", Integer.parseInt(id.trim()), q.user());
                    JsonObject row = stock.deepCopy();
                    row.addProperty("count", 0);
                    row.addProperty("inventory", i(stock, "num"));
                    rows.add(row);
                }
            }
            return ok("list", Json.a(rows));
        });
        api.post("/api/agency/take/stocks", q -> ok("data", take(st, q, ShopRoutes.address(st, q))));
        api.post("/api/agency/take/orders", q -> {
            JsonObject u = q.user();
            JsonObject address = ShopRoutes.address(st, q);
            JsonObject quote = take(st, q, address);
            st.checkPayPassword(u, q.str("pay_password"));
            boolean over = i(quote, "is_over") == 1;
            JsonArray imgs = new JsonArray();
            for (JsonObject f : files(st, q.json)) {
                imgs.add(s(f, "url"));
            }
            check(!over || q.has("reason"), "请填写自提申请原因");
            check(!over || imgs.size() > 0, "请至少上传一张图片");
            JsonObject order = st.order("take", u, Json.list(q.json, "goods"), null, address, l(quote, "express_price"), q.str("desc"));
            order.addProperty("goods_price", 0);
            order.addProperty("actual_price", l(quote, "express_price"));
            order.addProperty("take_reason", q.str("reason"));
            order.add("apply_imgs", imgs);
            order.addProperty("fail_reason", "");
            st.charge(u, order, "发货运费");
            Store.paid(order, over ? 8 : 1);
            for (JsonObject line : Json.list(order, "goods")) {
                JsonObject stock = stock(st, u, line, false);
                stock.addProperty("num", i(stock, "num") - i(line, "num"));
            }
            return ok("data", o("order_id", s(order, "id")));
        });
        api.get("/api/agency/take/orders", q -> ok("list", Json.page(ShopRoutes.orders(st, "take", "user_id", q), q.page())));
        api.get("/api/agency/take/orders/{id}", q -> ok("data", kind(st.mine("orders", q.id(), q.user()), "take")));
        api.put("/api/agency/take/order/cancel/{id}", q -> {
            JsonObject order = kind(st.mine("orders", q.id(), q.user()), "take");
            int status = i(order, "status");
            check(status == 1 || status == 8 || status == 9 || status == 2 && i(order, "express_status") <= 1, "当前订单不能取消");
            order.addProperty("status", 7);
            for (JsonObject line : Json.list(order, "goods")) {
                JsonObject stock = stock(st, q.user, line, true);
                stock.addProperty("num", i(stock, "num") + i(line, "num"));
            }
            st.balance(q.user, l(order, "paid_price"), "发货订单取消退款");
            return ok();
        });
        api.delete("/api/agency/take/orders/{id}", q -> {
            JsonObject order = kind(st.mine("orders", q.id(), q.user()), "take");
            check(i(order, "status") == 3 || i(order, "status") == 5 || i(order, "status") == 7, "当前订单不能删除");
            order.addProperty("deleted", 1);
            return ok();
        });
        api.get("/api/agency/material/goodses", q -> {
            agent(q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.where("goods", "material", 1)) {
                rows.add(Json.pick(g, "id", "sku_id", "name", "cover", "market_price", "sale_price"));
            }
            return ok("list", o("data", Json.a(rows)));
        });
        api.post("/api/agency/material/order/confirms", q -> {
            agent(q);
            JsonObject address = ShopRoutes.address(st, q);
            List<JsonObject> rows = new ArrayList<>();
            long price = 0;
            for (JsonObject line : Json.list(q.json, "sku_id")) {
                JsonObject g = material(st, i(line, "sku_id"));
                price += l(g, "sale_price") * i(line, "num");
                rows.add(o("sku_id", i(g, "sku_id"), "name", s(g, "name"), "cover", s(g, "cover"), "sale_price", l(g, "sale_price"),
                        "num", i(line, "num")));
            }
            long express = ShopRoutes.express(false, address);
            return ok("data", o("goods_price", price, "express_price", express, "order_actual_price", price + express,
                    "goods_list", Json.a(rows)));
        });
        api.post("/api/agency/material/orders", q -> {
            JsonObject u = agent(q);
            JsonObject address = ShopRoutes.address(st, q);
            check(address != null && q.has("address_id"), "请添加收货地址！");
            st.checkPayPassword(u, q.str("pay_password"));
            for (JsonObject line : Json.list(q.json, "sku_id")) {
                material(st, i(line, "sku_id"));
            }
            JsonObject order = st.order("material", u, Json.list(q.json, "sku_id"), "sale_price", address,
                    ShopRoutes.express(false, address), q.str("desc"));
            st.charge(u, order, "购买物料");
            Store.paid(order, 1);
            return ok("data", o("order_id", s(order, "id")));
        });
        api.get("/api/agency/material/orders", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : ShopRoutes.orders(st, "material", "user_id", q)) {
                JsonObject row = order.deepCopy();
                for (JsonObject line : Json.list(row, "goods")) {
                    line.add("order_id", order.get("id"));
                }
                rows.add(row);
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/material/orders/{id}", q -> ok("data", kind(st.mine("orders", q.id(), q.user()), "material")));
        api.post("/api/agency/material/orders/receipts/{id}", q -> {
            JsonObject order = kind(st.mine("orders", q.id(), q.user()), "material");
            check(i(order, "status") == 2, "当前订单不能确认收货");
            order.addProperty("status", 3);
            order.addProperty("confirm_time", Store.now());
            return ok();
        });
        api.get("/api/agency/distributor/orders", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : st.where("dist_orders", "user_id", q.uid())) {
                expire(d);
                if (i(d, "type") == q.i("type") && (!q.f.containsKey("status") || i(d, "status") == q.i("status"))) {
                    rows.add(0, o("id", i(d, "id"), "status", i(d, "status"), "created_at", l(d, "created_at"),
                            "user", o("username", s(st.user(i(d, "buyer_id")), "username")), "order", st.get("orders", i(d, "order_id"))));
                }
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/distributor/orders/{id}", q -> {
            JsonObject d = st.mine("dist_orders", q.id(), q.user());
            expire(d);
            JsonObject data = st.get("orders", i(d, "order_id")).deepCopy();
            data.add("status", d.get("status"));
            data.add("user", o("username", s(st.user(i(d, "buyer_id")), "username")));
            return ok("data", data);
        });
        api.get("/api/agency/close/accounts", q -> {
            JsonObject u = agent(q);
            long stock = 0;
            for (JsonObject row : st.where("stocks", "user_id", q.uid())) {
                stock += Store.cost(st.sku(i(row, "sku_id")), i(u, "level_id")) * i(row, "num");
            }
            long retail = 0;
            long agency = 0;
            for (JsonObject d : st.where("dist_orders", "user_id", q.uid())) {
                JsonObject order = st.get("orders", i(d, "order_id"));
                if (i(d, "status") == 1 && Store.month(l(order, "pay_time")).equals(Store.month(Store.now()))) {
                    retail += i(d, "type") == 1 ? l(order, "actual_price") : 0;
                    agency += i(d, "type") == 4 ? l(order, "actual_price") : 0;
                }
            }
            long[] sales = new long[2];
            for (JsonObject first : st.where("users", "parent_user_id", q.uid())) {
                sales[0] += monthly(st, i(first, "id"));
                for (JsonObject second : st.where("users", "parent_user_id", i(first, "id"))) {
                    sales[1] += monthly(st, i(second, "id"));
                }
            }
            return ok("data", o("skock_total_money", stock, "month_replenish_money", monthly(st, q.uid()), "month_retail_money", retail,
                    "month_agency_money", agency, "first_total_sale_amount", sales[0], "second_total_sale_amount", sales[1],
                    "total_earnings", l(u, "total_earnings")));
        });
        api.get("/api/agency/integral/1", q -> ok("list", Json.page(integrals(st, q.uid(), 1), q.page())));
        api.get("/api/agency/integral/2", q -> ok("list", Json.page(integrals(st, q.uid(), 2), q.page())));
        api.get("/api/agency/bonuses", q -> {
            List<JsonObject> rows = new ArrayList<>(st.where("bonuses", "user_id", q.uid()));
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/bonus/statistics", q -> {
            agent(q);
            long[] points = {monthly(st, q.uid()) / 100, sum(integrals(st, q.uid(), 1)), sum(integrals(st, q.uid(), 2))};
            List<JsonObject> ranks = Json.list(st.seed, "director_ranks");
            int rank = 0;
            while (rank < ranks.size() && points[0] >= l(ranks.get(rank), "self") && points[1] >= l(ranks.get(rank), "first")
                    && points[2] >= l(ranks.get(rank), "second")) {
                rank++;
            }
            JsonObject next = rank < ranks.size() ? ranks.get(rank) : new JsonObject();
            String month = Store.month(Store.now());
            return ok("data", o("month_balance_date", month + "-01至" + month + "-" + YearMonth.parse(month).lengthOfMonth(),
                    "self_integral_month", points[0], "first_integral_month", points[1], "second_integral_month", points[2],
                    "accounts_time", "次月5日", "send_time", "次月10日",
                    "self_integral_difference", Math.max(0, l(next, "self") - points[0]),
                    "first_integral_difference", Math.max(0, l(next, "first") - points[1]),
                    "second_integral_difference", Math.max(0, l(next, "second") - points[2]),
                    "level_difference", rank < ranks.size() ? rank : ranks.size() + 1));
        });
    }

    /**
     * The price tier of a restock order as ConfirmBookingGoodsActivity works it out from the user's level, the order's
     * total at sale prices and this month's restocking (setting: the tiers' minimums): 1 sale, 2 city, 3 province, 4 sum
     * and 5 manager price (TIERS). An order under the city minimum stays at the sale price.
     */
    private static int tier(JsonObject setting, int level, long sale, long month) {
        long province = l(Json.obj(setting, "province_price"), "min_amount");
        long sum = l(Json.obj(setting, "sum_price"), "min_amount");
        long manager = l(Json.obj(setting, "manager_price"), "min_amount");
        if (sale < l(Json.obj(setting, "city_price"), "min_amount")) {
            return 1;
        } else if (level == 5) {
            return month + sale < province ? 2 : month + sale < sum ? 3 : month + sale < manager ? 4 : 5;
        } else if (level == 4) {
            return sale >= manager ? 5 : month + sale < province ? 2 : month + sale < sum ? 3 : 4;
        } else if (level == 3) {
            return sale >= sum ? 4 : month + sale < province ? 2 : 3;
        } else if (level == 2) {
            return sale >= province ? 3 : 2;
        }
        return 2;
    }

    /** The logged-in user when a partner (level 1 and up). */
    static JsonObject agent(Req q) {
        check(i(q.user(), "level_id") > 0, "您还不是代理");
        return q.user;
    }

    private static JsonObject kind(JsonObject order, String kind) {
        check(kind.equals(s(order, "kind")), "订单不存在");
        return order;
    }

    private static JsonObject comb(Store st, int id) {
        JsonObject comb = st.get("combs", id);
        check(comb != null, "套装不存在");
        return comb;
    }

    private static JsonObject material(Store st, int skuId) {
        JsonObject g = st.sku(skuId);
        check(i(g, "material") == 1 && i(g, "status") == 1, "物料不存在");
        return g;
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** Pays a restock order from the balance: the goods go into stock and the superior's distribution order starts. */
    private static void pay(Store st, JsonObject u, JsonObject order, String content) {
        st.charge(u, order, content);
        Store.paid(order, 1);
        for (JsonObject line : Json.list(order, "goods")) {
            JsonObject stock = stock(st, u, line, true);
            stock.addProperty("num", i(stock, "num") + i(line, "num"));
        }
        order.addProperty("seller_id", i(u, "parent_user_id"));
        distribute(st, order, 4);
        fulfil(st, u);
    }

    /** This month's paid restocking of the user, in fen. */
    static long monthly(Store st, int userId) {
        long sum = 0;
        for (JsonObject order : st.where("orders", "user_id", userId)) {
            if ("replenish".equals(s(order, "kind")) && l(order, "pay_time") > 0
                    && Store.month(l(order, "pay_time")).equals(Store.month(Store.now()))) {
                sum += l(order, "actual_price");
            }
        }
        return sum;
    }

    private static List<JsonObject> integrals(Store st, int userId, int depth) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject first : st.where("users", "parent_user_id", userId)) {
            List<JsonObject> users = depth == 1 ? Arrays.asList(first) : st.where("users", "parent_user_id", i(first, "id"));
            for (JsonObject u : users) {
                if (i(u, "level_id") > 0) {
                    rows.add(o("id", i(u, "id"), "headimg", s(u, "headimg"), "username", s(u, "username"),
                            "self_integral_month", monthly(st, i(u, "id")) / 100));
                }
            }
        }
        return rows;
    }

    private static long sum(List<JsonObject> rows) {
        long sum = 0;
        for (JsonObject row : rows) {
            sum += l(row, "self_integral_month");
        }
        return sum;
    }

    /** The user's stock rows, of one goods when goodsId is not 0. */
    private static List<JsonObject> stocks(Store st, int userId, int goodsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.where("stocks", "user_id", userId)) {
            if (goodsId == 0 || i(row, "goods_id") == goodsId) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's stock row of an order line's goods; when missing, a new empty one, or an empty stand-in. */
    private static JsonObject stock(Store st, JsonObject u, JsonObject line, boolean create) {
        for (JsonObject row : st.where("stocks", "user_id", i(u, "id"))) {
            if (i(row, "sku_id") == i(line, "sku_id")) {
                return row;
            }
        }
        if (!create) {
            return o("num", 0);
        }
        JsonObject g = st.sku(i(line, "sku_id"));
        return st.add("stocks", o("user_id", i(u, "id"), "goods_id", i(g, "id"), "sku_id", i(g, "sku_id"), "goods_name", s(g, "name"),
                "goods_cover", s(g, "cover"), "num", 0));
    }

    /** Prices a delivery of the user's stock: fee by count and place, and the goods whose deliveries this month, this one included, pass their monthly limit. */
    private static JsonObject take(Store st, Req q, JsonObject address) {
        check(address != null && q.has("address_id"), "请添加收货地址！");
        List<JsonObject> lines = Json.list(q.json, "goods");
        check(!lines.isEmpty(), "请至少选择一件发货商品");
        int count = 0;
        List<JsonObject> over = new ArrayList<>();
        for (JsonObject line : lines) {
            JsonObject g = st.sku(i(line, "sku_id"));
            check(i(line, "num") > 0 && i(line, "num") <= i(stock(st, q.user(), line, false), "num"), s(g, "name") + "库存不足");
            count += i(line, "num");
            int month = delivered(st, q.uid(), i(line, "sku_id")) + i(line, "num");
            if (month > i(g, "limit_num")) {
                over.add(o("name", s(g, "name"), "buy_num", month, "limit_num", i(g, "limit_num")));
            }
        }
        boolean abroad = i(address, "country") == 2;
        return o("express_price", (abroad ? 5000 : 1000) + (count - 1) * (abroad ? 500 : 200), "is_over", over.isEmpty() ? 0 : 1,
                "over_goods", Json.a(over));
    }

    /** How many of the sku the user's deliveries of this month hold, cancelled ones left out. */
    private static int delivered(Store st, int userId, int skuId) {
        int num = 0;
        for (JsonObject order : st.where("orders", "user_id", userId)) {
            if ("take".equals(s(order, "kind")) && i(order, "status") != 7
                    && Store.month(l(order, "created_at")).equals(Store.month(Store.now()))) {
                for (JsonObject line : Json.list(order, "goods")) {
                    num += i(line, "sku_id") == skuId ? i(line, "num") : 0;
                }
            }
        }
        return num;
    }

    /** The stored files whose ids are in the body's upload_ids. */
    private static List<JsonObject> files(Store st, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        if (body.has("upload_ids") && body.get("upload_ids").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("upload_ids")) {
                JsonObject f = st.get("files", id.getAsInt());
                check(f != null, "图片不存在");
                out.add(f);
            }
        }
        return out;
    }

    /**
     * A paid order reaches its seller (the buyer's superior) as a distribution order when the seller is an agent
     * (level 2 and up): type 1 for retail orders, 4 for restocking. It waits (status 0) until the seller has stock.
     */
    static void distribute(Store st, JsonObject order, int type) {
        JsonObject seller = st.user(i(order, "seller_id"));
        if (seller != null && i(seller, "level_id") >= 2) {
            st.add("dist_orders", o("user_id", i(seller, "id"), "type", type, "order_id", i(order, "id"), "buyer_id", i(order, "user_id"),
                    "status", 0));
            fulfil(st, seller);
        }
    }

    /** Completes the seller's waiting distribution orders that its stock covers: stock out, payment and earnings in. */
    private static void fulfil(Store st, JsonObject seller) {
        for (JsonObject d : st.where("dist_orders", "user_id", i(seller, "id"))) {
            expire(d);
            JsonObject order = st.get("orders", i(d, "order_id"));
            boolean enough = i(d, "status") == 0;
            for (JsonObject line : Json.list(order, "goods")) {
                enough &= i(stock(st, seller, line, false), "num") >= i(line, "num");
            }
            if (!enough) {
                continue;
            }
            long cost = 0;
            for (JsonObject line : Json.list(order, "goods")) {
                JsonObject stock = stock(st, seller, line, false);
                stock.addProperty("num", i(stock, "num") - i(line, "num"));
                cost += Store.cost(st.sku(i(line, "sku_id")), i(seller, "level_id")) * i(line, "num");
            }
            long income = l(order, "goods_price");
            d.addProperty("status", 1);
            order.addProperty("earnings", income - cost);
            st.balance(seller, income, "订单" + s(order, "order_sn") + "货款");
            st.earn(seller, income - cost, "订单" + s(order, "order_sn") + "收益");
        }
    }

    static void expire(JsonObject d) {
        if (i(d, "status") == 0 && Store.now() - l(d, "created_at") > EXPIRY) {
            d.addProperty("status", 2);
        }
    }
}
