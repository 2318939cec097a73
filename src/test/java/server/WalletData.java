package server;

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
}
