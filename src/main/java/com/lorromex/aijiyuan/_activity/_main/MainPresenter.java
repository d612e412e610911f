/*
 * Checks for an app update off the main thread: loadData fetches a JSON version record from the
 * address stored under UPDATE_URL, wraps it in AppVersionInfo and, when its versionCode is above
 * the installed one, posts showUpdateDialog to the attached view on the main thread. attachView
 * must have run before the result arrives, since the posted task reads view. Any failure, from the
 * network to JSON parsing, is only logged.
 */
package com.lorromex.aijiyuan._activity._main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.helper.PreferenceHelper;
import com.wrq.library.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MainPresenter extends BasePresenter<MainView> {
    //更新服务器地址的设置项，默认指向本机的更新服务
    public static final String UPDATE_URL = "updateUrl";

    /**
     * 检查更新：服务器上的版本比本应用新时显示更新对话框
     */
    public void loadData() {
        // Network calls can't run on the main thread, so each call starts its own plain thread for
        // the whole check.
        new Thread(() -> {
            try {
                AppVersionInfo info = new AppVersionInfo(new JSONObject(fetch(
                        PreferenceHelper.getString(UPDATE_URL, "http://localhost:8080/version.json"))));
                Context context = BaseApplication.getInstance();
                int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                if (info.getVersionCode() > versionCode) {
                    // The dialog touches views, so it is handed back to the main looper instead of
                    // running on this worker thread.
                    new Handler(Looper.getMainLooper()).post(() -> view.showUpdateDialog(info));
                }
            } catch (Exception e) {
                LogUtils.log("检查更新失败: " + e);
            }
        }).start();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both waits are capped at 5 s so a silent server ends the check with an exception instead
        // of holding the thread.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // getInputStream throws for an error status or a dropped connection, which lands in
        // loadData's catch.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
