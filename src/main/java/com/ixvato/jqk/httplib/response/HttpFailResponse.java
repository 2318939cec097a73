/*
 * Maps a throwable from a request to a Chinese message for display. Timeouts, missing
 * connectivity, HTTP error codes and everything else each get their own text. Only a 401 has a
 * side effect: it calls the view's tokenFailed before returning.
 */
package com.ixvato.jqk.httplib.response;

import android.content.Context;

import com.ixvato.jqk.base.BaseView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the message a user reads.
 */
public final class HttpFailResponse {

    /**
     * A single shared instance. The class has no state, so one object serves every caller.
     */
    public static final HttpFailResponse INSTANCE = new HttpFailResponse();

    private HttpFailResponse() {
    }

    /** A 401 answer also tells the view that the login session has ended. */
    public String exceptionInfo(Throwable throwable, Context context, BaseView view) {
        // Each case returns at once, so only the first matching type decides the message.
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请重试！";
        }
        // Both connection refusal and a failed host lookup give the same no-network message.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "当前无网络连接";
        }
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            // With a null view the message is still returned, but no view hears that the token
            // failed.
            if (code == 401) {
                if (view != null) {
                    view.tokenFailed();
                }
                return "登录已失效，请重新登录";
            }
            // The code is put into the text, so a 500 reads "服务器异常（500），请稍后重试！".
            return "服务器异常（" + code + "），请稍后重试！";
        }
        // Every other throwable ends here, such as a parsing failure or a null throwable.
        return "数据异常，请刷新重试！";
    }
}
