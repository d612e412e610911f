/*
 * Handles push broadcasts: every one raises the shared unread count and the launcher badge, and
 * one carrying a tag also stores that tag and posts it on the EventBus.
 */
package com.lorromex.aijiyuan._push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wrq.library.helper.PreferenceHelper;
import com.wrq.library.utils.BadgeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息：未读数加一并显示到桌面角标，tag(showHomeDot/showVisualDot)保存并通知主页显示小红点
 */
public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xsrm.news.huaxian.PUSH";
    public static final String EXTRA_TAG = "tag";
    //未读消息数
    public static int badgeCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        badgeCount++;
        BadgeUtils.setBadgeCount(badgeCount, context);
        String tag = intent.getStringExtra(EXTRA_TAG);
        if (tag != null) {
            //应用在后台时，下次启动从SharePreferences读取
            PreferenceHelper.putString("pushMessageDot", tag);
            // The tag itself is posted as a plain String event.
            EventBus.getDefault().post(tag);
        }
    }
}
