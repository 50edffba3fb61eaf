/*
 * Covers the settings screen and the app update with the stub backend. A fake cached picture gives
 * the cache size shown and is then cleared, and logout writes uid -1 to the saved user info.
 * MainActivity shows the update dialog when the stub offers version 2. The download runs in a
 * DownloadService built by hand from the intent the dialog started, and its end is seen as the
 * install activity it starts. The version check runs twice, first with version 2 already on disk,
 * then with the installed versionCode raised to 2.
 */
package com.telrono.phone.tgly.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.DownloadService;
import com.telrono.phone.tgly.util.DownloadUtils;
import com.telrono.phone.tgly.view.dialog.DownLoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings screen and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class SetTest extends AppTestSupport {

    @Test
    public void settingsShowTheVersionClearTheImageCacheAndLogOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writing 2048 bytes into image_catch under the cache dir makes the screen show 2.0KB;
        // clearing it shows 0.0B.
        File cache = new File(app.getCacheDir(), "image_catch");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        SetActivity set = start(SetActivity.class);
        assertTrue(((TextView) set.findViewById(R.id.tv_set_version)).getText().toString().endsWith("1.0"));
        TextView size = set.findViewById(R.id.tv_set_cache);
        assertEquals(" 目前缓存为2.0KB", size.getText().toString());
        set.findViewById(R.id.tv_set_clearcache).performClick();
        assertEquals(" 目前缓存为0.0B", size.getText().toString());

        // Set by hand because no login ran; the logout is judged only by its effects on Config,
        // the saved preferences and the next screen.
        Config.ISLOGIN = true;
        set.findViewById(R.id.btn_set_out).performClick();
        assertFalse(Config.ISLOGIN);
        assertEquals(-1, app.getSharedPreferences("myuserinfo", Context.MODE_PRIVATE).getInt("uid", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheMainScreenAndInstalled() {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        DownLoadDialog dialog = (DownLoadDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_download_content)).getText().length() > 0);
        dialog.findViewById(R.id.tv_download_confirm).performClick();

        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The stub offers version 2, and the dialog passes it to the service as the ver extra.
        assertEquals(2, service.getIntExtra("ver", 0));
        DownloadService downloader = Robolectric.buildService(DownloadService.class, service).create().get();
        // create() runs only onCreate, so onStartCommand is called directly to begin the download.
        downloader.onStartCommand(service, 0, 1);
        File apk = new File(Config.DOWNLOAD_PATH() + Config.NEW_APK(2));
        waitFor(() -> shadowOf(downloader).peekNextStartedActivity() != null);
        assertTrue(apk.length() > 0);
        assertTrue(DownloadUtils.isAPP(main, 2));
        Intent install = shadowOf(downloader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void checkVersionInstallsADownloadedVersionAndKnowsTheNewest() throws Exception {
        // A file already at version 2's path makes the version check install it at once instead of
        // downloading.
        File apk = new File(Config.DOWNLOAD_PATH() + Config.NEW_APK(2));
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[16]);
        }
        SetActivity set = start(SetActivity.class);
        set.findViewById(R.id.tv_set_testingversion).performClick();
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(apk.getPath(), shadowOf(set).getNextStartedActivity().getData().getPath());

        // With the installed versionCode at 2, the stub's version is no newer, so only the
        // already-newest toast follows.
        shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionCode = 2;
        set.findViewById(R.id.tv_set_testingversion).performClick();
        waitFor(() -> "当前已经是最新版了哦~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
