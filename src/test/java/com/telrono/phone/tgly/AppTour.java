/*
 * Walks the app from the manifest's launcher intent, screen by screen, until a MainActivity is
 * shown. launch builds each screen through setup and runs the main looper for 2.5 s so that
 * backend answers and pictures land. It then hands the screen to show, which prints the visible
 * texts of the window and of any showing dialog the screen owns, and has png write a numbered PNG
 * of each. The loop moves on by taking the next started intent, and taps through the guide pager
 * first when one is visible.
 */
package com.telrono.phone.tgly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telrono.phone.tgly.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Follows the app from the manifest's launcher until the main screen shows, printing each screen's
 * visible text and writing a PNG of it to target/screens. Run by StartApp, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppTour extends AppTestSupport {
    /**
     * Shared by every png call and pre-incremented there, so the files number 01, 02 and so on in
     * the order the screens were met.
     */
    private int shot = 0;

    @Test
    public void tour() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrono.phone.tgly");
        Activity activity = launch(intent);
        while (!(activity instanceof MainActivity)) {
            ViewPager guide = activity.findViewById(R.id.vp_start_guide);
            if (guide != null && guide.getVisibility() == View.VISIBLE) {
                // The enter view is searched for among the pager's touchables only after the jump
                // to the last page, and that page gets its own shot first.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                show(activity);
                for (View v : guide.getTouchables()) {
                    if (v.getId() == R.id.tv_start_guide_enter) {
                        v.performClick();
                    }
                }
            }
            // Taking the intent also removes it, so each started screen is followed once; with
            // none recorded, looping on could never reach the main screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError("the app stopped at " + activity.getClass().getSimpleName());
            }
            activity = launch(next);
        }
    }

    private Activity launch(Intent intent) throws Exception {
        // Needs an explicit component, because the class is loaded by the name the started intent
        // carries.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The backend's answers and the pictures arrive; Glide fades them in.
        settle(2500);
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        View decor = activity.getWindow().getDecorView();
        for (String text : visibleTexts(decor)) {
            System.out.println("   " + text);
        }
        png(decor, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is the last one shown in the process; checking its owner keeps an
        // earlier screen's dialog from being shot under this name.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("== " + name + " dialog");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            png(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private void png(View view, String name) throws IOException {
        // Width and height are at least 1 because a bitmap cannot be created empty, as for a view
        // that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Glide fades pictures in: the first draw starts the fade, the second shows its end.
        view.draw(new Canvas(bitmap));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third shot of StartActivity is written as 03-StartActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + file.getPath() + "]");
    }
}
