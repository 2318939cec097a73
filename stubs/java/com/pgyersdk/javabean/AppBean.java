// Stand-in for the Pgyer SDK: the newest build an update answer names.
package com.pgyersdk.javabean;

public class AppBean {
    private final String versionCode;

    public AppBean(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
