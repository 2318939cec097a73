// Replacement of the app's API server (httplib/ShoubaServerce.java), written for this project: in memory, on 127.0.0.1.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start it with {@link #start()} (a free port) or main (port argument, else a free one); the app reaches it
 * through the system property "api.url" = {@link #url()}. Tests mark a third-party payment paid with
 * {@link #markPaid(String)} and read a sent verification code with {@link #lastCode(String)}.
 */
public final class ApiServer {

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A non-JSON answer, such as a stored file or a web page. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{id}", "(\\d+)").replace("{s}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        AccountRoutes.register(this, store);
        PartnerRoutes.register(this, store);
        ShopRoutes.register(this, store);
        AgencyRoutes.register(this, store);
        WalletRoutes.register(this, store);
        ContentRoutes.register(this, store);
        MeetingRoutes.register(this, store);
        ContractRoutes.register(this, store);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        return new ApiServer(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + server.url());
    }

    public String url() {
        return store.base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to this phone number or e-mail address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return store.codes.get(phoneOrEmail);
    }

    /** The id of the newest third-party payment (recharge or booking payment), or null. */
    public synchronized String lastPaymentId() {
        List<JsonObject> payments = store.t("payments");
        return payments.isEmpty() ? null : Json.s(payments.get(payments.size() - 1), "order_id");
    }

    /**
     * Marks a third-party payment paid: a payment id the server answered (recharge or booking), or the id of
     * an unpaid retail order. Returns false when there is no such unpaid payment.
     */
    public synchronized boolean markPaid(String orderId) {
        return WalletRoutes.paid(store, orderId) || ShopRoutes.paid(store, orderId);
    }

    void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    void put(String path, Handler h) {
        routes.add(new Route("PUT", path, h));
    }

    void delete(String path, Handler h) {
        routes.add(new Route("DELETE", path, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            Req q = new Req(ex);
            synchronized (this) {
                answer = dispatch(q);
            }
        } catch (Json.Fail e) {
            code = e.code;
            answer = Json.o("status", false, "error_msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = Json.o("status", false, "error_msg", "服务器异常");
        }
        if (answer == null) {
            code = 404;
            answer = Json.o("status", false, "error_msg", "接口不存在");
        }
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            type = ((Raw) answer).type;
            bytes = ((Raw) answer).bytes;
        } else {
            type = "application/json; charset=utf-8";
            bytes = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Req q) throws Exception {
        Integer uid = q.sid == null ? null : store.sessions.get(q.sid);
        q.user = uid == null ? null : store.user(uid);
        for (Route r : routes) {
            Matcher m = r.path.matcher(q.path);
            if (r.method.equals(q.method) && m.matches()) {
                q.args = new String[m.groupCount()];
                for (int g = 0; g < q.args.length; g++) {
                    q.args[g] = m.group(g + 1);
                }
                return r.handler.handle(q);
            }
        }
        return null;
    }
}
