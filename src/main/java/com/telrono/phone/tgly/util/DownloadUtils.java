package com.telrono.phone.tgly.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownloadUtils {
    /**
     * Room an update needs on the storage.
     */
    private static final long NEED_SPACE = 50L * 1024 * 1024;

    /**
     * True when the installer of that version was already downloaded whole. DownloadService moves
     * it to its name only once complete.
     */
    public static boolean isAPP(Context context, int ver) {
        return new File(Config.DOWNLOAD_PATH() + Config.NEW_APK(ver)).isFile();
    }

    /**
     * True when the storage has room for an update.
     */
    public static boolean getSDFreeSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace() > NEED_SPACE;
    }
}
