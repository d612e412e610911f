/*
 * Sets the launcher icon badge by broadcasting the count, this package's name and, when it
 * resolves, its launcher activity class.
 */
package com.wrq.library.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class BadgeUtils {
    public static void setBadgeCount(int count, Context context) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launcher entry, the broadcast goes out without a class name.
        ComponentName component = launcher == null ? null : launcher.getComponent();
        if (component != null) {
            intent.putExtra("badge_count_class_name", component.getClassName());
        }
        context.sendBroadcast(intent);
    }
}
