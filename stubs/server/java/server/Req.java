// Replacement of the app's API server, written for this project: one request with its query, form, multipart or JSON body and session.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    static final String COOKIE = "jqk_session";
    private static final Pattern SESSION = Pattern.compile(COOKIE + "=([^;\\s]+)");

    final HttpExchange ex;
    final String method;
    final String path;
    /** Query, form and multipart text fields by name. */
    final Map<String, String> f = new HashMap<>();
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject json = new JsonObject();
    String[] args = new String[0];
    String sid;
    JsonObject user;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : json;
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = SESSION.matcher(cookie == null ? "" : cookie);
        sid = m.find() ? m.group(1) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void form(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Parts are split on the boundary in ISO-8859-1, which maps each byte to one char and back. */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A form, query or multipart field, trimmed; "" when absent. */
    String s(String k) {
        String v = f.get(k);
        return v == null ? "" : v.trim();
    }

    /** A form field, else a member of the JSON body, trimmed; "" when absent. */
    String str(String k) {
        return f.containsKey(k) ? s(k) : Json.s(json, k).trim();
    }

    boolean has(String k) {
        return !str(k).isEmpty();
    }

    int i(String k) {
        return (int) l(k);
    }

    long l(String k) {
        try {
            return Long.parseLong(str(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int page() {
        return Math.max(1, i("page"));
    }

    /** The first path parameter as a number. */
    int id() {
        return Integer.parseInt(args[0]);
    }

    /** The logged-in user, or a 401 answer. */
    JsonObject user() {
        if (user == null) {
            throw new Json.Fail(401, "请先登录");
        }
        return user;
    }

    int uid() {
        return Json.i(user(), "id");
    }

    /** Sets the session cookie, or ends it when sid is null. */
    void session(String sid) {
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + (sid == null ? "; Max-Age=0" : sid) + "; Path=/; HttpOnly");
    }

    /** This server's base URL as the client reached it. */
    String base() {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }
}
