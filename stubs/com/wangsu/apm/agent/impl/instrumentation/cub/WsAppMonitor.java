// Stand-in for the Wangsu APM agent's activity monitor: an outside service; these calls do nothing.
package com.wangsu.apm.agent.impl.instrumentation.cub;

import android.os.Bundle;

public class WsAppMonitor {
    public static void activityOnCreateBegin(Object o, String name, Bundle savedInstanceState) {
    }

    public static void activityOnCreateEnd(Object o) {
    }

    public static void activityOnDestroyBegin(Object o, String name) {
    }

    public static void activityOnDestroyEnd(Object o) {
    }

    public static void activityOnPauseBegin(Object o, String name) {
    }

    public static void activityOnPauseEnd(Object o) {
    }

    public static void activityOnRestartBegin(Object o, String name) {
    }

    public static void activityOnRestartEnd(Object o) {
    }

    public static void activityOnResumeBegin(Object o, String name) {
    }

    public static void activityOnResumeEnd(Object o) {
    }

    public static void activityOnStartBegin(Object o, String name) {
    }

    public static void activityOnStartEnd(Object o) {
    }

    public static void activityOnStopBegin(Object o, String name) {
    }

    public static void activityOnStopEnd(Object o) {
    }
}
