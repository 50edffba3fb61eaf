/*
 * Plays series through VideoViewActivity under Robolectric, where the shadow media player gives
 * each episode 60 seconds, so moving the looper clock by play(n) counts as watching n seconds.
 * Each test opens the screen with a series id and an episode id, waits for playback, then checks
 * where the position went: a local RecordDaoBean row when logged out, the server's recordTime when
 * logged in. The server's view of an episode is read back through getAppEpisode, and closed
 * screens are counted by the history broadcast they send.
 */
package com.telrono.phone.tgly.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.LoginActivity;
import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;
import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;
import com.telrono.phone.tgly.activity.vip.VipActivity;
import com.telrono.phone.tgly.greendao.gen.RecordDaoBeanDao;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.VideoTimeUtil;
import com.telrono.phone.tgly.view.dialog.VipDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Watching a series, and the VIP gate before a paid episode. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestSupport {
    /**
     * Screens opened by open() don't go through the base's start(), so closeVideos tears them down
     * instead.
     */
    private final List<ActivityController<VideoViewActivity>> opened = new ArrayList<>();

    @After
    public void closeVideos() {
        for (ActivityController<VideoViewActivity> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * An episode id of 0 opens the series at its first episode, as the first test's title check
     * shows.
     */
    private ActivityController<VideoViewActivity> open(String sid, String vid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
        opened.add(Robolectric.buildActivity(VideoViewActivity.class, intent.putExtra("sid", sid).putExtra("vid", vid)).setup());
        return opened.get(opened.size() - 1);
    }

    /**
     * Moves the main looper's clock, and with it the shadow player's position, by the given
     * seconds.
     */
    private static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The server's entry for episode vid of series 1 as the user sees it. */
    private JSONObject episode(int uid, int vid) throws Exception {
        // Series 1's episodes on page 1 start at vid 101, so vid 101 sits at index 0.
        return new JSONObject(call("getAppEpisode?uid=" + uid + "&sid=1&p=1&app=40")).getJSONArray("list").getJSONObject(vid - 101);
    }

    /**
     * Counts the history-update broadcasts; a closed free episode sends one, a refused paid one
     * none.
     */
    private static long historyBroadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "borad.action.updatehistory.message".equals(i.getAction())).count();
    }

    private static List<RecordDaoBean> records(int vid) {
        return GreenDaoHelper.recordDao.queryBuilder().where(RecordDaoBeanDao.Properties.Vid.eq(vid)).list();
    }

    @Test
    public void seriesLoadsByPagesAndCompletionPlaysTheNextEpisode() throws Exception {
        ActivityController<VideoViewActivity> c = open("1", "0");
        VideoViewActivity a = c.get();
        waitFor(() -> a.getVideoView().isPlaying());
        assertEquals(episode(0, 101).getString("title"), a.tvVideoName.getText().toString());
        a.lvVideoList.scrollToPosition(10);
        waitFor(() -> a.lvVideoList.getAdapter().getItemCount() == 12);

        // 60 seconds ends episode 101, and its completion starts position 1, which is vid 102.
        play(60);
        waitFor(() -> a.getPosition() == 1 && a.getVideoView().isPlaying());
        assertEquals(episode(0, 102).getString("title"), a.tvVideoName.getText().toString());
        play(20);
        c.pause();
        // toTime is in milliseconds: 20 s into vid 102, allowing 500 ms of drift.
        assertEquals(20000, records(102).get(0).getToTime(), 500);
        // Each episode that played is counted once on the server.
        waitFor(() -> episode(0, 101).getInt("playNum") == 1 && episode(0, 102).getInt("playNum") == 1);
        c.stop().destroy();
        assertEquals(1, historyBroadcasts());
    }

    @Test
    public void loggedOutThePositionIsKeptInTheLocalRecord() {
        // A logged-out record at 25000 ms for vid 102 of series 1.
        GreenDaoHelper.recordDao.insert(new RecordDaoBean(null, "x", 25000, 102, "", "1", "0"));
        ActivityController<VideoViewActivity> c = open("1", "102");
        VideoViewActivity a = c.get();
        waitFor(() -> a.getVideoView().isPlaying());
        assertEquals(1, a.getPosition());
        assertEquals(25000, a.getVideoView().getCurrentPosition(), 500);
        play(5);
        c.pause();
        assertEquals(1, records(102).size());
        // The same row is updated rather than a second one added: 25 s plus the 5 played.
        assertEquals(30000, records(102).get(0).getToTime(), 500);

        c.resume();
        // 31 more seconds passes the 60-second end, so position 2 starts and vid 102's record
        // returns to 0.
        play(31);
        waitFor(() -> a.getPosition() == 2);
        assertEquals("the finished episode starts over next time", 0, records(102).get(0).getToTime());

        ActivityController<VideoViewActivity> last = open("4", "404");
        waitFor(() -> last.get().getVideoView().isPlaying());
        play(61);
        waitFor(() -> last.get().getPosition() == 4);
        last.pause();
        assertTrue("nothing is saved once the series has played to its end", records(404).isEmpty());
        last.resume();
        // Choosing item 0 in the episode dialog restarts the series from its first episode.
        last.get().videoDialogSelect(0);
        waitFor(() -> last.get().getVideoView().isPlaying());
        assertEquals(0, last.get().getPosition());
    }

    @Test
    public void loggedInThePositionIsKeptOnTheServer() throws Exception {
        int uid = register("13800000001", "1234567");
        loginAs(uid, "13800000001");
        // The server keeps recordTime in seconds; 25 there makes the screen resume at 25000 ms.
        call("recordUserMovePlay?uid=" + uid + "&vid=102&sid=1&recordTime=25");
        ActivityController<VideoViewActivity> c = open("1", "102");
        VideoViewActivity a = c.get();
        waitFor(() -> a.getVideoView().isPlaying());
        assertEquals(25000, a.getVideoView().getCurrentPosition(), 500);
        play(5);
        c.pause();
        waitFor(() -> episode(uid, 102).getInt("recordTime") == 30);
        // Logged in, the position goes only to the server and nothing to the local table.
        assertTrue(records(102).isEmpty());

        c.resume();
        play(31);
        waitFor(() -> a.getPosition() == 2 && episode(uid, 102).getInt("recordTime") == 0);
    }

    @Test
    public void paidEpisodeWithoutVipAsksForLoginOrVipInsteadOfPlaying() {
        // Series 14's vid 1403 is a paid episode: logged out, the VIP dialog appears and nothing
        // is prepared, so the duration stays -1.
        ActivityController<VideoViewActivity> outC = open("14", "1403");
        VideoViewActivity out = outC.get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(-1, out.getVideoView().getDuration());
        dialog.findViewById(R.id.tv_isvip_confirm).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.tv_isvip_cancle).performClick();
        assertTrue(out.isFinishing());
        outC.pause().stop().destroy();
        assertEquals("a paid episode leaves no history", 0, historyBroadcasts());

        // uid 1001 exists only in Config; logged in, the dialog's confirm opens VipActivity for a
        // result instead of the login screen.
        loginAs(1001, "13800000001");
        VideoViewActivity in = open("14", "1403").get();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog vipDialog = ShadowDialog.getLatestDialog();
        vipDialog.findViewById(R.id.tv_isvip_confirm).performClick();
        ShadowActivity.IntentForResult vip = shadowOf(in).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(110, vip.requestCode);

        // vip holds an expiry in epoch seconds; one day ahead lets the returned result unlock the
        // episode.
        Config.vip = String.valueOf(System.currentTimeMillis() / 1000 + 86400);
        shadowOf(in).receiveResult(vip.intent, 110, new Intent());
        waitFor(() -> in.getVideoView().isPlaying());
        assertFalse(vipDialog.isShowing());
        // vid 1403 is series 14's third episode, position 2.
        assertEquals(2, in.getPosition());
    }

    @Test
    public void watchTimeRestartsOnANewDayAndStopsOnceClaimed() {
        // Day rows are keyed by the date as a yyyyMMdd number and carry it again as yyyy-MM-dd.
        Date day = new Date(System.currentTimeMillis() - 86400000L);
        long yesterday = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(day));
        // Yesterday's row: 1700 seconds with its reward taken.
        GreenDaoHelper.videoDao.insert(new VideoTimeDaoBean(yesterday, 1700, new SimpleDateFormat("yyyy-MM-dd").format(day), 0));
        open("1", "0");
        waitFor(() -> GreenDaoHelper.videoDao.load(VideoTimeUtil.id) != null);
        VideoTimeDaoBean today = GreenDaoHelper.videoDao.load(VideoTimeUtil.id);
        assertEquals(Config.systemDate("yyyy-MM-dd"), today.getDate());
        // Today's row starts over with receive 1, and yesterday's keeps its 1700 seconds.
        assertEquals(1, today.getReceive());
        assertEquals(1700, GreenDaoHelper.videoDao.load(yesterday).getVideoTime());

        // With today's reward taken at 1800 seconds, a further record call adds nothing.
        GreenDaoHelper.videoDao.update(new VideoTimeDaoBean(VideoTimeUtil.id, 1800, today.getDate(), 0));
        new VideoTimeUtil().recordOnlineTime();
        assertEquals(1800, GreenDaoHelper.videoDao.load(VideoTimeUtil.id).getVideoTime());
    }
}
