/*
 * Checks the My tab when logged out and logged in, and checks the number-check dialog a logged-in
 * user gets each time the tab shows. The helpers find that dialog among the shown dialogs by its
 * grid and read the numeral words it displays. They turn each word into a box label through its
 * place in WORDS, then click the check boxes whose text matches; pass does this with the shown
 * words and expects the dialog to close. Logged-out history is built from rows inserted into the
 * local record table. Logged-in history and score come from backend calls made before logging in.
 */
package com.telrono.phone.tgly.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.babyinfo.BabyInfoActivity;
import com.telrono.phone.tgly.activity.login.LoginActivity;
import com.telrono.phone.tgly.activity.obtain.ObtainScoreActivity;
import com.telrono.phone.tgly.activity.score.ScoreActivity;
import com.telrono.phone.tgly.activity.set.SetActivity;
import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The My tab, logged out and logged in, with the number check dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTestSupport {
    /**
     * A word's index here plus one is its box label. A word not found gives index -1 and so the
     * label "0", which matches no box.
     */
    private static final String WORDS = "一二三四五六七八九";

    private MainActivity main;

    private void showMyTab() {
        main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_my)).setChecked(true);
    }

    /** The texts of the shown tab's history list, once it holds n cells. */
    private List<String> history(int listId, int n) {
        RecyclerView list = main.findViewById(listId);
        // Waits for exactly n cells, so a list still filling or holding more rows does not pass.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == n);
        return visibleTexts(list);
    }

    private Intent opened(int rowId) {
        main.findViewById(rowId).performClick();
        // getNextStartedActivity consumes the intent it returns, so each call sees the activity
        // started by its own click.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Dialog momDialog() {
        // The shadow keeps dialogs that have since been closed, so only a showing one that has the
        // number grid counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.gv_mom) != null) {
                return d;
            }
        }
        return null;
    }

    private static String words(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_dialog_mom_num)).getText().toString();
    }

    /** The box labels of the words the dialog shows, e.g. "三 六 九" gives 3, 6, 9. */
    private static List<String> shownLabels(Dialog d) {
        List<String> labels = new ArrayList<>();
        // The words are separated by single spaces.
        for (String word : words(d).split(" ")) {
            labels.add(String.valueOf(WORDS.indexOf(word) + 1));
        }
        return labels;
    }

    private static void tick(Dialog d, List<String> labels) {
        GridView grid = d.findViewById(R.id.gv_mom);
        // All nine boxes must be laid out before they can be clicked by index.
        waitFor(() -> grid.getChildCount() == 9);
        for (int i = 0; i < 9; i++) {
            CheckBox box = grid.getChildAt(i).findViewById(R.id.mom_number_cb);
            // Boxes are matched by their text label, not by position in the grid.
            if (labels.contains(box.getText().toString())) {
                box.performClick();
            }
        }
        // Gives the dialog time to judge the ticked set and either close or answer with a toast.
        settle(300);
    }

    private static void pass(Dialog d) {
        tick(d, shownLabels(d));
        assertFalse(d.isShowing());
    }

    @Test
    public void loggedOutTabShowsTheLastTwoLocalRecordsNewestFirst() {
        showMyTab();
        settle(200);
        // With no local records, the empty-history text shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_frag_my_history_not).getVisibility());

        for (String title : new String[]{"小星星", "两只老虎", "找朋友"}) {
            // A recordTime of 90500 is shown below as 1分30秒, so the fraction of a second is
            // dropped.
            GreenDaoHelper.recordDao.insert(new RecordDaoBean(null, title, 90500, 101, "", "1", "0"));
        }
        ((RadioButton) main.findViewById(R.id.rb_main_classify)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.rb_main_my)).setChecked(true);
        // Of three records, only the last two inserted show, newest first; 小星星 is left out.
        assertEquals(Arrays.asList("找朋友", "上次看到了   1分30秒", "两只老虎", "上次看到了   1分30秒"),
                history(R.id.lv_frag_my_history_list, 2));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_frag_my_history_not).getVisibility());

        // Logged out, the account row leads to login, not to profile screens.
        assertEquals(LoginActivity.class.getName(), opened(R.id.ll_frag_my_register).getComponent().getClassName());
        assertEquals(ObtainScoreActivity.class.getName(), opened(R.id.ll_frag_my_score).getComponent().getClassName());
    }

    @Test
    public void loggedInTabShowsTheProfileAndTheServersLastTwoPlays() throws Exception {
        int uid = register("13800000001", "1234567");
        call("onLineOneHour?uid=" + uid);
        // Times here are whole seconds: 130 is shown as 2分10秒 and 5 as 0分5秒.
        call("recordUserMovePlay?uid=" + uid + "&vid=101&sid=1&recordTime=65");
        call("recordUserMovePlay?uid=" + uid + "&vid=102&sid=1&recordTime=130");
        call("recordUserMovePlay?uid=" + uid + "&vid=103&sid=1&recordTime=5");
        loginAs(uid, "13800000001");
        showMyTab();
        // Showing the tab while logged in brings up the number check before the history can be
        // used.
        waitFor(() -> momDialog() != null);
        pass(momDialog());

        // The server's last two plays, vid 103 then vid 102, newest first.
        assertEquals(Arrays.asList("找朋友", "上次看到了   0分5秒", "两只老虎", "上次看到了   2分10秒"),
                history(R.id.lv_frag_mylogin_history_list, 2));
        // The score text is filled in separately, so the test waits for it rather than reading it
        // once.
        waitFor(() -> "5积分".equals(((TextView) main.findViewById(R.id.tv_frag_my_login_score)).getText().toString()));
        List<String> texts = visibleTexts(main.findViewById(R.id.ll_main));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小宝贝", "13800000001", "生日: 2015-03-09", "未开通")));

        // Playing vid 101 again makes it the newest play.
        call("recordUserMovePlay?uid=" + uid + "&vid=101&sid=1&recordTime=70");
        // This broadcast makes the tab load its history again without switching tabs.
        main.sendBroadcast(new Intent("borad.action.updatehistory.message"));
        waitFor(() -> history(R.id.lv_frag_mylogin_history_list, 2).get(0).equals("小星星"));

        assertEquals(ScoreActivity.class.getName(), opened(R.id.rl_frag_my_score).getComponent().getClassName());
        assertEquals(BabyInfoActivity.class.getName(), opened(R.id.rl_frag_my_info).getComponent().getClassName());
        assertEquals(SetActivity.class.getName(), opened(R.id.rl_frag_my_login_set).getComponent().getClassName());
        assertEquals(com.telrono.phone.tgly.activity.vip.VipActivity.class.getName(),
                opened(R.id.rl_frag_my_vip).getComponent().getClassName());
    }

    @Test
    public void numberCheckOnEveryShowingReturnsToThePreviousTabWhenClosedUnsolved() throws Exception {
        loginAs(register("13800000001", "1234567"), "13800000001");
        main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_classify)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.rb_main_my)).setChecked(true);
        waitFor(() -> momDialog() != null);
        Dialog dialog = momDialog();

        String before = words(dialog);
        // Tries up to three wrong sets and stops as soon as the shown words change.
        for (int tries = 0; tries < 3 && words(dialog).equals(before); tries++) {
            List<String> wrong = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
            // Removing the three shown labels from 1–6 leaves at least three wrong ones. For
            // example, shown 1, 5, 9 leaves 2, 3, 4, 6, and the first three are ticked.
            wrong.removeAll(shownLabels(dialog));
            tick(dialog, wrong.subList(0, 3));
            assertTrue("a wrong set keeps the check", dialog.isShowing());
            assertEquals("数字输入的有问题，请重新输入！", ShadowToast.getTextOfLatestToast());
        }
        assertNotEquals("a wrong set draws new words", before, words(dialog));
        List<String> four = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        // Labels 1–7 minus the shown ones leave at least four boxes to tick.
        four.removeAll(shownLabels(dialog));
        tick(dialog, four);
        assertTrue("a fourth tick is a wrong set too", dialog.isShowing());
        pass(dialog);
        // A solved check leaves the My tab selected.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_my)).isChecked());

        ((RadioButton) main.findViewById(R.id.rb_main_classify)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.rb_main_my)).setChecked(true);
        waitFor(() -> momDialog() != null);
        // The close button dismisses the check without solving it.
        momDialog().findViewById(R.id.iv_dialog_mom_finish).performClick();
        settle(100);
        assertNull(momDialog());
        assertTrue("closed unsolved: back to the tab shown before",
                ((RadioButton) main.findViewById(R.id.rb_main_classify)).isChecked());
    }
}
