// Stand-in for the Pgyer SDK: receives the update check's answer.
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    /** result is a JSON object whose "versionCode" names the newest build. */
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** The build an update answer names, or null when the answer cannot be read. */
    public static AppBean getAppBeanFromString(String result) {
        try {
            return new AppBean(new JSONObject(result).getString("versionCode"));
        } catch (JSONException e) {
            return null;
        }
    }
}
