/*
 * Stand-in for Umeng analytics' MobclickAgent (the served 8.0.0 stops with a VerifyError under
 * Robolectric). Nothing is sent anywhere: each page session is only written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "session start " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session end " + context.getClass().getSimpleName());
    }
}
