/*
 * Stand-in for Umeng share's UMShareAPI (not served by any registry), a sign-in service that is not
 * rebuilt here. No WeChat client exists on this machine, so a profile request answers the caller's
 * listener with an error, as the real service does when WeChat is missing; no authorization is
 * ever kept, so there is none to delete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE,
                new IllegalStateException(platform + " client is not installed"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.d("UMShareAPI", "no " + platform + " authorization to delete");
    }
}
