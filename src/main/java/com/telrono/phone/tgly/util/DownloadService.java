/*
 * Downloads an app installer on the IntentService worker thread and then opens the system install
 * screen for it. It builds the target name from the "ver" extra, streams the "dURL" body into a
 * sibling ".part" file, and renames that file to the installer name only after the stream ends
 * without error. Any IOException, including a non-200 answer, deletes the part file, logs the
 * error and stops without opening anything. If the rename fails, nothing is installed.
 */
package com.telrono.phone.tgly.util;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the installer named by the extras "dURL" and "ver", then opens the install screen.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("dURL");
        int ver = intent.getIntExtra("ver", 0);
        File apk = new File(Config.DOWNLOAD_PATH() + Config.NEW_APK(ver));
        File part = new File(apk.getPath() + ".part");
        try {
            // The mkdirs result is ignored; a folder that still does not exist shows up as an
            // IOException from FileOutputStream.
            apk.getParentFile().mkdirs();
            download(url, part);
        } catch (IOException e) {
            part.delete();
            LogUtil.e("download failed: " + e);
            return;
        }
        // Only a complete file gets the name that DownloadUtils.isAPP looks for.
        if (part.renameTo(apk)) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // The NEW_TASK flag is required because the activity is started from a Service
            // context, not from an Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            startActivity(install);
        }
    }

    private void download(String url, File to) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, such as 404, becomes an IOException, so onHandleIntent
            // deletes the part file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(to)) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, and a read may fill only part of buf, so only
                // the first n bytes are written.
                for (int n = in.read(buf); n != -1; n = in.read(buf)) {
                    out.write(buf, 0, n);
                }
            }
        } finally {
            // Runs even when the status check throws, so the connection is always released.
            conn.disconnect();
        }
    }
}
