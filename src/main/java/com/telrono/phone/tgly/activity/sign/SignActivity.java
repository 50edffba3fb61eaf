/*
 * Shows the daily sign-in result. onCreate draws a bitmap as the window background, writes the
 * streak count into a text view and wires the enter button to MainActivity. The analytics agent is
 * told of each resume and pause, and the bitmap is freed when the activity is destroyed.
 */
package com.telrono.phone.tgly.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.umeng.analytics.MobclickAgent;

/**
 * The daily sign-in screen: shows the streak from the extra "sign", then goes on to the main screen.
 */
public class SignActivity extends Activity {
    private Bitmap readBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // The bitmap is kept in a field so that onDestroy can recycle it once the screen is gone.
        readBitMap = Config.readBitMap(this, R.mipmap.vip_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        // A missing extra gives 0, so the text would read a streak of 0 days.
        int sign = getIntent().getIntExtra("sign", 0);
        TextView tvSignDay = (TextView) findViewById(R.id.tv_sign_day);
        // The streak number is put into the fixed text after a line break.
        tvSignDay.setText("签到成功\n已连续签到" + sign + "天");
        Config.setTypeFace(tvSignDay, this);
        StrokeTextView tvSignEnter = (StrokeTextView) findViewById(R.id.tv_sign_enter);
        tvSignEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(SignActivity.this, MainActivity.class);
                // CLEAR_TOP: if a MainActivity is already in the task, the activities above it are
                // removed.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                // finish() keeps Back from returning to the sign-in screen.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's MobclickAgent counts page sessions from these paired resume and pause calls.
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
        // recycle() frees the bitmap's pixel memory at once, without waiting for garbage
        // collection.
        if (readBitMap != null) {
            readBitMap.recycle();
        }
    }
}
