// Replacement of the app's API server, written for this project: JSON answers, field access and paging.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PER_PAGE = 10;

    private Json() {
    }

    /** A failed check: answered as status false with the message (code 401 when not logged in). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(200, msg);
        }
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v);
    }

    /** An object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    /** status true plus the given members. */
    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("status", true);
        o.addProperty("error_msg", "");
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    /** A copy holding only the given members (missing ones are left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    /** One page of rows as the app reads it: data, current_page, last_page (at least 1). */
    static JsonObject page(List<?> rows, int page) {
        int p = Math.max(page, 1);
        int last = Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE);
        int from = Math.min(rows.size(), (p - 1) * PER_PAGE);
        return o("current_page", p, "last_page", last, "per_page", PER_PAGE, "total", rows.size(),
                "data", a(rows.subList(from, Math.min(rows.size(), from + PER_PAGE))));
    }
}
