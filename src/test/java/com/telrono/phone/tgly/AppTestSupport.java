package com.telrono.phone.tgly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import com.telrono.phone.tgly.util.Config;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: a fresh stub backend for each test, reached through the JVM's proxy
 * settings as the app's fixed host names are, and a clean Config.
 */
public abstract class AppTestSupport {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Config is static and outlives an application: start each test logged out.
        Config.uid = -1;
        Config.name = "";
        Config.phone = "";
        Config.sex = "0";
        Config.birth = "";
        Config.vip = "0";
        Config.score = 0;
        Config.ISLOGIN = false;
        Config.isBirth = false;
        Config.classifyId = -1;
        Config.exitTime = 0;
        Config.mWidth = 480;
        Config.mHeight = 800;
        // Glide and its disk cache are one per process; each test has a new application with its
        // own cache folder.
        try {
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            java.lang.reflect.Field disk = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
            disk.setAccessible(true);
            disk.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The host's media player needs to know each episode; every one lasts 60 s here.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName("com.telrono.phone.tgly", cls.getName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds (the
     * backend's answers arrive there; layout passes and Glide's loads need the clock).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper for a while, for answers that change nothing one can wait on.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * GET on the backend, the way the app reaches it, for setting up accounts.
     */
    protected String call(String pathAndQuery) throws IOException {
        URL url = new URL("http://www.videoapp.example/index.php/Client/" + pathAndQuery);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try (java.io.InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Registers a phone with a password and returns its uid.
     */
    protected int register(String phone, String password) throws Exception {
        return new org.json.JSONObject(call("phoneReg?phone=" + phone + "&password=" + password + "&app=40&qudao=49&pro=x&city=x"))
                .getInt("uid");
    }

    /**
     * Makes Config that of a logged-in user, as a login does.
     */
    protected void loginAs(int uid, String phone) {
        Config.uid = uid;
        Config.name = "小宝贝";
        Config.phone = phone;
        Config.birth = "2015-03-09";
        Config.ISLOGIN = true;
    }

    /**
     * The text of every shown TextView below the view, in order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
