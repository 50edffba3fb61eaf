/*
 * Converts dp values to pixels by handing the call on to Config.dip2px.
 */
package com.telrono.phone.tgly.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return Config.dip2px(context, dpValue);
    }
}
