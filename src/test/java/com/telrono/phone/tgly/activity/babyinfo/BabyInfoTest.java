/*
 * Edits the baby's profile on BabyInfoActivity as a logged-in user and checks the result in three
 * places: Config, the myuserinfo preferences, and the backend's record as serverUser reads it back
 * through phoneLogin. commit types a name and taps the commit view, so sex and birthday are sent
 * as the screen currently holds them.
 */
package com.telrono.phone.tgly.activity.babyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the baby's name, birthday and sex.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoTest extends AppTestSupport {
    private static final String PHONE = "13800000001";

    private JSONObject serverUser() throws Exception {
        return new JSONObject(call("phoneLogin?phone=" + PHONE + "&password=1234567"));
    }

    private static void commit(BabyInfoActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.ed_babyinfo_name)).setText(name);
        activity.findViewById(R.id.tv_babyinfo_commit).performClick();
    }

    @Test
    public void committedInfoReachesTheServerConfigAndPreferences() throws Exception {
        loginAs(register(PHONE, "1234567"), PHONE);
        // Sex "1" opens the screen with the boy button checked; the girl tap then changes the sex
        // to "0".
        Config.sex = "1";
        BabyInfoActivity activity = start(BabyInfoActivity.class);
        assertEquals("小宝贝", ((EditText) activity.findViewById(R.id.ed_babyinfo_name)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_babyinfo_boy)).isChecked());

        activity.findViewById(R.id.rb_babyinfo_girl).performClick();
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_babyinfo_boy)).isChecked());
        activity.findViewById(R.id.tv_babyinfo_birth).performClick();
        ((DatePicker) activity.findViewById(R.id.dp_babyinfo_date)).updateDate(2016, 4, 20);
        activity.findViewById(R.id.tv_babyinfo_birth_confirm).performClick();
        assertEquals("2016-05-20", ((TextView) activity.findViewById(R.id.tv_babyinfo_birth)).getText().toString());
        commit(activity, "大宝");
        waitFor(activity::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The three fields are joined with | so that one assertion compares them all.
        assertEquals("大宝|0|2016-05-20", Config.name + "|" + Config.sex + "|" + Config.birth);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        assertEquals("大宝|0|2016-05-20", prefs.getString("name", "") + "|" + prefs.getString("sex", "")
                + "|" + prefs.getString("birth", ""));
        JSONObject user = serverUser();
        assertEquals("大宝|0|2016-05-20", user.getString("name") + "|" + user.getString("sex")
                + "|" + Config.getTime(user.getString("birth")));
    }

    @Test
    public void specialCharactersAreRefusedAndAFailedAnswerChangesNothing() throws Exception {
        loginAs(register(PHONE, "1234567"), PHONE);
        BabyInfoActivity activity = start(BabyInfoActivity.class);
        // An exclamation mark and a space are each refused on the screen with the same toast.
        for (String name : new String[]{"宝宝!", "bao bao"}) {
            commit(activity, name);
            assertEquals("请确认宝贝的昵称里面没有特殊字符哦~", ShadowToast.getTextOfLatestToast());
        }
        // Gives any request time to land; the backend still holding 小宝贝 shows that neither name
        // was sent.
        settle(300);
        assertEquals("no request was sent", "小宝贝", serverUser().getString("name"));

        // Uid 999 was never registered, so the backend refuses the change: the screen stays open
        // and Config.name keeps its old value.
        Config.uid = 999;
        commit(activity, "Bao2");
        waitFor(() -> "修改失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("小宝贝", Config.name);
        activity.findViewById(R.id.btn_include_finish).performClick();
        assertTrue("返回 closes the screen", activity.isFinishing());
    }
}
