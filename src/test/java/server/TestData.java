/*
 * Test helpers that put users, orders, stock, applications, posts and raw rows straight into an
 * ApiServer's Store, and read numbers back from it. Every public method holds the ApiServer's
 * monitor while it touches api.store, so its reads and edits do not interleave with other code
 * that locks the same object. Nested helpers, such as partner calling user, simply re-enter that
 * lock. Most writers get a JsonObject from Store (account, newUser, order, add, where) and then
 * set fields on it directly. The order helpers share paidRestock, which builds a replenish order
 * and marks it status 1, the status that ship requires.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;

/** What the tests add to and read from a running stubs/server's store, where no route of the app does it. */
public final class TestData {

    private TestData() {
    }

    /** Sets the field of the account's user. */
    public static void set(ApiServer api, String account, String field, Object value) {
        // setBalance and setPayPassword both come through here, so a long amount and an MD5 digest
        // string each pass through Json.tree before replacing the field.
        synchronized (api) {
            api.store.account(account).add(field, Json.tree(value));
        }
    }

    /** The number in the field of the account's user. */
    public static long get(ApiServer api, String account, String field) {
        synchronized (api) {
            // The field is read as a long through Json.l; level and superior narrow it to int with
            // a cast.
            return l(api.store.account(account), field);
        }
    }

    /**
     * fen is hundredths of a yuan: setBalance(api, a, 1234) stands for 12.34.
     */
    public static void setBalance(ApiServer api, String account, long fen) {
        set(api, account, "balance", fen);
    }

    /**
     * Only the Store.md5 digest is written, so tests pass the plain text and the field never holds
     * it.
     */
    public static void setPayPassword(ApiServer api, String account, String password) {
        set(api, account, "pay_password", Store.md5(password));
    }

    public static int level(ApiServer api, String account) {
        return (int) get(api, account, "level_id");
    }

    public static long balance(ApiServer api, String account) {
        return get(api, account, "balance");
    }

    /** The amount in fen of the third-party payment with this id. */
    public static long payment(ApiServer api, String paymentId) {
        synchronized (api) {
            // Only the first payments row whose order_id equals paymentId counts, and there is no
            // fallback value for a missing payment.
            return l(api.store.where("payments", "order_id", paymentId).get(0), "amount");
        }
    }

    /** The id of the account's superior (0 for none). */
    public static int superior(ApiServer api, String account) {
        return (int) get(api, account, "parent_user_id");
    }

    /** A new user of the level under the superior, with only an e-mail address when the phone is null. */
    public static JsonObject user(ApiServer api, String superior, int level, String username, String phone, String email) {
        synchronized (api) {
            // parent_user_id is copied from the superior's id field. Phone, email and username go
            // in as given, a null phone included.
            return api.store.newUser(o("phone", phone, "email", email, "username", username, "level_id", level,
                    "parent_user_id", i(api.store.account(superior), "id")));
        }
    }

    /** A passed partner of this level under the superior's account, with the seed users' password. */
    public static void partner(ApiServer api, String superior, String phone, String username, int level) {
        synchronized (api) {
            // The user is created with an empty e-mail, then password, is_dealer and is_passed are
            // written onto the returned row. is_passed is 1 here, 2 after apply and 0 after
            // refuse.
            JsonObject u = user(api, superior, level, username, phone, "");
            u.addProperty("password", Store.md5("jqk12345"));
            u.addProperty("is_dealer", 1);
            u.addProperty("is_passed", 1);
        }
    }

    /** A restock order of the buyer for num of the sku at the goods' price field (null: the buyer's level's price), paid now. */
    private static JsonObject paidRestock(ApiServer api, String buyer, int skuId, int num, String unit) {
        // This has no lock of its own, because restock, restockFromSuperior and restocked call it
        // while already holding the ApiServer's monitor. As delivery's call shows, the fifth and
        // sixth arguments are the address and fee, so a restock has no address and a fee of 0.
        // unit may be null.
        JsonObject order = api.store.order("replenish", api.store.account(buyer),
                Collections.singletonList(o("sku_id", skuId, "num", num)), unit, null, 0, "");
        // Status 1 is the state that ship checks for before it moves an order to 2.
        Store.paid(order, 1);
        return order;
    }

