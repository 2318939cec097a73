package server;

import java.util.Collections;

import static server.Json.i;
import static server.Json.o;

/** Lets the wallet tests add, through the server's store, records that the app's own flows cannot make. */
public final class WalletData {

    private WalletData() {
    }

    /** Credits the account with earnings in fen, logged as the server logs an order's earnings. */
    public static void earn(ApiServer api, String account, long fen, String content) {
        synchronized (api) {
            api.store.earn(api.store.account(account), fen, content);
        }
    }

    /** Adds a partner of this level under the superior's account. */
    public static void partner(ApiServer api, String superior, String phone, String username, int level) {
        synchronized (api) {
            api.store.newUser(o("phone", phone, "password", Store.md5("jqk12345"), "username", username, "level_id", level,
                    "is_dealer", 1, "is_passed", 1, "parent_user_id", i(api.store.account(superior), "id")));
        }
    }

    /** Adds a restocking order of the account, paid now with this amount in fen. */
    public static void restocked(ApiServer api, String account, long fen) {
        synchronized (api) {
            api.store.add("orders", o("kind", "replenish", "user_id", i(api.store.account(account), "id"), "status", 1,
                    "pay_status", 1, "pay_time", Store.now(), "actual_price", fen, "paid_price", fen, "goods", Json.a(Collections.emptyList())));
        }
    }
}
