/*
 * Decides where the app goes at launch. onCreate loads the screen size and the saved profile into
 * the static Config fields. Then either the presenter builds the guide pager or enter() runs at
 * once. For a logged-in user, control passes through two network round trips in a fixed order:
 * user info, then sign-in. Each answer comes back through an IStartActivity callback, and the last
 * callback picks the birthday, sign-in or main screen and finishes this activity. A failed
 * user-info request skips the sign-in step and goes straight to the main screen.
 */
package com.telrono.phone.tgly.activity.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.birth.BirthActivity;
import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.login.interfaces.IStartActivity;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.sign.SignActivity;
import com.telrono.phone.tgly.activity.start.bean.UserInfoBean;
import com.telrono.phone.tgly.activity.start.presenter.StartActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.umeng.analytics.MobclickAgent;

/**
 * The launcher. A first start shows the guide; later starts of a logged-in user refresh the user
 * info and the daily sign-in before the main screen.
 */
public class StartActivity extends Activity implements IStartActivity {
    private ViewPager vpStartGuide;
    private StartActivityPresenter startActivityPresenter;
    private SharedPreferences agPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        vpStartGuide = (ViewPager) findViewById(R.id.vp_start_guide);
        // "myuserinfo" is the preferences file that holds both the first-run flag and the saved
        // profile fields read below.
        agPreferences = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        initConfig();
        startActivityPresenter = new StartActivityPresenter(this);
        // A missing "isFirst" key counts as true, so a fresh install sees the guide. guideEnter
        // later writes false.
        if (agPreferences.getBoolean("isFirst", true)) {
            startActivityPresenter.guideShow();
        } else {
            enter();
        }
    }

    /**
     * The screen size and the saved profile; uid -1 means nobody is logged in.
     */
    private void initConfig() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Config.mWidth = dm.widthPixels;
        Config.mHeight = dm.heightPixels;
        // The defaults stand in when nothing has been saved: uid -1, empty strings, sex "0" and
        // score 0.
        Config.uid = agPreferences.getInt("uid", -1);
        Config.name = agPreferences.getString("name", "");
        Config.birth = agPreferences.getString("birth", "");
        Config.sex = agPreferences.getString("sex", "0");
        Config.phone = agPreferences.getString("phone", "");
        Config.score = agPreferences.getInt("score", 0);
        Config.ISLOGIN = Config.uid != -1;
        // birth is "yyyy-MM-dd"; the birthday is its month and day.
        Config.isBirth = Config.birth.length() == 10
                && Config.birth.substring(5).equals(Config.systemDate("MM-dd"));
    }

    /**
     * Logged-out users go straight to the main screen. Logged-in ones start the user-info request,
     * and its callbacks decide the rest.
     */
    private void enter() {
        if (Config.ISLOGIN) {
            startActivityPresenter.getUserInfo();
        } else {
            startMain();
        }
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loadGuide(PagerAdapter pagerAdapter) {
        vpStartGuide.setVisibility(View.VISIBLE);
        vpStartGuide.setAdapter(pagerAdapter);
    }

    @Override
    public void guideEnter() {
        // commit() writes the flag synchronously before moving on, so a process killed right after
        // still skips the guide on the next launch.
        agPreferences.edit().putBoolean("isFirst", false).commit();
        enter();
    }

    @Override
    public void loadUserInfoSuccess(UserInfoBean mBean) {
        // Stores the fresh score and VIP state first, then asks for the sign-in, which answers in
        // loadSignSuccess.
        Config.score = mBean.getScore();
        Config.vip = mBean.getVip();
        startActivityPresenter.getSign();
    }

    @Override
    public void loadUserInfoError() {
        startMain();
    }

    @Override
    public void loadSignSuccess(SignBean signBean) {
        // Birthday comes first. Otherwise num -1 (already signed in today) goes to the main
        // screen, and any other num shows it as the streak. Example: num 5 on a non-birthday opens
        // SignActivity with sign=5.
        Intent it;
        if (Config.isBirth) {
            it = new Intent(this, BirthActivity.class);
            it.putExtra("sign", signBean.getNum());
        } else if (signBean.getNum() != -1) {
            it = new Intent(this, SignActivity.class);
            it.putExtra("sign", signBean.getNum());
        } else {
            it = new Intent(this, MainActivity.class);
        }
        // Each branch finishes this activity, so Back never returns to the launcher.
        startActivity(it);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter pass the teardown on to its model.
        startActivityPresenter.destroy();
    }
}
