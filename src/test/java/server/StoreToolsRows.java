// Test helper, written for this project: adds rows to a running stubs/server where no route of the app adds them.
package server;

import com.google.gson.JsonParser;

/** Adds rows (system notices, messages) to the store of a running ApiServer, as the seed's rows are. */
public final class StoreToolsRows {
    private StoreToolsRows() {
    }

    /** Adds the row, a JSON object, to the table; returns the id it got. */
    public static int add(ApiServer api, String table, String row) {
        synchronized (api) {
            return Json.i(api.store.add(table, new JsonParser().parse(row).getAsJsonObject()), "id");
        }
    }
}
