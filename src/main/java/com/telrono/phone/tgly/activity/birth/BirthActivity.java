/*
 * Shows a birthday screen with the stored name over full-window bitmaps, then opens two halves of
 * an image sideways and navigates away. onCreate decodes the bitmaps, binds the views and starts
 * both translations. The right animation's end triggers intentMain, which opens MainActivity, or
 * SignActivity when a sign extra was passed, and then finishes this screen. Umeng analytics is
 * told when the screen resumes and pauses.
 */
package com.telrono.phone.tgly.activity.birth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.sign.SignActivity;
import com.telrono.phone.tgly.util.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BirthActivity extends Activity {
    @BindView(R.id.tv_birth_name)
    TextView tvBirthName;
    @BindView(R.id.iv_birth_left)
    ImageView ivBirthLeft;
    @BindView(R.id.iv_birth_right)
    ImageView ivBirthRight;
    private int sign;
    private Bitmap readBitMap, leftBitMap, rightBitMap;
    private Subscription interval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth);
        ButterKnife.bind(this);
        // -1 is the default when no sign extra is present and selects MainActivity in intentMain.
        sign = getIntent().getIntExtra("sign", -1);
        readBitMap = Config.readBitMap(this, R.drawable.birth_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        leftBitMap = Config.readBitMap(this, R.mipmap.birth_left_img);
        rightBitMap = Config.readBitMap(this, R.mipmap.birth_right_img);
        ivBirthRight.setBackgroundDrawable(new BitmapDrawable(rightBitMap));
        ivBirthLeft.setBackgroundDrawable(new BitmapDrawable(leftBitMap));
        tvBirthName.setText(Config.name);
        loadAnimation();
    }

    private void intentMain() {
        // With an initial delay of 0 the first tick handles the navigation and unsubscribes. The
        // tick is delivered through the main-thread scheduler after this call returns, so interval
        // is already assigned when the callback reads it.
        interval = Observable.interval(0, 2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                Intent it = null;
                // Only a sign value of -1 goes to MainActivity; any other value, including 0, is
                // forwarded to SignActivity under the same extra key.
                if (sign == -1) {
                    it = new Intent(BirthActivity.this, MainActivity.class);
                } else {
                    it = new Intent(BirthActivity.this, SignActivity.class);
                    it.putExtra("sign", sign);
                }
                if (it != null) {
                    startActivity(it);
                    finish();
                }
                interval.unsubscribe();
            }
        });
    }

    private void loadAnimation() {
        // 左右两张图各向两侧移动半个屏幕宽度
        TranslateAnimation leftAnimation = new TranslateAnimation(0.0f, -Config.mWidth / 2, 0.0f, 0.0f);
        leftAnimation.setDuration(3000);
        // Both halves wait 2000 ms and then slide for 3000 ms, so navigation starts about 5
        // seconds after the animations begin.
        leftAnimation.setStartOffset(2000);
        // fillAfter keeps each half at its moved-out position instead of snapping back before the
        // screen is left.
        leftAnimation.setFillAfter(true);
        ivBirthLeft.setAnimation(leftAnimation);
        leftAnimation.start();
        TranslateAnimation rightAnimation = new TranslateAnimation(0.0f, Config.mWidth / 2, 0.0f, 0.0f);
        rightAnimation.setDuration(3000);
        rightAnimation.setFillAfter(true);
        rightAnimation.setStartOffset(2000);
        ivBirthRight.setAnimation(rightAnimation);
        rightAnimation.start();
        // Only the right animation has a listener; both halves share the same offset and duration,
        // so they finish together.
        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                intentMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can track time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
