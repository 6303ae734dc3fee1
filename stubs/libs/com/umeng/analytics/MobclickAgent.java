/*
 * Stand-in for Umeng's analytics SDK (a remote analytics service, not rebuilt here): the calls
 * the app makes are accepted and nothing is reported.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Empty; Umeng's SDK records a session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
