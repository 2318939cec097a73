// Replacement of the app's API server, written for this project: wallet, logs, recharges (third-party payments stay unpaid), bank cards, withdrawals and shop settings.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class WalletRoutes {
    private static final List<String> PAY_TYPES = Arrays.asList("wechatpay", "alipay", "overdraft", "credit", "paypal");

    private WalletRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/agency/user/earnings", q -> ok("data", Json.pick(q.user(), "balance", "total_earnings")));
        api.get("/api/agency/logs/balances", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject log : st.where("balance_logs", "user_id", q.uid())) {
                if (q.i("type") == 0 || i(log, "is_plus") == (q.i("type") == 1 ? 1 : 0)) {
                    rows.add(0, log);
                }
            }
            return ok("list", o("list", byMonth(rows, q.page())));
        });
        api.get("/api/agency/logs/earnings", q -> {
            List<JsonObject> rows = new ArrayList<>(st.where("earning_logs", "user_id", q.uid()));
            Collections.reverse(rows);
            return ok("list", o("list", byMonth(rows, q.page())));
        });
        api.get("/api/user/recharges/create", q -> ok("data", Json.a(PAY_TYPES)));
        api.get("/api/user/recharge/exchangerates", q -> {
            long fen;
            try {
                fen = new BigDecimal(q.s("amount")).movePointRight(2).longValue();
            } catch (NumberFormatException e) {
                fen = 0;
            }
            check(fen > 0, "请输入充值金额");
            return ok("data", o("currency", "USD", "amount", String.format(Locale.ROOT, "%.2f", fen / (double) l(st.seed, "usd_rate_fen"))));
        });
        api.post("/api/user/recharges", q -> {
            q.user();
            check(PAY_TYPES.contains(q.s("type")), "不支持的支付方式");
            check(q.l("amount") > 0, "充值金额不正确");
            return ok("data", payment(st, q, "recharge", 0, q.l("amount")));
        });
        api.get("/api/user/recharge/pos/details/{s}", q -> ok("data", o("url", st.base + "/pay/" + s(mine(st, q), "order_id"))));
        api.get("/api/user/recharge/pos/status/{s}", q -> ok("data", o("is_paid", i(mine(st, q), "is_paid"))));
        api.get("/pay/{s}", q -> {
            List<JsonObject> found = st.where("payments", "order_id", q.args[0]);
            check(!found.isEmpty(), "订单不存在");
            JsonObject p = found.get(0);
            return ContractRoutes.html("<p>订单 " + s(p, "order_id") + "：¥" + AgencyRoutes.yuan(l(p, "amount")) + "</p><p>"
                    + (i(p, "is_paid") == 1 ? "已支付" : "等待付款方完成支付") + "</p>");
        });
        api.get("/api/user/banks/create", q -> {
            q.user();
            return ok("data", o("is_paypal", true));
        });
        api.get("/api/user/banks", q -> {
            List<JsonObject> cards = st.where("bank_cards", "user_id", q.uid());
            return ok("data", cards.isEmpty() ? new JsonObject() : cards.get(0));
        });
        api.get("/api/user/banks/{id}", q -> ok("data", st.mine("bank_cards", q.id(), q.user())));
        api.post("/api/user/banks", q -> {
            check(st.where("bank_cards", "user_id", q.uid()).isEmpty(), "已绑定银行卡");
            JsonObject card = o("user_id", q.uid(), "name", s(q.user, "username"));
            save(st, q, card);
            st.add("bank_cards", card);
            return ok();
        });
        api.put("/api/user/banks/{id}", q -> {
            save(st, q, st.mine("bank_cards", q.id(), q.user()));
            return ok();
        });
        api.get("/api/user/capital/withdraws/create", q -> {
            List<JsonObject> cards = st.where("bank_cards", "user_id", q.uid());
            check(!cards.isEmpty(), "请先绑定银行卡");
            return ok("data", o("balance", l(q.user, "balance"), "fee", s(st.seed, "withdraw_fee"),
                    "bank", Json.pick(cards.get(0), "name", "card_num", "bank_name")));
        });
        api.post("/api/user/capital/withdraws", q -> {
            check(!st.where("bank_cards", "user_id", q.uid()).isEmpty(), "请先绑定银行卡");
            st.checkPayPassword(q.user, q.s("pay_password"));
            check(q.l("amount") > 0, "提现金额不能为0");
            st.balance(q.user, -q.l("amount"), "提现");
            st.add("withdraws", o("user_id", q.uid(), "amount", q.l("amount"),
                    "fee", q.l("amount") * Long.parseLong(s(st.seed, "withdraw_fee")) / 1000, "status", 0));
            return ok();
        });
        api.get("/api/agency/shop/configs", q -> {
            JsonObject u = q.user();
            return ok("list", o("profit_rate", i(u, "profit_rate"), "auto_withdraw", i(u, "auto_withdraw"),
                    "is_bank", st.where("bank_cards", "user_id", q.uid()).isEmpty() ? 0 : 1,
                    "share_qrcode", st.base + "/files/qrcode-" + s(u, "invitation_code") + ".png",
                    "phone", s(u, "shop_phone"), "desc", s(u, "shop_desc"), "province", s(u, "province"), "city", s(u, "city")));
        });
        api.put("/api/agency/shop/configs", q -> {
            JsonObject u = q.user();
            if (q.f.containsKey("profit_rate")) {
                u.addProperty("profit_rate", q.i("profit_rate") == 0 ? 0 : 1);
            }
            if (q.f.containsKey("auto_withdraw")) {
                check(q.i("auto_withdraw") == 0 || !st.where("bank_cards", "user_id", q.uid()).isEmpty(), "请先绑定银行卡");
                u.addProperty("auto_withdraw", q.i("auto_withdraw") == 0 ? 0 : 1);
            }
            if (q.f.containsKey("desc")) {
                check(q.has("desc"), "请输入签名！");
                u.addProperty("shop_desc", q.s("desc"));
            }
            if (q.f.containsKey("phone")) {
                check(q.has("phone"), "请输入手机号码！");
                u.addProperty("shop_phone", q.s("phone"));
            }
            if (q.f.containsKey("province")) {
                check(q.has("province") && q.has("city"), "请选择城市");
                for (String k : new String[]{"province", "province_id", "city", "city_id"}) {
                    u.addProperty(k, q.s(k));
                }
            }
            return ok();
        });
    }

    /** A new unpaid third-party payment, answered as each pay type's client reads it. */
    static JsonObject payment(Store st, Req q, String kind, int target, long amount) {
        JsonObject p = st.add("payments", o("user_id", q.uid(), "kind", kind, "target", target, "type", q.s("type"), "amount", amount,
                "is_paid", 0));
        String id = "R" + i(p, "id");
        p.addProperty("order_id", id);
        System.out.println("[pay] " + q.s("type") + " payment " + id + " of " + AgencyRoutes.yuan(amount) + " yuan waits for the payer");
        String sign = Store.md5(id + amount);
        // The appid, partnerid, prepayid and package values are fixed strings or built from the
        // order id, and the sign is only an md5 of the order id and amount, so no payment provider
        // issues any of them and a client cannot complete a real payment with this answer.
        return o("order_id", id, "sign", "out_trade_no=" + id + "&total_amount=" + AgencyRoutes.yuan(amount) + "&sign=" + sign,
                "appid", "wx-app", "partnerid", "jqk-partner", "prepayid", "wx" + id, "package", "Sign=WXPay",
                "noncestr", sign.substring(0, 16), "timestamp", String.valueOf(Store.now()), "url", st.base + "/pay/" + id,
                "currency", q.s("currency"));
    }

    private static JsonObject mine(Store st, Req q) {
        for (JsonObject p : st.where("payments", "order_id", q.args[0])) {
            if (i(p, "user_id") == q.uid()) {
                return p;
            }
        }
        throw new Json.Fail(200, "订单不存在");
    }

    private static void save(Store st, Req q, JsonObject card) {
        boolean paypal = q.i("is_paypal") == 1;
        check(q.has("card_num"), paypal ? "请输入PayPal账号" : "请输入卡号");
        List<JsonObject> bank = st.where("banks", "bank_code", q.s("bank_code"));
        check(paypal || !bank.isEmpty(), "请选择银行");
        if (q.has("name")) {
            card.addProperty("name", q.s("name"));
        }
        card.addProperty("is_paypal", paypal ? 1 : 0);
        card.addProperty("card_num", q.s("card_num"));
        card.addProperty("bank_code", paypal ? "PayPal" : q.s("bank_code"));
        card.addProperty("bank_name", paypal ? "PayPal" : s(bank.get(0), "bank_name"));
    }

    /** One page of log rows, newest first, grouped by month as {date, list}. */
    private static JsonObject byMonth(List<JsonObject> rows, int page) {
        JsonObject p = Json.page(rows, page);
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (JsonObject row : Json.list(p, "data")) {
            String month = Store.month(l(row, "created_at"));
            if (!months.containsKey(month)) {
                months.put(month, new ArrayList<JsonObject>());
            }
            months.get(month).add(row);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : months.entrySet()) {
            groups.add(o("date", e.getKey(), "list", Json.a(e.getValue())));
        }
        p.add("data", Json.a(groups));
        return p;
    }

    /** Marks a waiting payment paid: a recharge goes into the balance, a booking payment pays the booking. */
    static boolean paid(Store st, String orderId) {
        for (JsonObject p : st.where("payments", "order_id", orderId)) {
            if (i(p, "is_paid") == 0) {
                p.addProperty("is_paid", 1);
                JsonObject u = st.user(i(p, "user_id"));
                if ("recharge".equals(s(p, "kind"))) {
                    st.balance(u, l(p, "amount"), "充值");
                } else {
                    MeetingRoutes.paid(st.get("bookings", i(p, "target")));
                }
                return true;
            }
        }
        return false;
    }
}
