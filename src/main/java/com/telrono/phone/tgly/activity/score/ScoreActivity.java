/*
 * Shows the user's points and the daily ways to earn more, and updates itself from results a
 * presenter reports back. onCreate binds the views, installs a decoded background bitmap, fills
 * name, VIP crown and point total from Config, wires the listeners and then builds the
 * ScoreActivityPresenter. The claim buttons call the presenter, which answers through the
 * IScoreActivity callbacks that rewrite the task texts and the total. onDestroy recycles the
 * bitmap and releases the presenter.
 */
package com.telrono.phone.tgly.activity.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.bill.BillActivity;
import com.telrono.phone.tgly.activity.obtain.ObtainScoreActivity;
import com.telrono.phone.tgly.activity.score.interfaces.IScoreActivity;
import com.telrono.phone.tgly.activity.score.presenter.ScoreActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class ScoreActivity extends Activity implements IScoreActivity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_score_name)
    TextView tvScoreName;
    @BindView(R.id.iv_score_crown)
    ImageView ivScoreCrown;
    @BindView(R.id.tv_score_total)
    TextView tvScoreTotal;
    @BindView(R.id.rl_score_bill)
    RelativeLayout rlScoreBill;
    @BindView(R.id.btn_score_video)
    Button btnScoreVideo;
    @BindView(R.id.btn_score_online)
    Button btnScoreOnline;
    @BindView(R.id.tv_score_online)
    TextView tvScoreOnline;
    @BindView(R.id.tv_score_video)
    TextView tvScoreVideo;
    @BindView(R.id.tv_score_sign)
    TextView tvScoreSign;
    private Context context;
    private Bitmap readBitMap;
    /**
     * Created in createPresenter at the end of onCreate and released in onDestroy.
     */
    private ScoreActivityPresenter scoreActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        context = this;
        readBitMap = Config.readBitMap(this, R.mipmap.vip_bg_img);
        Drawable drawable = new BitmapDrawable(readBitMap);
        getWindow().getDecorView().setBackgroundDrawable(drawable);
        setControl();
        // This runs after setControl, but the click handlers read the presenter field only when
        // tapped, and by then it is set.
        createPresenter();

    }

    private void createPresenter() {
        scoreActivityPresenter = new ScoreActivityPresenter(this);
    }

    private void setControl() {
        // A vip value of "0" shows vip_false_img; any other value shows vip_true_img.
        if (Config.vip.equals("0")) {
            ivScoreCrown.setBackgroundResource(R.mipmap.vip_false_img);
        } else {
            ivScoreCrown.setBackgroundResource(R.mipmap.vip_true_img);
        }
        tvScoreName.setText(Config.name);
        tvIncludeTitle.setText("我的积分");
        Config.setTypeFace(tvIncludeTitle,context);
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String scoreTotal = Config.score + "积分";
        // The range ends two characters before the end, where the appended suffix starts, so it
        // covers just the number. For a score of 120 the text has length 5 and the range is 0 to
        // 3.
        tvScoreTotal.setText(Config.originalStr(scoreTotal, 0, scoreTotal.length() - 2));
        rlScoreBill.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent it = null;
                    // The touch x is compared with half of Config.mWidth: a press on the left half
                    // opens BillActivity and one on the right half opens ObtainScoreActivity. Only
                    // ACTION_DOWN starts a screen, so one press opens one screen.
                    if (event.getX() < (Config.mWidth) / 2) {
                        it = new Intent(ScoreActivity.this, BillActivity.class);
                    } else {
                        it = new Intent(ScoreActivity.this, ObtainScoreActivity.class);
                    }
                    if (null != it) {
                        startActivity(it);
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        btnScoreOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreActivityPresenter.getOnlineScore();
            }
        });
        btnScoreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreActivityPresenter.getVideoScore();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != readBitMap) {
            readBitMap.recycle();
        }
        // onDestroy assumes onCreate finished, since the presenter is only assigned there.
        scoreActivityPresenter.destory();
    }

    @Override
    public void onlineTime(int time) {
        // A time of -1 marks today's online points as already claimed and locks the button. Below
        // 3600 the task is unfinished, and from 3600 on the button is enabled for claiming.
        if (time == -1) {
            tvScoreOnline.setText("今天的积分已经领取过了啦~");
            btnScoreOnline.setText("今日已领");
            btnScoreOnline.setEnabled(false);
        } else if (time < 3600) {
            // The remaining minutes are 60 minus the whole minutes elapsed: time 1500 gives 1500 /
            // 60 = 25, so the text asks for 35 more. The reward is 5, or 10 when Config.isBirth is
            // set.
            tvScoreOnline.setText("任务未完成:还需在线" + (60 - time / 60) + "分钟可领取" + (Config.isBirth ? 5 * 2 : 5) + "积分");
            btnScoreOnline.setText("领取积分");
            btnScoreOnline.setEnabled(false);
        } else {
            tvScoreOnline.setText("任务已完成:任务完成+" + (Config.isBirth ? 5 * 2 : 5) + "积分");
            btnScoreOnline.setEnabled(true);
        }
    }

    @Override
    public void videoTime(int time) {
        if (time == -1) {
            tvScoreVideo.setText("今天的积分已经领取过了啦~");
            btnScoreVideo.setText("今日已领");
            btnScoreVideo.setEnabled(false);
        } else if (time == 0) {
            tvScoreVideo.setText("任务未完成:还需观看30分钟可领取" + (Config.isBirth ? 15 * 2 : 15) + "积分");
            btnScoreVideo.setText("领取积分");
            btnScoreVideo.setEnabled(false);
        } else if (time < 1800) {
            LogUtil.e(time + "-----------time");
            tvScoreVideo.setText("任务未完成:还需观看" + (1800 - time) / 60 + "分钟可领取" + (Config.isBirth ? 15 * 2 : 15) + "积分");
            btnScoreVideo.setText("领取积分");
            btnScoreVideo.setEnabled(false);
        } else {
            tvScoreVideo.setText("任务已完成:任务完成+" + (Config.isBirth ? 15 * 2 : 15) + "积分");
            btnScoreVideo.setEnabled(true);
        }
    }

    @Override
    public void getOnlineScoreSuccess() {
        // The total is rebuilt from Config.score the same way setControl builds it, so it shows
        // whatever Config.score holds now.
        btnScoreOnline.setText("今日已领");
        tvScoreOnline.setText("今日已领");
        String scoreTotal = Config.score + "积分";
        tvScoreTotal.setText(Config.originalStr(scoreTotal, 0, scoreTotal.length() - 2));
    }

    @Override
    public void getVideoScoreSuccess() {
        tvScoreVideo.setText("今日已领");
        btnScoreVideo.setText("今日已领");
        String scoreTotal = Config.score + "积分";
        tvScoreTotal.setText(Config.originalStr(scoreTotal, 0, scoreTotal.length() - 2));
    }

    @Override
    public void getSignSuccess(int day) {
        // For example, day 10 gives fullWeekDays 7, dayInWeek 3, daysToReward 4, and a reward of
        // (10 / 7 + 1) * 5 = 10. Day 7 gives daysToReward 7: that day's reward is taken, the next
        // comes a week later.
        int fullWeekDays = day / 7 * 7;
        int dayInWeek = day - fullWeekDays;
        int daysToReward = 7 - dayInWeek;
        tvScoreSign.setText("已连续签到" + day + "天," + (daysToReward == 0 ? 7 : daysToReward) + "天后可领取" + (Config.isBirth ? (day / 7 + 1) * 5 * 2 : (day / 7 + 1) * 5) + "积分");
    }

    /**
     * Each onResume report here is matched by the onPause report below.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
