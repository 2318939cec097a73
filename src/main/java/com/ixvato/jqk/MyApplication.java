/*
 * Application entry point: at startup it sets up the network clients, push, the WeChat API and the
 * caches, and it also holds process-wide shared state. getInstance returns the application only
 * after onCreate has run in the main process; in other processes it stays null. The remaining
 * members are plain shared slots, a key-value map and a device-connection flag that screens read
 * and write through the single instance.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.RetrofitManager2;
import com.ixvato.jqk.httplib.RetrofitManagerTest;
import com.ixvato.jqk.httplib.RetrofitUtils;
import com.ixvato.jqk.picsel.AlbumBitmapCacheHelper;
import com.ixvato.jqk.util.FaceConversionUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MyApplication extends Application {
    public static boolean isKFSDK = false;
    public static IWXAPI mWxApi;  //微信sdk的接口对象

    private boolean isDeviceConnect = false;

    private static MyApplication instance;
    private Map<String, Object> map = new HashMap<>();
    private List<Activity> activitys = null;
    public int max_Number;
    public String video_url, uid, file_url, file_id, file_md5, file_sha1, file_crc32;
    public ArrayList<Integer> done_parts;
    public JSONArray jsonarray;

    /**
     * Scans the running processes for a matching pid and returns its name, or an empty string when
     * none matches.
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The four clients are set up first in onCreate so later getInstance calls get configured
        // instances; the test manager uses a different base URL from the other three.
        RetrofitManager.getInstance(this).init().initOkHttp().initRetrofit("http://api-server.example");
        RetrofitManagerTest.getInstance(this).init().initOkHttp().initRetrofit("http://tools-server.example");
        RetrofitManager2.getInstance(this).init().initOkHttp().initRetrofit("http://api-server.example");
        RetrofitUtils.getInstance(this).initOkHttp().initRetrofit("http://api-server.example");

        // The instance is set only when the process name equals the package name; otherwise
        // getInstance returns null, including for the thread started below.
        if (getAppNameByPID(this, android.os.Process.myPid()).equals(getPackageName())) { // 判断是否为主进程
            instance = this;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //设置空的VmPolicy，取消FileUriExposedException异常的检测
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        //注册微信SDK
        registToWX();

        //使应用可以访问Android中的文件,允许指向任何文件
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //设置 JPush 调试模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // Face text loading runs on a background thread so onCreate does not wait for it; it reads
        // the instance set above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(MyApplication.getInstance());
            }
        }).start();

        AlbumBitmapCacheHelper.init(this);
    }

    private void registToWX() {
        // Creates the API object kept in the static mWxApi and registers the same app id with it;
        // the third argument turns on signature checking.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getFile_sha1() {
        return file_sha1;
    }

    public void setFile_sha1(String file_sha1) {
        this.file_sha1 = file_sha1;
    }

    public String getFile_crc32() {
        return file_crc32;
    }

    public void setFile_crc32(String file_crc32) {
        this.file_crc32 = file_crc32;
    }

    public ArrayList<Integer> getDone_parts() {
        return done_parts;
    }

    public void setDone_parts(ArrayList<Integer> done_parts) {
        this.done_parts = done_parts;
    }

    public JSONArray getJsonarray() {
        return jsonarray;
    }

    public void setJsonarray(JSONArray jsonarray) {
        this.jsonarray = jsonarray;
    }

    public int getMax_Number() {
        return max_Number;
    }

    public void setMax_Number(int max_Number) {
        this.max_Number = max_Number;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        // Replaces the map only while the current one is empty; for example, after putData("a",
        // x), a call to setMap keeps the old map.
        if (this.map.size() < 1) {
            this.map = map;
        }
    }

    public void putData(String key, Object object) {
        map.put(key, object);
    }

    public Object getData(String key) {
        // Returns null both for a missing key and for a key mapped to null.
        if (map.get(key) != null) {
            return map.get(key);
        } else {
            return null;
        }
    }

    public boolean isDeviceConnect() {
        return isDeviceConnect;
    }

    public synchronized void setDeviceConnect(boolean deviceConnect) {
        isDeviceConnect = deviceConnect;
    }
}
