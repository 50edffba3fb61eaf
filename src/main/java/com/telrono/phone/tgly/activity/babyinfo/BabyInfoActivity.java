/*
 * Lets the user edit a baby's name, birth date and sex, starting from the values held in Config,
 * and posts them to a remote service; on success it writes them back to Config and to the
 * "myuserinfo" preferences and closes. onCreate binds the views, sets the background and the
 * loading dialog, and then calls setControl. setControl first loads the current values through
 * initView and then attaches every listener. The date is picked in a bottom panel that
 * showDatePicker and dismissDatePicker slide in and out. The picker listener keeps the year, month
 * and day strings, and the confirm button joins them into time, which is the value that gets
 * submitted.
 */
package com.telrono.phone.tgly.activity.babyinfo;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.babyinfo.api.BabyInfoService;
import com.telrono.phone.tgly.activity.login.bean.CodeBean;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.view.StrokeTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改宝宝信息界面
 */

public class BabyInfoActivity extends Activity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ed_babyinfo_name)
    EditText edBabyinfoName;
    @BindView(R.id.tv_babyinfo_birth)
    TextView tvBabyinfoBirth;
    @BindView(R.id.rb_babyinfo_boy)
    RadioButton rbBabyinfoBoy;
    @BindView(R.id.rb_babyinfo_girl)
    RadioButton rbBabyinfoGirl;
    @BindView(R.id.tv_babyinfo_commit)
    StrokeTextView tvBabyinfoCommit;
    @BindView(R.id.tv_babyinfo_cancle)
    StrokeTextView tvBabyinfoCancle;
    @BindView(R.id.tv_babyinfo_birth_cancle)
    TextView tvBabyinfoBirthCancle;
    @BindView(R.id.tv_babyinfo_birth_confirm)
    TextView tvBabyinfoBirthConfirm;
    @BindView(R.id.dp_babyinfo_date)
    DatePicker dpBabyinfoDate;
    @BindView(R.id.rl_babyinfo_content)
    RelativeLayout rlBabyinfoContent;
    @BindView(R.id.rl_babyinfo)
    RelativeLayout rlBabyinfo;

    private Context context;
    private Dialog loadDialog;
    /**
     * These defaults only last until initView overwrites year, month and day from Config.birth.
     */
    private String year="2010";
    private String month="01";
    private String day="01";
    /**
     * Holds "1" when the boy button is checked and "0" when the girl button is checked; it is sent
     * as is.
     */
    private String sex="1";
    /**
     * Birth date as yyyy-MM-dd; this is the value submitted and stored, not what the picker
     * currently shows.
     */
    private String time;
    private BabyInfoService babyInfoService;
    /**
     * Kept so that onDestroy can unsubscribe a request that is still running.
     */
    private Subscription interval;
    private SharedPreferences.Editor editor;
    private SharedPreferences agPreferences;
    private Bitmap readBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_info);
        // Must run before setControl, because initView and all the listeners use the bound fields.
        ButterKnife.bind(this);
        context=this;
        //设置背景图片
        readBitMap = Config.readBitMap(this, R.mipmap.vip_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        // Created here, before any listener can call updateInfoHttp, which shows it.
        loadDialog = Config.getLoading(context);
        setControl();
    }
    /**
     * Runs at startup and again from the cancel button, so it reloads every value from Config each
     * time and drops any unsaved edits.
     */
    private void initView(){
        agPreferences = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = agPreferences.edit();
        //初始化客户端的宝贝信息
        year=Config.birth.substring(0,4);
        month=Config.birth.substring(5,7);
        day=Config.birth.substring(8,10);
        tvBabyinfoBirth.setText(Config.birth);
        time=Config.birth;
        edBabyinfoName.setText(Config.name);
        // Any value other than "1" checks the girl button. When this is called from the cancel
        // button, the listeners are already attached, so checking a button also sets sex and
        // unchecks the other one.
        if (Config.sex.equals("1")){
            rbBabyinfoBoy.setChecked(true);
        }else{
            rbBabyinfoGirl.setChecked(true);
        }
    }
    private void setControl() {
        initView();
        // Blocks focus on the picker's child fields, so the date can only be changed by scrolling
        // and never by typed input.
        dpBabyinfoDate.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        tvIncludeTitle.setText("修改宝宝信息");
        Config.setTypeFace(tvIncludeTitle,context);
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBabyinfoBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        //消息拦截
        rlBabyinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only a press above 60% of the screen height closes the panel. With mHeight
                    // 1920, a press at y below 1152 dismisses it and a press lower down hits the
                    // panel area.
                    if (motionEvent.getY() < Config.mHeight * 0.6) {
                        dismissDatePicker();
                    }
                }
                return true;
            }
        });

        tvBabyinfoBirthCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismissDatePicker();
            }
        });

        tvBabyinfoBirthConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onDateChanged stores numbers without padding, so March arrives as "3" and
                // becomes "03" here. Values that come from initView are already two digits and
                // pass through unchanged.
                if (month.length()<=1){
                    month="0"+month;
                }
                if (day.length()<=1){
                    day="0"+day;
                }
                // Example: year "2015", month "03", day "07" gives "2015-03-07". If the picker was
                // never moved, the parts are still the ones initView read.
                time=year+"-"+month+"-"+day;
                tvBabyinfoBirth.setText(time);
                dismissDatePicker();
            }
        });
        // DatePicker months start at zero, so month "03" is parsed to 3 and passed as 2. The
        // listener below adds the 1 back.
        dpBabyinfoDate.init(Integer.parseInt(year),Integer.parseInt(month)-1,Integer.parseInt(day), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                year=i+"";
                // i1 is zero-based: 2 becomes "3", which the confirm button later pads to "03".
                month=(i1+1)+"";
                day=i2+"";
            }
        });

        // Each listener unchecks the other button, which keeps exactly one sex selected; only the
        // newly checked button updates sex.
        rbBabyinfoBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sex="1";
                    rbBabyinfoGirl.setChecked(false);
                }
            }
        });

        rbBabyinfoGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sex="0";
                    rbBabyinfoBoy.setChecked(false);
                }
            }
        });

        tvBabyinfoCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names that Config.hasSpecialCharacter rejects never reach the request; the user
                // only gets a toast.
                if (!Config.hasSpecialCharacter(edBabyinfoName.getText().toString())) {
                    updateInfoHttp();
                } else {
                    ToastUtils.showShort(context, "请确认宝贝的昵称里面没有特殊字符哦~");
                }

            }
        });
        // Restores the saved values without closing the screen.
        tvBabyinfoCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initView();
            }
        });
    }

    /**
     * Builds a new Retrofit client and service on every submit. The request runs on the io
     * scheduler, and its callbacks run on the main thread, where views and Config are touched.
     */
    private void updateInfoHttp() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }

        Retrofit retrofit=new Retrofit.Builder() .baseUrl("http://www.service.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        babyInfoService = retrofit.create(BabyInfoService.class);
        // A second commit replaces this reference, so onDestroy can only unsubscribe the latest
        // request.
        interval=babyInfoService.getBabyInfoHttp(Config.uid,edBabyinfoName.getText().toString().trim(),sex,time).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing is saved and the screen stays open; only the dialog is
                // closed.
                ToastUtils.showError(context);
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onNext(CodeBean codeBean) {
                // A sign of 1 is the only result treated as success; every other value keeps the
                // screen open with a retry message.
                if (codeBean.getSign()==1){
                    Config.sex=sex;
                    Config.name=edBabyinfoName.getText().toString();
                    Config.birth=time;
                    editor.putString("name",edBabyinfoName.getText().toString());
                    editor.putString("birth",time);
                    editor.putString("sex",sex);
                    // commit writes synchronously, so the preferences are saved before finish
                    // runs.
                    editor.commit();
                    finish();
                    ToastUtils.showShort(context,"修改成功");
                }else{
                    ToastUtils.showShort(context,"修改失败，请重试");
                }
                // Runs in both branches, so the dialog never stays up after a response arrives.
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    //显示日期选择
    private void showDatePicker() {
        // The overlay has to be visible before the panel slides in, because dismissDatePicker
        // leaves it INVISIBLE.
        if (rlBabyinfo.getVisibility() != View.VISIBLE) {
            rlBabyinfo.setVisibility(View.VISIBLE);
        }
        // Slides the panel up from the bottom edge by 270dp over 800 ms. dismissDatePicker runs
        // the same range backwards, so both offsets must stay equal.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Config.mHeight,
                Config.mHeight - Config.dip2px(context, 270));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Moves the panel's top edge from the bottom of the screen up to 270dp above it.
                // With mHeight 1920 and a density of 3, it travels from 1920 to 1110.
                rlBabyinfoContent.setY((Integer) animation.getAnimatedValue());
                rlBabyinfoContent.invalidate();
            }
        });
        valueAnimator.setDuration(800)
                .start();
    }
    //取消日期选择
    private void dismissDatePicker(){
        // Runs the show range in reverse, from 270dp above the bottom edge down to mHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Config.mHeight - Config.dip2px(context, 270),
                Config.mHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rlBabyinfoContent.setY((Integer) animation.getAnimatedValue());
                rlBabyinfoContent.invalidate();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The overlay is disabled while it slides out and re-enabled in onAnimationEnd.
                rlBabyinfo.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE keeps the overlay's layout size, and showDatePicker makes it visible
                // again.
                if (rlBabyinfo.getVisibility() == View.VISIBLE) {
                    rlBabyinfo.setVisibility(View.INVISIBLE);
                }
                rlBabyinfo.clearAnimation();
                rlBabyinfo.setEnabled(true);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(800)
                .start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first submit. Unsubscribing stops onNext from touching views or finishing
        // an activity that is already destroyed.
        if (interval != null) {
            interval.unsubscribe();
        }
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // here.
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The analytics session calls come in pairs: onResume starts the page session here, and
        // onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
