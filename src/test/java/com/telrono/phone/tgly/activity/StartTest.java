/*
 * Checks where the start screen sends each kind of user, what the screens after it show, and the
 * back-key exit of the main screen. savedUser writes the preferences of a returning user before
 * StartActivity is created. nextStarted runs the main looper until a start is recorded and takes
 * that intent, and the next screen is then built from it. Each test begins with the logged-out
 * Config and the fresh backend that the base class provides.
 */
package com.telrono.phone.tgly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.birth.BirthActivity;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.sign.SignActivity;
import com.telrono.phone.tgly.activity.start.StartActivity;
import com.telrono.phone.tgly.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen, the sign-in screen, the birthday greeting and leaving the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * commit writes at once, so the start screen created right after already reads a returning
     * user; isFirst set to false skips the guide.
     */
    private void savedUser(int uid, String birth) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", false).putInt("uid", uid).putString("name", "小宝贝")
                .putString("birth", birth).putString("phone", "13800000001").commit();
    }

    private Intent nextStarted(StartActivity activity) {
        // peek leaves the intent in place, so the get that follows takes exactly the start that
        // was waited for.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageEntersTheApp() {
        // With no saved preferences this is a first start, so the guide pager is shown.
        StartActivity activity = start(StartActivity.class);
        ViewPager guide = activity.findViewById(R.id.vp_start_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        // Lets the pager settle on its last page before its touchables are searched for the enter
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        for (View v : guide.getTouchables()) {
            if (v.getId() == R.id.tv_start_guide_enter) {
                v.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The default here is true, so reading false proves the enter tap stored isFirst.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", Context.MODE_PRIVATE)
                .getBoolean("isFirst", true));
    }

    @Test
    public void loggedInStartSignsInAndShowsTheStreakBeforeTheMainScreen() throws Exception {
        savedUser(register("13800000001", "1234567"), "2015-03-09");
        Intent sign = nextStarted(start(StartActivity.class));
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // A new account's first sign-in gives a streak of 1, which the sign screen then shows as
        // 1天.
        assertEquals(1, sign.getIntExtra("sign", 0));

        SignActivity signActivity = start(SignActivity.class, sign);
        assertTrue(((TextView) signActivity.findViewById(R.id.tv_sign_day)).getText().toString().contains("1天"));
        signActivity.findViewById(R.id.tv_sign_enter).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(signActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartOfTheDayGoesStraightToTheMainScreen() throws Exception {
        int uid = register("13800000001", "1234567");
        // The direct getloads call records today's start on the backend first, so the app's own
        // start is the day's second.
        call("getloads?uid=" + uid + "&uname=x&app=40");
        savedUser(uid, "2015-03-09");
        assertEquals(MainActivity.class.getName(), nextStarted(start(StartActivity.class)).getComponent().getClassName());
    }

    @Test
    public void startOnTheBabysBirthdayGreetsFirst() throws Exception {
        // The year is fixed, but month and day come from Config.systemDate, so today is the
        // birthday on whatever day the test runs.
        savedUser(register("13800000001", "1234567"), "2015-" + Config.systemDate("MM-dd"));
        Intent birth = nextStarted(start(StartActivity.class));
        assertEquals(BirthActivity.class.getName(), birth.getComponent().getClassName());
        assertTrue(Config.isBirth);
        assertEquals(1, birth.getIntExtra("sign", 0));

        // The greeting opens its doors, then hands the streak on to the sign-in screen.
        BirthActivity greeting = start(BirthActivity.class, birth);
        assertEquals("小宝贝", ((TextView) greeting.findViewById(R.id.tv_birth_name)).getText().toString());
        // Six seconds of looper time carry the greeting to the point where it starts the sign
        // screen; waitFor then runs any posted step that is left.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        waitFor(() -> shadowOf(greeting).peekNextStartedActivity() != null);
        Intent sign = shadowOf(greeting).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("sign", 0));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheMainScreen() {
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // exitTime holds when the last warning was given; moving it 2.5 s back makes the next
        // press late, so that press only warns again instead of leaving.
        Config.exitTime -= 2500;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("a press after 2 s only warns again", main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // The third press comes within 2 s of the second warning and leads to System.exit, which
        // NoExit turns into an exception; the earlier manager is put back in finally.
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("the process did not exit");
        } catch (NoExit.Exit expected) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Turns the app's System.exit into an exception the test can see.
     */
    private static class NoExit extends SecurityManager {
        /**
         * A type of its own, so the catch takes only the exit and not any other SecurityException.
         */
        static class Exit extends SecurityException {
        }

        @Override
        public void checkExit(int status) {
            throw new Exit();
        }

        /**
         * Left empty so every other permission check passes, including setting the earlier manager
         * back.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