    /** A paid restock order of num of the sku at the goods' price field (e.g. "city_price"); its id. */
    public static int restock(ApiServer api, String buyer, int skuId, int num, String unit) {
        synchronized (api) {
            return i(paidRestock(api, buyer, skuId, num, unit), "id");
        }
    }

    /**
     * The buyer restocks num of the sku from its superior, paid days ago (0: now). The superior's distribution order
     * completes from its stock, or else waits, and expires once older than a week.
     */
    public static void restockFromSuperior(ApiServer api, String buyer, int skuId, int num, int daysAgo) {
        synchronized (api) {
            Store st = api.store;
            JsonObject order = paidRestock(api, buyer, skuId, num, null);
            // This must come before distribute, so that the order already names the buyer's
            // superior as seller when distribute runs.
            order.addProperty("seller_id", i(st.account(buyer), "parent_user_id"));
            AgencyRoutes.distribute(st, order, 4);
            for (JsonObject d : st.where("dist_orders", "order_id", i(order, "id"))) {
                // This back-dates the order in seconds: daysAgo 8 gives now minus 691200, which is
                // older than a week (604800 s). The 3600L makes the product a long.
                d.addProperty("created_at", Store.now() - daysAgo * 24 * 3600L);
            }
        }
    }

    /** A restock order of the account paid now, for this amount in fen. */
    public static void restocked(ApiServer api, String account, long fen) {
        synchronized (api) {
            // Sku 101 with num 1 serves only to create an order. Its three price fields are then
            // overwritten with fen, so the order's amount is fen whatever that sku costs.
            JsonObject order = paidRestock(api, account, 101, 1, null);
            order.addProperty("goods_price", fen);
            order.addProperty("actual_price", fen);
            order.addProperty("paid_price", fen);
        }
    }

    /** The user's stock of the sku. */
    public static int stock(ApiServer api, String account, int skuId) {
        synchronized (api) {
            // This returns the num of the first stocks row with this sku, and 0 when there is
            // none, so a missing row and an empty one read the same.
            for (JsonObject s : api.store.where("stocks", "user_id", i(api.store.account(account), "id"))) {
                if (i(s, "sku_id") == skuId) {
                    return i(s, "num");
                }
            }
            return 0;
        }
    }

    /** A delivery of num of the sku to the user's default address, its fee paid and its stock taken out, in the status; its id. */
    public static int delivery(ApiServer api, String account, int skuId, int num, long fee, int status) {
        synchronized (api) {
            Store st = api.store;
            JsonObject u = st.account(account);
            JsonObject address = null;
            // The last row with is_default 1 wins; with no default address, null goes to
            // Store.order.
            for (JsonObject a : st.where("addresses", "user_id", i(u, "id"))) {
                address = i(a, "is_default") == 1 ? a : address;
            }
            JsonObject order = st.order("take", u, Collections.singletonList(o("sku_id", skuId, "num", num)), null, address, fee, "");
            // The goods cost nothing on a take order, and actual_price carries only the fee.
            // take_reason, apply_imgs and fail_reason start empty.
            order.addProperty("goods_price", 0);
            order.addProperty("actual_price", fee);
            order.addProperty("take_reason", "");
            order.add("apply_imgs", new JsonArray());
            order.addProperty("fail_reason", "");
            // The user is charged for the order before Store.paid sets the caller's status, which
            // need not be 1.
            st.charge(u, order, "发货运费");
            Store.paid(order, status);
            // num is subtracted from every matching stocks row with no lower bound, so taking more
            // than the stock leaves a negative num; with no row, nothing changes.
            for (JsonObject s : st.where("stocks", "user_id", i(u, "id"))) {
                if (i(s, "sku_id") == skuId) {
                    s.addProperty("num", i(s, "num") - num);
                }
            }
            return i(order, "id");
        }
    }

