// Stand-in for the JPush SDK: no push service is reached; alias and tag requests are accepted locally.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        log("init");
    }

    /** Answers success on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        log("set alias " + alias + ", tags " + tags);
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }

    public static void deleteAlias(Context context, int sequence) {
        // This stub only logs, whereas JPush itself sends the alias deletion to its server and
        // reports the result asynchronously.
        log("delete alias, sequence " + sequence);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d("JPush", message);
        }
    }
}
