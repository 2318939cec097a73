// Replacement of the app's API server, written for this project: the in-memory state (tables loaded from seed.json), sessions, codes and money.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.s;

final class Store {
    static final String[] LEVELS = {"普通用户", "准代理", "市代理", "省代理", "总代理", "董事"};

    final JsonObject seed;
    final String base;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** The last code sent to each phone number or e-mail address. */
    final Map<String, String> codes = new HashMap<>();
    /** One-time tokens of a verified step (password reset, phone change) to the user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    private final Random random = new SecureRandom();

    /** Loads seed.json from the class path; "{base}" in it becomes this server's URL. */
    Store(String base) throws IOException {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            check(in != null, "seed.json is not on the class path");
            String text = new String(Req.readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            seed = new JsonParser().parse(text).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        add(e.getKey(), row.getAsJsonObject());
                    }
                }
            }
        }
        for (JsonObject u : t("users")) {
            fill(u);
            u.addProperty("password", md5(s(u, "password")));
            u.addProperty("pay_password", s(u, "pay_password").isEmpty() ? "" : md5(s(u, "pay_password")));
        }
    }

    /** Gives a user the fields it lacks: a level-0 customer with no superior, no application and an empty wallet. */
    private static JsonObject fill(JsonObject u) {
        JsonObject d = o("phone", "", "email", "", "password", "", "pay_password", "", "username", "", "headimg", "",
                "desc", "", "sex", 0, "birthday", "", "level_id", 0, "is_dealer", 0, "parent_user_id", 0, "is_passed", -1,
                "balance", 0, "total_earnings", 0, "profit_rate", 1, "auto_withdraw", 0, "invitation_code", "JQK" + (100000 + i(u, "id")));
        for (String k : d.keySet()) {
            if (!u.has(k)) {
                u.add(k, d.get(k));
            }
        }
        return u;
    }

    JsonObject newUser(JsonObject fields) {
        return fill(add("users", fields));
    }

    List<JsonObject> t(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            tables.put(table, rows = new ArrayList<>());
        }
        return rows;
    }

    /** Stores a row, giving it the next id and a creation time when it has none. */
    JsonObject add(String table, JsonObject row) {
        int next = nextIds.containsKey(table) ? nextIds.get(table) : 1;
        if (!row.has("id")) {
            row.addProperty("id", next);
        }
        nextIds.put(table, Math.max(next, i(row, "id") + 1));
        if (!row.has("created_at")) {
            row.addProperty("created_at", now());
        }
        t(table).add(row);
        return row;
    }

    JsonObject get(String table, int id) {
        for (JsonObject row : t(table)) {
            if (i(row, "id") == id) {
                return row;
            }
        }
        return null;
    }

    /** The row with this id that belongs to the user, or a failed check. */
    JsonObject mine(String table, int id, JsonObject user) {
        JsonObject row = get(table, id);
        check(row != null && i(row, "user_id") == i(user, "id"), "记录不存在");
        return row;
    }

    List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) {
            if (s(row, field).equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject user(int id) {
        return get("users", id);
    }

    /** The user with this phone, or with this e-mail when the account has an "@". */
    JsonObject account(String account) {
        List<JsonObject> found = account.isEmpty() ? new ArrayList<JsonObject>()
                : where("users", account.contains("@") ? "email" : "phone", account);
        return found.isEmpty() ? null : found.get(0);
    }

    static String levelName(JsonObject u) {
        int level = i(u, "level_id");
        return level >= 0 && level < LEVELS.length ? LEVELS[level] : "";
    }

    /** The profile fields the screens read. */
    static JsonObject profile(JsonObject u) {
        JsonObject p = Json.pick(u, "id", "username", "level_id", "parent_user_id", "headimg", "desc", "sex",
                "birthday", "phone", "email", "invitation_code");
        p.addProperty("level_name", levelName(u));
        return p;
    }

    String login(JsonObject u) {
        String sid = new BigInteger(130, random).toString(32);
        sessions.put(sid, i(u, "id"));
        return sid;
    }

    /** Makes a random code for the phone or e-mail and prints it, as an SMS or mail gateway would deliver it. */
    void sendCode(String target) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(target, code);
        System.out.println("[" + (target.contains("@") ? "mail" : "sms") + " to " + target + "] 您的验证码是 " + code);
    }

    /** Checks the code sent to the target; a good code is used up. */
    void checkCode(String target, String code) {
        check(!code.isEmpty(), "请输入验证码");
        check(!target.isEmpty() && code.equals(codes.get(target)), "验证码错误");
        codes.remove(target);
    }

    String token(JsonObject u) {
        String token = new BigInteger(130, random).toString(32);
        tokens.put(token, i(u, "id"));
        return token;
    }

    void checkPayPassword(JsonObject u, String md5) {
        check(!s(u, "pay_password").isEmpty(), "请先设置支付密码");
        check(s(u, "pay_password").equals(md5), "支付密码错误");
    }

    /** Moves money in or out of the user's balance and logs it; a payment needs enough balance. */
    void balance(JsonObject u, long amount, String content) {
        check(l(u, "balance") + amount >= 0, "余额不足");
        u.addProperty("balance", l(u, "balance") + amount);
        add("balance_logs", o("user_id", i(u, "id"), "content", content, "is_plus", amount >= 0 ? 1 : 0,
                "amount", Math.abs(amount), "after_amount", l(u, "balance")));
    }

    /** Pays an order from the balance; an order that cannot be paid is dropped. */
    void charge(JsonObject u, JsonObject order, String content) {
        try {
            balance(u, -l(order, "actual_price"), content);
        } catch (Json.Fail e) {
            t("orders").remove(order);
            throw e;
        }
    }

    void earn(JsonObject u, long money, String content) {
        u.addProperty("total_earnings", l(u, "total_earnings") + money);
        add("earning_logs", o("user_id", i(u, "id"), "content", content, "money", money));
    }

    JsonObject sku(int skuId) {
        List<JsonObject> found = where("goods", "sku_id", skuId);
        check(!found.isEmpty(), "商品不存在");
        return found.get(0);
    }

    /** The price a partner of this level pays for the goods: 市代, 省代, 总代 and 董事 prices, else the sale price. */
    static long cost(JsonObject goods, int level) {
        String[] tiers = {"sale_price", "sale_price", "city_price", "province_price", "sum_price", "manager_price"};
        return l(goods, tiers[Math.max(0, Math.min(level, 5))]);
    }

    /**
     * A new unpaid order of the user from lines of sku_id and num, each priced by unit (a goods field name, or
     * null for the user's partner price), with the shipping address and fee.
     */
    JsonObject order(String kind, JsonObject u, List<JsonObject> lines, String unit, JsonObject address, long express, String desc) {
        check(!lines.isEmpty(), "请选择商品");
        JsonArray goods = new JsonArray();
        long price = 0;
        int count = 0;
        for (JsonObject line : lines) {
            JsonObject g = sku(i(line, "sku_id"));
            int num = i(line, "num");
            check(num > 0, "商品数量不正确");
            long each = unit == null ? cost(g, i(u, "level_id")) : l(g, unit);
            goods.add(o("goods_id", i(g, "id"), "sku_id", i(g, "sku_id"), "goods_name", s(g, "name"), "goods_cover", s(g, "cover"),
                    "unit_price", each, "sale_price", each, "num", num));
            price += each * num;
            count += num;
        }
        return add("orders", o("kind", kind, "user_id", i(u, "id"), "order_sn", sn(), "status", 0, "pay_status", 0,
                "express_status", 0, "total_num", count, "goods_price", price, "express_price", express,
                "actual_price", price + express, "paid_price", 0, "desc", desc, "pay_time", 0, "deliver_time", 0,
                "confirm_time", 0, "address", address == null ? null : Json.pick(address, "consignee", "phone", "country",
                        "province", "city", "district", "address"), "goods", goods,
                "express", o("data_content", "{\"lastResult\":{\"data\":[]}}")));
    }

    /** Marks an order paid now with the amount paid. */
    static void paid(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("pay_status", 1);
        order.addProperty("pay_time", now());
        order.addProperty("paid_price", l(order, "actual_price"));
    }

    String sn() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (1000 + random.nextInt(9000));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String month(long seconds) {
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date(seconds * 1000));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
