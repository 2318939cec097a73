package com.ixvato.jqk.httplib;

import android.os.Looper;

import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.httplib.bean.IsLoginInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's request path (RetrofitManager → ShoubaServerce → RxUtil) and what HttpFailResponse tells a user. */
@RunWith(RobolectricTestRunner.class)
public class HttpFailResponseTest {

    private HttpServer server;
    /**
     * String.valueOf records a missing header as the text "null".
     */
    private final List<String> cookiesSeen = new ArrayList<>();
    /**
     * The handler reads this at each request, so a test can change the status between requests.
     */
    private int status = 200;

    private void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            cookiesSeen.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            byte[] body = "{\"status\":true,\"data\":{\"is_user\":1,\"parent\":0}}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so later tests do not send requests to this server after it stops.
        System.clearProperty("api.url");
        if (server != null) server.stop(0);
    }

    /** Sends isLogin as the screens do and returns the answer or the error, after idling the main looper. */
    private Object isLogin() throws InterruptedException {
        // A one-element array, so the anonymous consumers can write the outcome back to this
        // method.
        final Object[] result = new Object[1];
        RetrofitManager.getInstance(RuntimeEnvironment.getApplication()).getApiService(ShoubaServerce.class).isLogin()
                .compose(RxUtil.<IsLoginInfo>rxSchedulerHelper())
                .subscribe(new Consumer<IsLoginInfo>() {
                    @Override
                    public void accept(IsLoginInfo info) {
                        result[0] = info;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        result[0] = throwable;
                    }
                });
        // Up to 500 rounds of idling the main looper plus a 10 ms sleep, about five seconds in
        // all. The answer is delivered on the main looper, so it has to be idled, and the sleep
        // lets the request make progress. If nothing arrives, this returns null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void theSessionCookieIsSentBackOnTheNextRequest() throws Exception {
        serve();
        assertEquals(1, ((IsLoginInfo) isLogin()).getData().getIs_user());
        isLogin();
        // The first request carries no cookie and the second carries session=abc, the value from
        // Set-Cookie without its Path attribute.
        assertEquals("null", cookiesSeen.get(0));
        assertEquals("session=abc", cookiesSeen.get(1));
    }

    @Test
    public void failuresBecomeTheMessageAUserReads() throws Exception {
        final int[] tokenFailed = {0};
        BaseView view = new BaseView() {
            public void showError(String msg) { }
            public void showSuccess(String msg) { }
            // Counts calls, so the test can check that only the 401 reports an expired login.
            public void tokenFailed() { tokenFailed[0]++; }
        };
        serve();
        // The body is still the success JSON, so the error comes from the status alone.
        status = 500;
        assertEquals("服务器异常（500），请稍后重试！",
                HttpFailResponse.INSTANCE.exceptionInfo((Throwable) isLogin(), RuntimeEnvironment.getApplication(), view));
        assertEquals(0, tokenFailed[0]);

        status = 401;
        assertEquals("登录已失效，请重新登录",
                HttpFailResponse.INSTANCE.exceptionInfo((Throwable) isLogin(), RuntimeEnvironment.getApplication(), view));
        assertEquals(1, tokenFailed[0]);

        // Stopping the server makes the next request be refused, and nulling it keeps tearDown
        // from stopping it again.
        server.stop(0);
        server = null;
        Object refused = isLogin();
        assertTrue(refused instanceof Throwable);
        assertEquals("当前无网络连接",
                HttpFailResponse.INSTANCE.exceptionInfo((Throwable) refused, RuntimeEnvironment.getApplication(), view));
    }
}
