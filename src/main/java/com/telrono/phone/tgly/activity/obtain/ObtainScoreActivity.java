/*
 * Shows a full-screen image with one button that closes the screen. onCreate binds the button,
 * decodes the background through Config.readBitMap, sets it on the window's decor view and then
 * attaches the click handler. onDestroy recycles that same bitmap. onResume and onPause report the
 * screen to the Umeng analytics agent.
 */
package com.telrono.phone.tgly.activity.obtain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;
import com.umeng.analytics.MobclickAgent;

public class ObtainScoreActivity extends Activity {

    @BindView(R.id.btn_obtain_finish)
    Button btnObtainFinish;
    private Context context;
    private Bitmap readBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtain_score);
        // Binding needs the layout set just above, and btnObtainFinish stays null until it runs,
        // so setControl must come after it.
        ButterKnife.bind(this);
        context = this;
        readBitMap = Config.readBitMap(this, R.drawable.obtain_score_img);
        Drawable drawable = new BitmapDrawable(readBitMap);
        getWindow().getDecorView().setBackgroundDrawable(drawable);
        setControl();
    }

    private void setControl() {
        btnObtainFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the decoded pixels once the screen is gone.
        if (null != readBitMap) {
            readBitMap.recycle();
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