    /** Ships a paid order as the platform does from its back office, which no route of the app's API does. */
    public static void ship(ApiServer api, int orderId) {
        synchronized (api) {
            JsonObject order = api.store.get("orders", orderId);
            // The check passes only for an existing order in status 1, the state paidRestock
            // leaves. An unknown id or an already shipped order (status 2) fails it.
            check(order != null && i(order, "status") == 1, "订单不能发货");
            order.addProperty("status", 2);
            order.addProperty("express_status", 2);
            order.addProperty("deliver_time", Store.now());
        }
    }

    /** Credits the account with earnings in fen, logged as the server logs an order's earnings. */
    public static void earn(ApiServer api, String account, long fen, String content) {
        synchronized (api) {
            api.store.earn(api.store.account(account), fen, content);
        }
    }

    /** The account applies as a partner under the superior, with this real name (as ApplyCertificationActivity sends it). */
    public static void apply(ApiServer api, String account, String superior, String name) {
        synchronized (api) {
            JsonObject u = api.store.account(account);
            // parent_user_id is set first because the applys row copies it as parent_id.
            u.addProperty("parent_user_id", i(api.store.account(superior), "id"));
            u.addProperty("is_passed", 2);
            // The application goes in with status 2, which refuse later overwrites with 0.
            api.store.add("applys", o("user_id", i(u, "id"), "parent_id", i(u, "parent_user_id"), "status", 2, "type", 1,
                    "country", 2, "name", name, "idcard", "P1234567"));
        }
    }

    /** The superior refuses the account's waiting application (as PUT /api/agency/applys/{id} with is_passed 0 does). */
    public static void refuse(ApiServer api, String account) {
        synchronized (api) {
            JsonObject u = api.store.account(account);
            // Every application row of the user is refused, not only the waiting one, and
            // is_dealer is cleared as well.
            for (JsonObject a : api.store.where("applys", "user_id", i(u, "id"))) {
                a.addProperty("status", 0);
            }
            u.addProperty("is_passed", 0);
            u.addProperty("is_dealer", 0);
        }
    }

    /** Publishes a moments post of the category, by the level-5 seed user, with one plain picture of each colour. */
    public static void publishPost(ApiServer api, int catId, String content, Color... colours) throws IOException {
        synchronized (api) {
            Store st = api.store;
            JsonArray imgs = new JsonArray();
            for (Color colour : colours) {
                // A 60x60 TYPE_INT_RGB image is filled pixel by pixel, so any alpha in the colour
                // is dropped from the PNG.
                BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 60; x++) {
                    for (int y = 0; y < 60; y++) {
                        img.setRGB(x, y, colour.getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                // The files row is added first because its id is part of the url. The url is then
                // written back onto the row, used as the blob key and copied into the post's imgs,
                // so all three agree.
                JsonObject file = st.add("files", o("user_id", 1, "file_type", "image/png"));
                String url = st.base + "/files/" + i(file, "id") + ".png";
                file.addProperty("url", url);
                st.blobs.put(url, out.toByteArray());
                imgs.add(o("id", i(file, "id"), "path", url));
            }
            // With no colours given, the post gets an empty imgs array.
            JsonObject post = st.add("news", o("user_id", 1, "cat_id", catId, "status", 1, "forwards", 0, "content", content));
            post.add("imgs", imgs);
        }
    }

    /** How often the offline material has been downloaded. */
    public static int downloads(ApiServer api, int materialId) {
        synchronized (api) {
            return i(api.store.get("materials", materialId), "downloads");
        }
    }

    /** Adds the row, a JSON object, to the table (as the seed's rows are); returns the id it got. */
    public static int add(ApiServer api, String table, String row) {
        synchronized (api) {
            // row must be the text of a JSON object. Malformed text makes Gson throw
            // JsonSyntaxException, and a non-object makes getAsJsonObject throw
            // IllegalStateException.
            return i(api.store.add(table, new JsonParser().parse(row).getAsJsonObject()), "id");
        }
    }
}
