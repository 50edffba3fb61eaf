/*
 * Runs a video playback screen: a video view with seek bar, time label, play/pause, full-screen
 * toggle, playlist, and a vertical swipe that changes the media volume. onCreate binds the views,
 * reads sid and vid from the intent, builds the presenter from them, and then wires the listeners
 * and gesture handling. After that the presenter calls back through the IVideoViewActivity methods
 * (startVideo, setMyAdapter, setSeekProgress, setTextTime, playEnd and the text setters) to load
 * and show each entry. Two pieces of state are shared by most handlers: screenType (0 for half
 * screen, 1 for full screen), which gates the list dialog, the overlays and the volume swipe, and
 * position, the playlist index used by completion, list selection and progress saving. Progress
 * goes through the presenter to the server when logged in and to local storage otherwise.
 */
package com.telrono.phone.tgly.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.LoginActivity;
import com.telrono.phone.tgly.activity.video.ijkplay.widget.IjkVideoView;
import com.telrono.phone.tgly.activity.video.interfaces.IVideoViewActivity;
import com.telrono.phone.tgly.activity.video.presenter.VideoViewActivityPresenter;
import com.telrono.phone.tgly.activity.vip.VipActivity;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.DensityUtil;
import com.telrono.phone.tgly.view.MoreTextView;
import com.telrono.phone.tgly.view.dialog.VideoListDialog;
import com.telrono.phone.tgly.view.dialog.VipDialog;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/*
 *	功能：视频播放界面
 */
public class VideoViewActivity extends Activity implements IVideoViewActivity, GestureDetector.OnGestureListener, View.OnTouchListener {
    @BindView(R.id.vv_videovie)
    IjkVideoView vvVideovie;    //自定义IJK播放器
    @BindView(R.id.btn_video_pause)
    Button btnVideoPause;   //播放器暂停按钮
    @BindView(R.id.tv_video_timer)
    TextView tvVideoTimer;  //播放器时间显示
    @BindView(R.id.sb_video)
    SeekBar sbVideo;        //播放器进度条
    @BindView(R.id.btn_video_fullscreen)
    Button btnVideoFullscreen;  //播放器全屏按钮
    @BindView(R.id.btn_video_list)
    Button btnVideoList;    //播放列表按钮
    @BindView(R.id.rl_video_tool)
    RelativeLayout rlVideoTool; //播放器控件布局文件
    @BindView(R.id.iv_player_volume)
    ImageView ivPlayerVolume;   //音量图标
    @BindView(R.id.tv_volume_percentage)
    TextView tvVolumePercentage;    //音量显示
    @BindView(R.id.rl_volume_layout)
    RelativeLayout rlVolumeLayout;  //音量布局文件
    @BindView(R.id.tv_video_content)
    MoreTextView tvVideoContent; //视频播放内容
    @BindView(R.id.lv_video_list)
    RecyclerView lvVideoList;   //播放列表
    @BindView(R.id.rl_video_root)
    RelativeLayout rlVideoRoot; //播放界面根布局文件
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;  //视频标题
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo; //播放界面头
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;   //名称
    @BindView(R.id.rl_video_top)
    RelativeLayout rlVideoTop;  //顶部布局文件
    @BindView(R.id.btn_video_finish)
    Button btnVideoFinish;      //退出按钮

    /**
     * Converted with dip2px into a pixel threshold. A single scroll event must move at least this
     * far vertically to change the volume by one step.
     */
    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快  
    private static final float STEP_PROGRESS = 2f;// 协调进度滑动时的步长
    /**
     * Set in onDown and cleared at the end of onScroll, so the opening overlay check in onScroll
     * runs once per gesture.
     */
    private boolean firstScroll = false;
    /**
     * Makes onWindowFocusChanged read the video height only at the first focus gain.
     */
    private boolean isFirst = true;
    private boolean isFullScreen = false;
    /**
     * Only 0 (half screen) and 1 (full screen) are assigned anywhere in this class.
     */
    public int screenType = 0;
    private String sid;
    /**
     * Replaced in onCreate by the intent extra, which is null if the intent does not carry "vid".
     */
    private String vid = "0";
    private int position;   //当前播放列表位置
    private int mVideoHeight;   //播放视频高度
    /**
     * Set by playEnd and not cleared anywhere in this class, so from then on onPause no longer
     * saves progress for this activity.
     */
    private boolean isEnd = false;  //视频全屏播放结束 直接切换
    /**
     * Mirrors the pause button's image rather than the player. The seek bar, onResume and
     * startVideo can change playback without updating it.
     */
    private boolean isPlay = true;
    /**
     * Holds the last value passed to startVideo. "1" blocks playback for non-VIP users and also
     * suppresses the history broadcast in onDestroy.
     */
    private String cost = "0";

