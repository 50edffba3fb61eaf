/*
 * Hosts the main screen: a frame for fragments above a bottom radio group of three tabs. Checking
 * a tab asks the presenter to show a fragment by name and recolors the three tab labels. fragId
 * remembers the last of the first two tabs chosen, so that selectMomError can fall back to it. The
 * activity also draws a bitmap background, starts an online-time recorder, reports resume and
 * pause to the analytics agent, and needs two back presses within two seconds to exit; onDestroy
 * releases the bitmap, the recorder and the presenter.
 */
package com.telrono.phone.tgly.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.interfaces.IMainActivity;
import com.telrono.phone.tgly.activity.main.presenter.MainActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.OnLineTimeUtil;
import com.telrono.phone.tgly.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity implements IMainActivity{

    @BindView(R.id.tv_main_name)
    TextView tvMainName;//名字

    @BindView(R.id.ll_main)
    FrameLayout llMain;//Fragment装载的地方

    @BindView(R.id.rb_main_recommend)
    RadioButton rbMainRecommend;//推荐

    @BindView(R.id.rb_main_classify)
    RadioButton rbMainClassify;//分类

    @BindView(R.id.rb_main_my)
    RadioButton rbMainMy;//我的

    @BindView(R.id.rg_main)
    RadioGroup rgMain;//底部Radiogroup

    @BindView(R.id.tv_main_recommend)
    TextView tvMainRecommend;//推荐文字

    @BindView(R.id.tv_main_classify)
    TextView tvMainClassify;//分类文字

    @BindView(R.id.tv_main_my)
    TextView tvMainMy;//我的文字

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    private MainActivityPresenter mainActivityPresenter;//主界面presenter
    private OnLineTimeUtil onLineTimeUtil;
    private Bitmap readBitMap;
    private int fragId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding runs after setContentView so that the ids can be found, and init reads the bound
        // views, so it must come after binding.
        ButterKnife.bind(this);
        readBitMap = Config.readBitMap(this, R.mipmap.main_bg_img);
        getWindow().getDecorView().setBackgroundDrawable(new BitmapDrawable(readBitMap));
        init();
        // The tab listener set in init uses mainActivityPresenter, so no tab may be checked before
        // this assignment.
        createPresenter();
        recordOnlineTime();
    }



    private void init() {
        setControl();
    }

    /**
     * 创造presenter
     */
    private void createPresenter() {
        mainActivityPresenter = new MainActivityPresenter(this);
    }

    /**
     * 设置控件的值
     */
    private void setControl() {
        Config.setTypeFace(tvMainName,this);
        Config.setTypeFace(tvMainRecommend,this);
        Config.setTypeFace(tvMainClassify,this);
        Config.setTypeFace(tvMainMy,this);

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The chosen tab's label turns white and the other two turn grey. Only the first
                // two tabs update fragId; picking the third leaves the previous 0 or 1 in place.
                switch (checkedId){
                    //选中推荐
                    case R.id.rb_main_recommend:
                        rlMain.setFocusable(true);
                        rlMain.setFocusableInTouchMode(true);
                        rlMain.requestFocus();
                        mainActivityPresenter.selectFragment("fragmentRecommend");
                        tvMainRecommend.setTextColor(Color.parseColor("#ffffff"));
                        tvMainClassify.setTextColor(Color.parseColor("#ABABAB"));
                        tvMainMy.setTextColor(Color.parseColor("#ABABAB"));
                        fragId = 0;
                        break;
                    //选中分类
                    case R.id.rb_main_classify:
                        mainActivityPresenter.selectFragment("fragmentClassify");
                        tvMainClassify.setTextColor(Color.parseColor("#ffffff"));
                        tvMainRecommend.setTextColor(Color.parseColor("#ABABAB"));
                        tvMainMy.setTextColor(Color.parseColor("#ABABAB"));
                        fragId = 1;
                        break;
                    //选中我的
                    case R.id.rb_main_my:
                        mainActivityPresenter.selectFragment("fragmentMy");
                        tvMainMy.setTextColor(Color.parseColor("#ffffff"));
                        tvMainClassify.setTextColor(Color.parseColor("#ABABAB"));
                        tvMainRecommend.setTextColor(Color.parseColor("#ABABAB"));
                        break;
                }
            }
        });
    }

    /**
     * Re-checks the tab recorded in fragId, which fires the listener and selects that fragment
     * again. Example: if the second tab was chosen (fragId 1) and then the third, this checks the
     * second tab again; any other fragId does nothing.
     */
    public void selectMomError() {
        switch (fragId){
            case 0:
                rbMainRecommend.setChecked(true);
                break;
            case 1:
                rbMainClassify.setChecked(true);
                break;
        }
    }

    //去分类页面
    public void selectClassify(){
        // Checking the button fires the group listener, so this acts like a tap on the second tab.
        rbMainClassify.setChecked(true);
    }



    //记录上线时间
    private void recordOnlineTime() {
        onLineTimeUtil = new OnLineTimeUtil(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super stops the default back handling from closing
            // the activity; exit decides instead.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Config.exitTime is static, so the window is shared across instances. Example: a press
        // records its time; a second press 1500 ms later gives 1500, which is not over 2000, so
        // the app closes, while a press 2500 ms later shows the hint again and restarts the
        // window.
        if ((System.currentTimeMillis() - Config.exitTime) > 2000) {
            ToastUtils.showShort(this, "再按一次退出程序");
            Config.exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process after finish, not just this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readBitMap != null) {
            // The bitmap is the window background, so it is recycled only here, as the activity
            // goes away.
            readBitMap.recycle();
        }
        if (onLineTimeUtil != null) {
            onLineTimeUtil.destoryRecord();
        }
        // The presenter is created unconditionally in onCreate, so unlike the other two it is not
        // null-checked.
        mainActivityPresenter.destory();
    }

}
