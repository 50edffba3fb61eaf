/*
 * Shows short toasts from any Context, including one fixed message used whenever a network request
 * fails.
 */
package com.telrono.phone.tgly.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast for a request that failed.
     */
    public static void showError(Context context) {
        showShort(context, "网络不给力，请稍后再试");
    }
}
