/*
 * Exercises the account screens against the stub backend: login, the login_wechat button,
 * registration with an SMS code, and a forgotten-password reset in two steps. The Rx computation
 * scheduler is swapped for a TestScheduler before each test, so the code buttons' countdowns move
 * only when seconds is called. toastAfterTap checks that a tap yields exactly one toast, and
 * smsCode reads the code the backend issued from its private map. loginSign reads the sign field
 * of a direct login, which the tests expect to be 1 for the current password and 0 for a replaced
 * one.
 */
package com.telrono.phone.tgly.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.sign.SignActivity;
import com.telrono.phone.tgly.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Log in, the WeChat button, register with an SMS code, reset a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    private static final String PHONE = "13800000001";

    /** The clock of the code buttons' countdowns (Rx's computation scheduler). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Any computation scheduler asked for while the hook is set is the test clock; the reset
        // after each test brings the real schedulers back.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** Moves the countdowns' clock on a second at a time, as the screen would see it. */
    private void seconds(int n) {
        // Runs what is due now, then idles the main looper n + 1 times with a one-second step
        // between idles; seconds(0) only delivers the countdown's first tick, while seconds(59)
        // moves it 59 s on.
        clock.triggerActions();
        for (int i = 0; i <= n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i < n) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
            }
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String toastAfterTap(Activity a, int id) {
        // Counting starts from zero here; after the first toast, 300 ms more would catch a second
        // one, which the assertion then refuses.
        ShadowToast.reset();
        tap(a, id);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        settle(300);
        assertEquals("one toast, nothing more", 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not inherited.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The SMS code the backend sent to the number, once the screen holds it too. */
    private String smsCode(Activity screen, String phone) {
        String[] code = new String[1];
        // The code must be in the backend's smsCodes map and equal to the screen's own code field,
        // so the typed code is the one the screen will compare with.
        waitFor(() -> {
            code[0] = (String) ((Map<?, ?>) field(server, "smsCodes")).get(phone);
            return code[0] != null && code[0].equals(field(screen, "code"));
        });
        return code[0];
    }

    private String loginSign(String phone, String password) throws Exception {
        return new org.json.JSONObject(call("phoneLogin?phone=" + phone + "&password=" + password)).getString("sign");
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
    }

    @Test
    public void logInKeepsTheProfileAndSignsInOncePerDay() throws Exception {
        int uid = register(PHONE, "1234567");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_num, PHONE);
        type(login, R.id.ed_login_password, "1234567");
        tap(login, R.id.btn_login);

        // The first login of the day goes to the sign screen with a streak of 1.
        Intent sign = next(login);
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("sign", 0));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Config.ISLOGIN);
        assertEquals(uid, Config.uid);
        assertEquals(PHONE, Config.phone);
        // A fresh account's birthday on the stub backend is yesterday's date, and login copies it
        // into Config and the preferences.
        assertEquals(java.time.LocalDate.now().minusDays(1).toString(), Config.birth);
        assertEquals(uid, prefs().getInt("uid", -1));
        assertEquals(PHONE, prefs().getString("phone", null));
        assertEquals(Config.birth, prefs().getString("birth", null));
        assertEquals("小宝贝", prefs().getString("name", null));

        // A second login on the same day skips the sign screen and opens MainActivity with
        // CLEAR_TOP.
        tap(login, R.id.btn_login);
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void logInRefusesBadInputAndReportsTheServersAnswer() throws Exception {
        register(PHONE, "1234567");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_password, "1234567");
        // Dropping the first digit leaves a ten-digit number, which the number check refuses.
        type(login, R.id.ed_login_num, PHONE.substring(1));
        assertEquals("手机号格式有问题", toastAfterTap(login, R.id.btn_login));
        type(login, R.id.ed_login_num, PHONE);
        // Spaces alone count as an empty password.
        type(login, R.id.ed_login_password, "  ");
        assertEquals("密码不能为空", toastAfterTap(login, R.id.btn_login));

        // The next two cases pass the screen's own checks, so the toast carries the backend's
        // answer: a wrong password, then an unknown number.
        type(login, R.id.ed_login_password, "7654321");
        assertEquals("密码错误", toastAfterTap(login, R.id.btn_login));
        type(login, R.id.ed_login_num, "13900000009");
        type(login, R.id.ed_login_password, "1234567");
        assertEquals("该手机号没有注册", toastAfterTap(login, R.id.btn_login));
        assertFalse(Config.ISLOGIN);
        // None of the four attempts logged in or started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatButtonAsksForTheProfileAndForgetsItOnLeaving() {
        // Built outside start so that the test can destroy it itself and then check the log
        // written on leaving.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowToast.reset();
        tap(c.get(), R.id.btn_login_wechat);
        assertNotNull(c.get().mShareAPI);
        // The tap creates mShareAPI, which shows the profile request began, and no toast follows
        // it.
        assertEquals("the stand-in's error is ignored", 0, ShadowToast.shownToastCount());
        c.pause().stop().destroy();
        assertFalse(ShadowLog.getLogsForTag("UMShareAPI").isEmpty());
    }

    @Test
    public void registerWithTheSmsCodeSignsInTheNewUser() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.ed_register_num, PHONE);
        tap(reg, R.id.tv_register_code);
        // seconds(0) delivers the first tick, which shows 59; 59 more seconds reach 0, and one
        // more restores the label and enables the view.
        seconds(0);
        assertEquals("59秒后重试", text(reg, R.id.tv_register_code));
        assertFalse(reg.findViewById(R.id.tv_register_code).isEnabled());
        seconds(59);
        assertEquals("0秒后重试", text(reg, R.id.tv_register_code));
        seconds(1);
        assertEquals("获取验证码", text(reg, R.id.tv_register_code));
        assertTrue(reg.findViewById(R.id.tv_register_code).isEnabled());

        type(reg, R.id.ed_register_code, smsCode(reg, PHONE));
        type(reg, R.id.ed_register_password, "1234567");
        // Registering with the issued code and a seven-character password finishes the screen and
        // starts the sign screen with a streak of 1.
        tap(reg, R.id.tv_register_next);
        Intent sign = next(reg);
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("sign", 0));
        assertTrue(reg.isFinishing());
        assertTrue(Config.ISLOGIN);
        assertEquals(Config.uid, prefs().getInt("uid", -1));
        assertEquals(PHONE, prefs().getString("phone", null));
        // A direct login with the new password is accepted.
        assertEquals("1", loginSign(PHONE, "1234567"));
    }

    @Test
    public void registerRefusesBadNumberWrongCodeShortPasswordAndKnownNumber() throws Exception {
        // Registered beforehand so that the last case runs into an existing number.
        register(PHONE, "1234567");
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.ed_register_num, PHONE.substring(1));
        assertEquals("请输入正确的手机号", toastAfterTap(reg, R.id.tv_register_code));

        type(reg, R.id.ed_register_num, PHONE);
        tap(reg, R.id.tv_register_code);
        String code = smsCode(reg, PHONE);
        // Each case breaks one input while the rest stay valid: a longer code, then a
        // six-character password, then a short number again.
        type(reg, R.id.ed_register_code, code + "1");
        type(reg, R.id.ed_register_password, "7654321");
        assertEquals("请输入正确的验证码", toastAfterTap(reg, R.id.tv_register_next));
        type(reg, R.id.ed_register_code, code);
        type(reg, R.id.ed_register_password, "123456");
        assertEquals("密码长度必须大于六位哦", toastAfterTap(reg, R.id.tv_register_next));
        type(reg, R.id.ed_register_num, PHONE.substring(1));
        type(reg, R.id.ed_register_password, "7654321");
        assertEquals("请输入正确的手机号", toastAfterTap(reg, R.id.tv_register_next));

        type(reg, R.id.ed_register_num, PHONE);
        // All inputs are valid now, so only the backend's refusal of a known number is left, and
        // the loading dialog must be dismissed after it.
        assertEquals("该手机号已经注册过了", toastAfterTap(reg, R.id.tv_register_next));
        assertFalse("the loading dialog is gone", ((android.app.Dialog) field(reg, "loadDialog")).isShowing());
        assertFalse(Config.ISLOGIN);
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertEquals("the old password still holds", "1", loginSign(PHONE, "1234567"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        register(PHONE, "1234567");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.ed_forget_num, PHONE);
        // No code was requested yet, so the screen holds no code that -1 could match.
        type(forget, R.id.ed_forget_code, "-1");
        assertEquals("no code asked for yet", "请输入正确的验证码", toastAfterTap(forget, R.id.tv_forget_next));
        assertNull(shadowOf(forget).getNextStartedActivity());
        tap(forget, R.id.tv_forget_code);
        type(forget, R.id.ed_forget_code, smsCode(forget, PHONE));
        tap(forget, R.id.tv_forget_next);
        // No wait is needed here, because after a matching code the reset screen is started within
        // the tap.
        Intent resetIntent = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), resetIntent.getComponent().getClassName());
        assertEquals(PHONE, resetIntent.getStringExtra("phone"));

        ResetActivity reset = start(ResetActivity.class, resetIntent);
        type(reset, R.id.ed_reset_password, "7654321");
        tap(reset, R.id.tv_reset_next);
        // The reset sends the user back to LoginActivity with CLEAR_TOP set, and that intent
        // starts the login used next.
        Intent back = next(reset);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class, back);
        type(login, R.id.ed_login_num, PHONE);
        type(login, R.id.ed_login_password, "7654321");
        tap(login, R.id.btn_login);
        assertEquals(SignActivity.class.getName(), next(login).getComponent().getClassName());
        // After the new password logs in, the old one gets sign 0 from the backend.
        assertEquals("0", loginSign(PHONE, "1234567"));
    }

    @Test
    public void resetRefusesAPasswordOfSixCharacters() throws Exception {
        register(PHONE, "1234567");
        // Started directly with the phone extra that the forgot-password screen would pass.
        ResetActivity reset = start(ResetActivity.class, new Intent().putExtra("phone", PHONE));
        type(reset, R.id.ed_reset_password, "123456");
        // Six characters are refused here as on registration, so no screen starts and the old
        // password still gets sign 1.
        assertEquals("密码的长度密续大于六位", toastAfterTap(reset, R.id.tv_reset_next));
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertEquals("1", loginSign(PHONE, "1234567"));
        tap(reset, R.id.btn_include_finish);
        assertTrue("返回 closes the screen", reset.isFinishing());
    }
}
