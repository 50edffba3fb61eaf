/*
 * Points Glide's disk cache at a folder named image_catch in the app's internal cache directory,
 * and registers no extra components.
 */
package com.telrono.phone.tgly.util.glideutils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {

    public void applyOptions(Context context, GlideBuilder builder) {
        // The size is in bytes: 1000*1000*50 is 50,000,000.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_catch", 1000 * 1000 * 50));
    }

    public void registerComponents(Context context, Glide glide) {
    }
}
