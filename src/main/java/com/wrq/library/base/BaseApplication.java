/*
 * Process-wide application object, exposed statically so helpers without a context can reach it;
 * instance is set only in onCreate, so getInstance returns null before that.
 */
package com.wrq.library.base;

import android.app.Application;

import com.wrq.library.helper.PreferenceHelper;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 登录后保存的token，未登录时为""
     */
    public String getToken() {
        // Read through PreferenceHelper, so the empty default means no login.
        return PreferenceHelper.getString("token", "");
    }
}
