package com.telrono.phone.tgly.util.glideutils;

import com.bumptech.glide.Glide;
import com.telrono.phone.tgly.application.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's caches. The disk cache is the "image_catch" folder that
 * MyGlideModule sets up in the app's cache dir.
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * Size of the disk cache, e.g. "0.0B", "12.3KB", "1.2MB".
     */
    public String getCacheSize() {
        return formatSize(getFolderSize(new File(MyApplication.mContext.getCacheDir(), "image_catch")));
    }

    /**
     * Clears the disk cache and returns once it is cleared. Glide clears it only off the main
     * thread, so this runs it on a new thread and waits for it.
     */
    public void clearCacheDiskSelf() {
        final Glide glide = Glide.get(MyApplication.mContext);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Clears the memory cache; call on the main thread.
     */
    public void clearCacheMemory() {
        Glide.get(MyApplication.mContext).clearMemory();
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private String formatSize(long size) {
        double value = size;
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
