/*
 * Stores the application context in a static field when the process starts and calls
 * GreenDaoHelper.initDataBase before any activity runs.
 */
package com.telrono.phone.tgly.application;

import android.app.Application;
import android.content.Context;

import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;

public class MyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        GreenDaoHelper.initDataBase();
    }
}