    private GestureDetector gestureDetector;
    private AudioManager audiomanager;
    /**
     * maxVolume is read once in setSound. currentVolume is read there and again at every scroll
     * event.
     */
    private int maxVolume, currentVolume;
    /**
     * videoTotalTime and videoCurrentTime are snapshots taken on ACTION_DOWN on the video view.
     * videoSeekSpeedTime is an offset in milliseconds added to videoCurrentTime when the finger
     * lifts in full screen, and zero means no seek.
     */
    private int videoTotalTime;
    private int videoCurrentTime;
    private int videoSeekSpeedTime;

    private Context context;
    private Dialog loadDialog;  //加载视频显示
    private VideoListDialog mDialog;    //播放列表对话框
    private VideoViewActivityPresenter videoViewActivityPresenter;
    /**
     * Formats millisecond counts as minutes and seconds within the hour. For example, 125000
     * becomes "02:05", and hours are not shown.
     */
    private SimpleDateFormat formatter;
    private VipDialog vipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // Must run before init, because setControl and setSound dereference the bound fields.
        ButterKnife.bind(this);
        context = this;
        // sid and vid are read before createPresenter because the presenter receives them in its
        // constructor.
        sid = getIntent().getStringExtra("sid");
        vid = getIntent().getStringExtra("vid");
        createPresenter();
        init();
    }

    private void createPresenter() {
        // The presenter gets this activity as its view interface and reaches back into it through
        // the IVideoViewActivity methods.
        videoViewActivityPresenter = new VideoViewActivityPresenter(this, sid, vid);
    }

    private void init() {
        // loadProcessShow and loadProcessHide use loadDialog without a null check, so they depend
        // on this assignment.
        loadDialog = Config.getLoading(context);
        formatter = new SimpleDateFormat("mm:ss");
        setControl();
        setSound();
    }

    private void setSound() {
        // The detector is fed only from onTouch on rlVideoRoot, so the scroll callbacks below fire
        // only for touches that reach that view.
        gestureDetector = new GestureDetector(this, this);
        audiomanager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        gestureDetector.setIsLongpressEnabled(true);
        rlVideoRoot.setOnTouchListener(this);
        // onDown returns false, so the detector does not consume ACTION_DOWN. Being long-clickable
        // makes the root view consume it in its own onTouchEvent, which keeps the later MOVE and
        // UP events coming to this listener.
        rlVideoRoot.setLongClickable(true);
    }

    private void setControl() {
        //视频播放结束的监听
        vvVideovie.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // The finished entry's saved progress is removed, on the server when logged in and
                // locally otherwise, so it will not resume partway next time.
                if (Config.ISLOGIN) {
                    videoViewActivityPresenter.deleteRecordHttp(position);
                } else {
                    videoViewActivityPresenter.deleteRecord();
                }
                // Advances only while position is below the list size. With 3 entries, finishing
                // index 1 moves to 2. Finishing index 2 still passes the check and sets position
                // to 3, which is the state the save check in videoDialogSelect allows for.
                if (position < videoViewActivityPresenter.getVideoBean().getList().size()) {
                    position++;
                    vvVideovie.setRender(IjkVideoView.RENDER_TEXTURE_VIEW);
                    videoViewActivityPresenter.startVideoPosition(position);
                    if (mDialog != null) {
                        // mDialog stays set after its first creation, so an earlier list dialog,
                        // even a dismissed one, is scrolled to the new entry.
                        mDialog.scrollToPosition(position);
                    }
                }
            }
        });
        //播放状态按钮监听
        btnVideoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips first and the player is then made to match it. The isPlaying
                // checks make start and pause no-ops when the player is already in that state.
                isPlay = !isPlay;
                if (isPlay) {
                    btnVideoPause.setBackgroundResource(R.mipmap.video_pause_img);
                    if (!vvVideovie.isPlaying()) {
                        vvVideovie.start();
                    }
                } else {
                    btnVideoPause.setBackgroundResource(R.mipmap.video_start_img);
                    if (vvVideovie.isPlaying()) {
                        vvVideovie.pause();
                    }
                }
            }
        });
        //播放控件 点击隐藏或者显示 0 down  1 up  2 move
        vvVideovie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN toggles the controls. Returning false leaves the event
                // unconsumed by this listener.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The list button's visibility stands for whether the controls are currently
                    // shown.
                    if (btnVideoList.getVisibility() == View.VISIBLE) {
                        videoViewActivityPresenter.hideView();
                    } else {
                        videoViewActivityPresenter.showView();
                    }
                    // These snapshots are the base that onTouch adds videoSeekSpeedTime to on
                    // ACTION_UP.
                    videoTotalTime = vvVideovie.getDuration();
                    videoCurrentTime = vvVideovie.getCurrentPosition();
                }
                return false;
            }
        });
        //视频列表按钮监听
        btnVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list dialog opens only in full screen, and each click builds a new dialog
                // that replaces mDialog.
                if (screenType == 1) {
                    mDialog = new VideoListDialog(context, R.style.videoDialog);
                    mDialog.setData(videoViewActivityPresenter.getVideoBean(), position);
                    mDialog.show();
                }
            }
        });
        //全屏按钮监听
        btnVideoFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Derived from screenType, so each click toggles between the two modes: 0 becomes
                // 1 and 1 becomes 0.
                isFullScreen = screenType != 1;
                if (isFullScreen) {
                    screenType = 1;
                    videoViewActivityPresenter.videoFullScreen(rlVideoTool);
                    // Entering full screen reveals the list button and top bar if they were
                    // hidden. Leaving it restores the header and hides the list button.
                    if (btnVideoList.getVisibility() == View.INVISIBLE) {
                        btnVideoList.setVisibility(View.VISIBLE);
                        rlVideoTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    screenType = 0;
                    videoViewActivityPresenter.videoHalfScreen(rlVideoTool, mVideoHeight);
                    if (rlVideo.getVisibility() == View.INVISIBLE) {
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                    if (btnVideoList.getVisibility() == View.VISIBLE) {
                        btnVideoList.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        //播放进度条监听
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is dragged, and the seek happens only on
                // release, so a drag causes one seek rather than one per step.
                if (vvVideovie != null)
                    vvVideovie.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (vvVideovie != null) {
                    // Progress is in milliseconds because onPrepared sets the bar's max to the
                    // duration.
                    vvVideovie.seekTo(sbVideo.getProgress());
                    vvVideovie.start();
                }
            }
        });
        //播放准备完成
        vvVideovie.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Setting the max to the duration makes setSeekProgress values and seekTo targets
                // share one unit, milliseconds.
                sbVideo.setMax(vvVideovie.getDuration());
            }
        });
        btnVideoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In full screen this button only returns to half screen. In half screen it closes
                // the activity.
                if (screenType == 1) {
                    screenType = 0;
                    videoViewActivityPresenter.videoHalfScreen(rlVideoTool, mVideoHeight);
                    if (rlVideo.getVisibility() == View.INVISIBLE) {
                        rlVideo.setVisibility(View.VISIBLE);
                        rlVideoTop.setVisibility(View.VISIBLE);
                    }
                    if (btnVideoList.getVisibility() == View.VISIBLE) {
                        btnVideoList.setVisibility(View.INVISIBLE);
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus arrives after the first layout. Reading the height only once keeps the half-screen
        // value that videoHalfScreen restores, even if focus returns later while in full screen.
        if (hasFocus) {
            if (isFirst) {
                isFirst = false;
                mVideoHeight = vvVideovie.getmVideoHeight();
            }
        }
    }

    //列表点击事件
    public void videoDialogSelect(int position) {
        // Saves progress for the entry being left before position is replaced. Doing it the other
        // way round would store it under the new index. Once the list has played to its end,
        // position is the list's size and there is no entry to save.
        if (vvVideovie != null && vvVideovie.getDuration() != -1 && this.position < videoViewActivityPresenter.getVideoBean().getList().size()) {
            if (Config.ISLOGIN) {
                videoViewActivityPresenter.recordHttp(this.position, vvVideovie.getCurrentPosition());
            } else {
                videoViewActivityPresenter.recordProgress(this.position, vvVideovie.getCurrentPosition());
            }
        }
        // position changes before startVideoPosition, so getPosition already reports the new index
        // if the presenter reads it during that call.
        this.position = position;
        vvVideovie.setRender(IjkVideoView.RENDER_TEXTURE_VIEW);
        videoViewActivityPresenter.startVideoPosition(position);
        if (mDialog != null) {
            mDialog.scrollToPosition(position);
        }
    }

    @Override
    protected void onPause() {
        // Saves only when a source is loaded (duration is not -1) and playback has not ended, then
        // pauses whether or not it saved.
        if (vvVideovie != null && vvVideovie.getDuration() != -1) {
            if (!isEnd) {
                if (Config.ISLOGIN) {
                    videoViewActivityPresenter.recordHttp(position, vvVideovie.getCurrentPosition());
                } else {
                    videoViewActivityPresenter.recordProgress(position, vvVideovie.getCurrentPosition());
                }
            }
            vvVideovie.pause();
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (vvVideovie != null) {
            // Starts playback on every resume, the first one included, without consulting isPlay.
            vvVideovie.start();
        }
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (vvVideovie != null) {
            vvVideovie.stopPlayback();
        }
        if (videoViewActivityPresenter != null) {
            videoViewActivityPresenter.destroy();
        }
        // Paid content ("1") sends no history update. Because cost starts at "0", an activity that
        // never received startVideo still sends the broadcast.
        if(!cost.equals("1")){
            Intent intent = new Intent();
            intent.setAction("borad.action.updatehistory.message");
            sendBroadcast(intent);
        }
        super.onDestroy();
    }

    /**
     * 设置播放地址
     *
     * @param msec 播放时间点
     */
    @Override
    public void startVideo(int msec, String url, String cost) {
        // Stored before the VIP check, so onDestroy sees the cost of a blocked entry too.
        this.cost = cost;
        // Paid content for a non-VIP user shows the VIP dialog instead of playing. The loading
        // dialog is dismissed first so the two are not shown together.
        if (cost.equals("1") && Config.vip.equals("0")) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            vipDialog = new VipDialog(context, R.style.vipDialog);
            vipDialog.show();
            vipDialog.setOnEnter(new VipDialog.IVipDialogEnter() {
                @Override
                public void callBack(String type) {
                    // The "cancle" choice closes the activity. Otherwise a logged-in user is sent
                    // to VipActivity for a result with code 110, and a logged-out user to login
                    // with no result expected.
                    if (type.equals("cancle")) {    //放弃
                        finish();
                    } else if (Config.ISLOGIN) {   //已经登陆
                        Intent it = new Intent(context, VipActivity.class);
                        startActivityForResult(it, 110);
                    } else {
                        Intent it = new Intent(context, LoginActivity.class);
                        startActivity(it);
                    }
                }
            });
        } else {
            vvVideovie.setVideoPath(url);
            // -1 means start from the beginning. Any other value is a resume point in
            // milliseconds, applied before start.
            if (msec != -1) {
                vvVideovie.seekTo(msec);
            }
            vvVideovie.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // It is the result code, not the request code, that is compared with 110. On that result
        // the VIP dialog closes and the current entry is requested again from the presenter.
        if (resultCode == 110) {
            if (vipDialog != null && vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
            videoViewActivityPresenter.startVideoPosition(position);
        }
    }

    @Override
    public void setSeekProgress(int currentProgress, int bufPro) {
        // Both values use the bar's unit, which onPrepared sets to milliseconds of the duration.
        sbVideo.setProgress(currentProgress);
        sbVideo.setSecondaryProgress(bufPro);
    }

    @Override
    public IjkVideoView getVideoView() {
        return vvVideovie;
    }

    @Override
    public Button getBtnList() {
        return btnVideoList;
    }

    @Override
    public void setViewVisible(int visible) {
        // Visibility is changed only in full screen. In half screen, the full-screen button,
        // finish button and back key decide these views' state.
        if (screenType == 1) {
            btnVideoList.setVisibility(visible);
            rlVideo.setVisibility(visible);
            rlVideoTop.setVisibility(visible);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }


    @Override
    public void setMyAdapter(LoadMoreWrapper mAdapter, int pos) {
        // A one-column grid lays the entries out as a single vertical list.
        lvVideoList.setLayoutManager(new GridLayoutManager(context, 1));
        lvVideoList.setAdapter(mAdapter);
        // startVideoPosition runs before position is stored, so during that call getPosition still
        // returns the previous index.
        videoViewActivityPresenter.startVideoPosition(pos);
        position = pos;
    }

    @Override
    public void setTextTitle(String str) {
        tvVideoTitle.setText(str);
    }

    @Override
    public void setTextContent(String str) {
        tvVideoContent.setText(str);
        tvVideoContent.hideEnd();
    }

    @Override
    public void setTextName(String str) {
        tvVideoName.setText(str);
    }

    @Override
    public void loadProcessShow() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadProcessHide() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void playEnd() {
        // isEnd stops later progress saves in onPause, in either screen; the page drops back to
        // half screen only if full screen was on.
        isEnd = true;
        if (screenType != 0) {
            screenType = 0;
            videoViewActivityPresenter.videoHalfScreen(rlVideoTool, mVideoHeight);
        }
    }

    @Override
    public void setTextTime(int from, int to) {
        // Given 65000 and 3725000, this shows "01:05/02:05", because hours are dropped.
        tvVideoTimer.setText(formatter.format(from) + "/" + formatter.format(to));
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // In full screen, back only returns to half screen. super.onKeyDown is skipped and false
        // is returned, so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && screenType == 1) {
            videoViewActivityPresenter.videoHalfScreen(rlVideoTool, mVideoHeight);
            screenType = 0;
            if (rlVideo.getVisibility() == View.INVISIBLE) {
                rlVideo.setVisibility(View.VISIBLE);
                rlVideoTop.setVisibility(View.VISIBLE);
            }
            if (btnVideoList.getVisibility() == View.VISIBLE) {
                btnVideoList.setVisibility(View.INVISIBLE);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    // 手指按压下屏幕时触发
    @Override
    public boolean onDown(MotionEvent e) {
        // Marks the start of a new gesture for the overlay check in onScroll. Returning false
        // leaves ACTION_DOWN unconsumed by the detector.
        firstScroll = true;
        return false;
    }

    // 手指按下屏幕并且没有移动和抬起时触发
    @Override
    public void onShowPress(MotionEvent e) {
    }

    // 手指抬起时触发
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    //  手指触屏滑动时触发
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // The volume swipe works only in full screen.
        if (screenType != 1) return false;

        float moveY = e2.getY() - e1.getY();
        if (firstScroll) {
            // On the first scroll event of a gesture, any vertical movement that is not mostly
            // horizontal shows the volume overlay at once.
            if (moveY != 0 && Math.abs(distanceX) <= Math.abs(distanceY)) {
                rlVolumeLayout.setVisibility(View.VISIBLE);
            }
        }
        // Re-read on each event, so changes made with the hardware keys since the last swipe are
        // picked up.
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A vertical swipe must be mostly vertical and cover more than 5 pixels since the previous
        // event.
        if (Math.abs(distanceY) > Math.abs(distanceX)
                && Math.abs(distanceY) > 5) {   //滑动属于上下滑动
            rlVolumeLayout.setVisibility(View.VISIBLE);
            videoSeekSpeedTime = 0;
            // distanceY is the previous Y minus the current Y, so moving the finger up gives a
            // positive value. Each event moves the volume by at most one step, clamped to the
            // range 0 to maxVolume.
            if (distanceY >= DensityUtil.dip2px(this, STEP_VOLUME)) {// 音量调大,注意横屏时的坐标体系,尽管左上角是原点，但是横向向上滑動为正
                if (currentVolume < maxVolume) {// 为避免调节过快，distanceY应大于一个设定值
                    currentVolume++;
                }
                ivPlayerVolume.setImageResource(R.mipmap.souhu_player_volume);
            } else if (distanceY <= -DensityUtil.dip2px(this, STEP_VOLUME)) {
                if (currentVolume > 0) {
                    currentVolume--;
                    if (currentVolume == 0) {// 静音，设定静音独有的图片
                        ivPlayerVolume.setImageResource(R.mipmap.souhu_player_silence);
                    }
                }
            }
            // Integer math truncates. With maxVolume 15 and currentVolume 7, this gives 700 / 15 =
            // 46, shown as "46%".
            int percentage = (currentVolume * 100) / maxVolume;
            tvVolumePercentage.setText(percentage + "%");
            // Flag 0 applies the new level without showing the system volume UI.
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    currentVolume, 0);
        } else if (Math.abs(distanceX) > Math.abs(distanceY)
                && Math.abs(distanceX) > 5) { // 水平移动
        }
        // Cleared after every event, so the overlay check above runs only on the first scroll of a
        // gesture.
        firstScroll = false;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Lifting the finger in full screen hides the volume overlay and applies any pending seek
        // offset relative to the ACTION_DOWN snapshot.
        if (screenType == 1 && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            rlVolumeLayout.setVisibility(View.GONE);
            if (videoSeekSpeedTime != 0) {
                vvVideovie.seekTo(videoSeekSpeedTime + videoCurrentTime);
                videoSeekSpeedTime = 0;
            }
        }
        // Every event, including UP, still reaches the detector, and its result decides whether
        // this listener consumes the event.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
