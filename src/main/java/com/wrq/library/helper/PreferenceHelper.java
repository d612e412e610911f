/*
 * Static string settings kept in one private SharedPreferences file named "app", looked up through
 * the application instance on every call.
 */
package com.wrq.library.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.wrq.library.base.BaseApplication;

public class PreferenceHelper {
    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but later reads see the value at once.
        preferences().edit().putString(key, value).apply();
    }
}
