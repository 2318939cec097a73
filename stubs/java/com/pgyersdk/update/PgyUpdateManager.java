// Stand-in for the Pgyer SDK: no update service is reached, so every check answers "no update" on the main thread.
package com.pgyersdk.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {
    private static Handler answer;

    public static void register(Context context, UpdateManagerListener listener) {
        unregister();
        answer = new Handler(Looper.getMainLooper());
        answer.post(listener::onNoUpdateAvailable);
    }

    /** Drops an answer not yet delivered. */
    public static void unregister() {
        if (answer != null) {
            answer.removeCallbacksAndMessages(null);
            answer = null;
        }
    }
}
