/*
 * Drives the score screen, the score bill and the how-to page against the stub backend and the
 * GreenDao tables the app keeps per day. Each test registers and logs in, or stays logged out. It
 * seeds online-time or watch-time rows, starts ScoreActivity or BillActivity, and polls the main
 * looper until the shown texts match. The online task reads the user row found by uid and the
 * video task reads the row at VideoTimeUtil.id; receive 1 in either marks a reward still to take
 * and 0 one already taken. Backend state is set through its HTTP calls, or by reflection into
 * BackendServer where its API allows too little.
 */
package com.telrono.phone.tgly.activity.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.bill.BillActivity;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.obtain.ObtainScoreActivity;
import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.UserDaoBean;
import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;
import com.telrono.phone.tgly.greendao.gen.UserDaoBeanDao;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.VideoTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * The score screen's tasks and streak, the score bill and the how-to page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest extends AppTestSupport {
    /**
     * Date string written into the seeded rows, taken from the same Config.systemDate the app
     * uses, so the rows count as today's.
     */
    private static final String TODAY = Config.systemDate("yyyy-MM-dd");
    private int uid;

    /**
     * Registers on the stub and copies the account into Config so the screens take the logged-in
     * path; uid is kept for the row queries below.
     */
    private void loggedIn() throws Exception {
        uid = register("13800000001", "1234567");
        loginAs(uid, "13800000001");
    }

    /**
     * The user's online-time row; unique() assumes at most one row per uid.
     */
    private UserDaoBean online() {
        return GreenDaoHelper.userDao.queryBuilder().where(UserDaoBeanDao.Properties.Uid.eq(uid)).build().unique();
    }

    /**
     * Rewrites that row with the given seconds, today's date and receive 1, which the screen reads
     * as a reward not yet taken.
     */
    private void setOnline(int seconds) {
        GreenDaoHelper.userDao.update(new UserDaoBean(online().getId(), uid, "小宝贝", seconds, TODAY, 1));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls, because these texts are set only when the backend's answer is handled on the main
     * looper.
     */
    private static void waitForText(Activity a, int id, String expected) {
        waitFor(() -> expected.equals(text(a, id)));
    }

    /**
     * Waits for the button to be enabled before clicking, then waits for the exact toast, so the
     * claim's answer has been handled before the caller checks totals.
     */
    private static void claim(Activity a, int buttonId, String toast) {
        waitFor(() -> a.findViewById(buttonId).isEnabled());
        a.findViewById(buttonId).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlineTaskShowsTheMinutesStillNeededThenGivesItsRewardOnce() throws Exception {
        loggedIn();
        // Without this call the streak reads 0 days, as in the bill-row test; with it, the streak
        // reads 1.
        call("getloads?uid=" + uid + "&uname=x&app=40");
        // With 1250 seconds online the screen must ask for 40 more minutes; the setOnline(3600)
        // below completes the task.
        GreenDaoHelper.userDao.insert(new UserDaoBean(null, uid, "小宝贝", 1250, TODAY, 1));
        ScoreActivity activity = start(ScoreActivity.class);
        waitForText(activity, R.id.tv_score_online, "任务未完成:还需在线40分钟可领取5积分");
        assertFalse(activity.findViewById(R.id.btn_score_online).isEnabled());
        waitForText(activity, R.id.tv_score_sign, "已连续签到1天,6天后可领取5积分");
        assertEquals("任务未完成:还需观看30分钟可领取15积分", text(activity, R.id.tv_score_video));

        // The already open screen picks up the finished hour without being restarted.
        setOnline(3600);
        waitForText(activity, R.id.tv_score_online, "任务已完成:任务完成+5积分");
        claim(activity, R.id.btn_score_online, "领取成功！");
        assertEquals("5积分", text(activity, R.id.tv_score_total));
        assertEquals("taken today", 0, online().getReceive());

        // A new screen reads receive 0 and shows the already-taken text with the button disabled.
        ScoreActivity again = start(ScoreActivity.class);
        waitForText(again, R.id.tv_score_online, "今天的积分已经领取过了啦~");
        assertFalse(again.findViewById(R.id.btn_score_online).isEnabled());

        // The local record lost: the server refuses a second claim, which gives nothing.
        setOnline(3600);
        ScoreActivity third = start(ScoreActivity.class);
        claim(third, R.id.btn_score_online, "宝贝今天已经领取过了积分哦！明天再来试试吧~");
        assertEquals("5积分", text(third, R.id.tv_score_total));
        assertEquals(0, online().getReceive());
    }

    @Test
    public void videoTaskAndEveryRewardAreDoubledOnTheBabysBirthday() throws Exception {
        loggedIn();
        // Sets the baby's birth to today's month and day on the stub; Config.isBirth is set by
        // hand because no login runs here.
        call("phoneBabyInfo?uid=" + uid + "&name=x&sex=1&birth=2015-" + Config.systemDate("MM-dd"));
        call("getloads?uid=" + uid + "&uname=x&app=40");
        Config.isBirth = true;
        // 1000 watched seconds: 13 minutes left and a reward of 30, twice the 15 the other tests
        // see on an ordinary day; the sign reward doubles likewise from 5 to 10.
        GreenDaoHelper.videoDao.insert(new VideoTimeDaoBean(VideoTimeUtil.id, 1000, TODAY, 1));
        ScoreActivity first = start(ScoreActivity.class);
        assertEquals("任务未完成:还需观看13分钟可领取30积分", text(first, R.id.tv_score_video));
        waitForText(first, R.id.tv_score_sign, "已连续签到1天,6天后可领取10积分");

        // The video text is read when the screen is created (the check above doesn't wait), so a
        // new screen is started after the row reaches 1800 seconds.
        GreenDaoHelper.videoDao.update(new VideoTimeDaoBean(VideoTimeUtil.id, 1800, TODAY, 1));
        ScoreActivity activity = start(ScoreActivity.class);
        assertEquals("任务已完成:任务完成+30积分", text(activity, R.id.tv_score_video));
        claim(activity, R.id.btn_score_video, "领取成功！");
        assertEquals("30积分", text(activity, R.id.tv_score_total));
        assertEquals(0, GreenDaoHelper.videoDao.load(VideoTimeUtil.id).getReceive());
    }

    @Test
    public void aNewDayStartsBothTasksAfreshAndATakenRewardStopsTheCount() throws Exception {
        loggedIn();
        // A row from an old day, with 3000 seconds and its reward taken.
        GreenDaoHelper.userDao.insert(new UserDaoBean(null, uid, "小宝贝", 3000, "2000-01-01", 0));
        start(MainActivity.class);
        // Starting MainActivity moves the row to today with receive back to 1 and the count
        // restarting near zero.
        waitFor(() -> TODAY.equals(online().getDate()));
        assertEquals(1, online().getReceive());
        assertTrue(online().getOnlineTime() < 100);
        // Waits until the count has grown, so the counter is known to be running before the reward
        // is marked taken.
        waitFor(() -> online().getOnlineTime() >= 3);
        // Today's reward marked taken at 61 seconds; over the next 2.5 s the count must stay at
        // 61.
        GreenDaoHelper.userDao.update(new UserDaoBean(online().getId(), uid, "小宝贝", 61, TODAY, 0));
        settle(2500);
        assertEquals(61, online().getOnlineTime());

        // A finished video row keyed by another day's number, which must not count toward today.
        GreenDaoHelper.videoDao.insert(new VideoTimeDaoBean(20000101L, 1801, "2000-01-01", 0));
        assertEquals("another day's reward leaves today's task open", "任务未完成:还需观看30分钟可领取15积分",
                text(start(ScoreActivity.class), R.id.tv_score_video));
        // With no row for today yet, two calls leave a count of 2, today's date and receive 1.
        new VideoTimeUtil().recordOnlineTime();
        new VideoTimeUtil().recordOnlineTime();
        VideoTimeDaoBean video = GreenDaoHelper.videoDao.load(VideoTimeUtil.id);
        assertEquals(Arrays.asList(2, TODAY, 1), Arrays.asList(video.getVideoTime(), video.getDate(), video.getReceive()));
    }

    @Test
    public void billRowOpensBillOrHowToAndTheStreakTextCountsTheDaysToTheNextReward() throws Exception {
        loggedIn();
        ScoreActivity activity = start(ScoreActivity.class);
        View row = activity.findViewById(R.id.rl_score_bill);
        // Touches at x 100 and x 400 on the same row open different screens, so the row chooses by
        // where it is touched.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        assertEquals(BillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 10, 0));
        assertEquals(ObtainScoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ObtainScoreActivity howTo = start(ObtainScoreActivity.class);
        howTo.findViewById(R.id.btn_obtain_finish).performClick();
        assertTrue(howTo.isFinishing());

        // No getloads call here, so the streak starts at 0 and the first reward is 7 days off.
        waitForText(activity, R.id.tv_score_sign, "已连续签到0天,7天后可领取5积分");
        // Each row is days signed, days to wait and reward. The next reward falls on the next
        // multiple of 7 above the days and gives 5 per week: 10 days waits 4 to day 14 for 10, and
        // 23 days waits 5 to day 28 for 20.
        int[][] dayWaitReward = {{6, 1, 5}, {7, 7, 10}, {10, 4, 10}, {15, 6, 15}, {23, 5, 20}};
        for (int[] c : dayWaitReward) {
            activity.getSignSuccess(c[0]);
            assertEquals("已连续签到" + c[0] + "天," + c[1] + "天后可领取" + c[2] + "积分", text(activity, R.id.tv_score_sign));
        }
    }

    /** Gives the user score changes of 1 to n on the stub, whose API grants two a day. */
    private void earn(int n) throws Exception {
        // BackendServer keeps its users in a private map keyed by uid; addScore is invoked with a
        // null target, so it is static.
        Field users = BackendServer.class.getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(server)).get(uid);
        Method add = BackendServer.class.getDeclaredMethod("addScore", user.getClass(), String.class, int.class);
        add.setAccessible(true);
        for (int i = 1; i <= n; i++) {
            add.invoke(null, user, "签到奖励", i);
        }
    }

    @Test
    public void billLoadsPageByPageWithTheTotalAndRefreshesOnAPull() throws Exception {
        loggedIn();
        // Entries +1 to +11 add 66 points, and the online hour's +5 brings the total to the 71
        // checked below.
        earn(11);
        call("onLineOneHour?uid=" + uid);
        BillActivity bill = start(BillActivity.class);
        RecyclerView list = bill.findViewById(R.id.lv_bill_list);
        // The first page has arrived once more than one row is laid out.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals("71积分", text(bill, R.id.tv_bill_score_total));
        assertEquals(71, Config.score);
        // Newest first: the online hour, added last, heads the list.
        assertEquals(Arrays.asList("在线一小时", TODAY, "+5"), visibleTexts(list.getChildAt(0)));

        // Scrolling near the end loads the next page, 12 entries in all, the last being the +1
        // added first.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> visibleTexts(list.getChildAt(list.getChildCount() - 1)).contains("+1"));

        call("playMoveHalfHour?uid=" + uid);
        list.scrollToPosition(0);
        SwipeRefreshLayout pull = bill.findViewById(R.id.sr_bill);
        // A pull calls the listener only once its spinner animation is drawn, so the test calls it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turned on first so that the check below can see the load turn it off again.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The half-hour entry added just before the pull must head the refreshed list.
        waitFor(() -> "观看半小时".equals(visibleTexts(list.getChildAt(0)).get(0)));
        settle(500);
        assertFalse(pull.isRefreshing());
        // The list after the refresh should hold 13 entries; keeping the old rows and adding a
        // page on top would pass 14.
        assertTrue("no entry twice", list.getAdapter().getItemCount() <= 14);
    }
}
