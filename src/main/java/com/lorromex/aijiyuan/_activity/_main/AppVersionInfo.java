/*
 * Read-only view over one version record from the update server; each getter reads one key with
 * JSONObject's opt methods, so a missing or mistyped key gives 0, false or "" instead of throwing.
 */
package com.lorromex.aijiyuan._activity._main;

import org.json.JSONObject;

/**
 * 更新服务器返回的版本信息
 */
public class AppVersionInfo {
    private final JSONObject json;

    public AppVersionInfo(JSONObject json) {
        this.json = json;
    }

    public int getVersionCode() {
        return json.optInt("versionCode");
    }

    public String getAndroidInfo() {
        return json.optString("androidInfo");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public boolean getIsWebDownload() {
        return json.optBoolean("isWebDownload");
    }

    public boolean getIsForceUpdate() {
        return json.optBoolean("isForceUpdate");
    }
}
