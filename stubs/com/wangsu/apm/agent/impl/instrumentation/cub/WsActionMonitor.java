// Stand-in for the Wangsu APM agent's action monitor: an outside service; these calls do nothing.
package com.wangsu.apm.agent.impl.instrumentation.cub;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

public class WsActionMonitor {
    public static void onClickEventEnter(Object o, String name, View view) {
    }

    public static void onClickEventExit(Object o) {
    }

    public static void dialogOnClickEventEnter(Object o, String name, DialogInterface dialog, int which) {
    }

    public static void dialogOnClickEventExit(Object o) {
    }

    public static void onCheckedChangedEventEnter(Object o, String name, CompoundButton button, boolean checked) {
    }

    public static void onCheckedChangedEventExit(Object o) {
    }

    public static void onPageSelectedEventEnter(Object o, String name, int position) {
    }

    public static void onPageSelectedEventExit(Object o) {
    }
}
