/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.telrono.phone.tgly.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "tgly";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
