/*
 * Coordinates the video screen between the activity and the model. Construction requests page 1 of
 * the series and starts a one-second ticker that refreshes the seek bar and time text and hides
 * the controls after five visible ticks. loadSuccess builds the list adapter from the first page
 * and appends later pages, driving load-more until the total page count is reached. Starting a
 * video picks its resume point from the loaded list when logged in, or from the local GreenDao
 * record otherwise. Positions passed in always index into mBean's list, and destroy stops the
 * ticker and the model.
 */
package com.telrono.phone.tgly.activity.video.presenter;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.video.VideoViewActivity;
import com.telrono.phone.tgly.activity.video.adapter.VideoAdapter;
import com.telrono.phone.tgly.activity.video.bean.VideoBean;
import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;
import com.telrono.phone.tgly.activity.video.interfaces.IVideoViewActivityPresenter;
import com.telrono.phone.tgly.activity.video.model.VideoViewActivityModel;
import com.telrono.phone.tgly.greendao.gen.RecordDaoBeanDao;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.util.VideoTimeUtil;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoViewActivityPresenter implements IVideoViewActivityPresenter {

    private VideoViewActivity videoViewActivity;
    private VideoViewActivityModel videoViewActivityModel;
    /**
     * Handed to the model and written into every record saved here.
     */
    private String sid;
    private String keyStr = "KEY_PLACEHOLDER_";
    /**
     * Local record of the current video; null means no row yet, so recordProgress inserts instead
     * of updating.
     */
    private RecordDaoBean recordDaoBean;
    /**
     * Holds the first loaded page; later pages are appended to its list.
     */
    private VideoBean mBean;
    private VideoAdapter mAdapter;
    private Subscription interval;
    private VideoTimeUtil videoTimeUtil;
    /**
     * time counts ticks while the list button is visible; reaching VISIBLE_TIME hides the
     * controls, and showView resets it to 0.
     */
    private final int VISIBLE_TIME = 5;
    private long time = 0;
    private String vid;
    /**
     * Number of pages loaded so far; each request asks for page + 1.
     */
    private int page = 0;
    private LoadMoreWrapper mLoadMoreWrapper;

    public VideoViewActivityPresenter(VideoViewActivity videoViewActivity, String sid, String vid) {
        this.videoViewActivity = videoViewActivity;
        this.sid = sid;
        this.vid = vid;
        // The model must exist before the ticker starts, because its results fill mBean.
        createModel();
        setControl();
    }

    private void createModel() {
        videoViewActivityModel = new VideoViewActivityModel(this, sid);
        // page is still 0 here, so this asks for page 1.
        videoViewActivityModel.getSeriesHttp(page + 1);
    }

    private void setControl() {
        startSeekBar();
    }

    private void startSeekBar() {
        //每隔1秒钟发送一次事件
        interval = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        if (videoViewActivity.getVideoView() != null) {
                            if (videoViewActivity.getVideoView().getDuration() > 0) {
                                //设置这次调到的进度条位置就是当前的时间
                                int percent = videoViewActivity.getVideoView().getBufferPercentage();
                                // Buffer percentage scaled by ten, e.g. 40 percent is sent as 400.
                                videoViewActivity.setSeekProgress(videoViewActivity.getVideoView().getCurrentPosition(), percent * 10);

                            }
                            // Counts only while the controls are showing, so five such ticks hide
                            // them.
                            if (videoViewActivity.getBtnList().getVisibility() == View.VISIBLE) {
                                time++;
                            }
                            //播放时处理
                            if (videoViewActivity.getVideoView().isPlaying()) {
                                // Created on the first tick that finds the player running.
                                if (videoTimeUtil == null) {
                                    videoTimeUtil = new VideoTimeUtil();
                                }
                                videoTimeUtil.recordOnlineTime();
                            }
                            if (time >= VISIBLE_TIME) {
                                videoViewActivity.setViewVisible(View.INVISIBLE);
                            }
                            if (videoViewActivity != null && videoViewActivity.getVideoView().isPlaying()) {
                                videoViewActivity.loadProcessHide();
                            }

                            // Runs on every tick, even before the duration is known.
                            videoViewActivity.setTextTime(videoViewActivity.getVideoView().getCurrentPosition(), videoViewActivity.getVideoView().getDuration());

                        }
                    }
                });
    }

    /**
     * Looks up the single local record for this vid and leaves it in recordDaoBean as a side
     * effect. Any exception from the query is swallowed and reported as false.
     */
    private boolean vidIsExist(int vidInt) {
        boolean is = false;
        try {
            recordDaoBean = GreenDaoHelper.recordDao.queryBuilder().where(RecordDaoBeanDao.Properties.Vid.eq(vidInt)).build().unique();
            if (recordDaoBean != null) {
                is = true;
            }
        } catch (Exception e) {
        }
        return is;
    }

    @Override
    public void recordProgress(int position, int progress) {
        // Passing a null id lets greenDAO assign the key on insert. The inserted bean is kept so
        // later calls take the update branch.
        if (recordDaoBean == null) {
            RecordDaoBean insertBean = new RecordDaoBean(null, mBean.getList().get(position).getTitle(), progress, mBean.getList().get(position).getVid(), mBean.getList().get(position).getPic(), sid, mBean.getList().get(position).getCost());
            GreenDaoHelper.recordDao.insert(insertBean);
            recordDaoBean = insertBean;
        } else {
            // Reuses the stored row id and overwrites every field with the item at position and
            // the new progress.
            RecordDaoBean updateBean = new RecordDaoBean(recordDaoBean.getId(), mBean.getList().get(position).getTitle(), progress, mBean.getList().get(position).getVid(), mBean.getList().get(position).getPic(), sid, mBean.getList().get(position).getCost());
            GreenDaoHelper.recordDao.update(updateBean);
            recordDaoBean = updateBean;
        }
    }

    @Override
    public void startVideoPosition(int position) {
        String vUrl;
        // A position past the loaded list ends playback; with 10 items, position 10 shows the
        // toast and calls playEnd.
        if (position < mBean.getList().size()) {
            videoViewActivity.loadProcessShow();
            if (Config.ISLOGIN) {//当登录
                vUrl = mBean.getList().get(position).getUrl();
                // The list's recordTime is in seconds; multiplying by 1000 gives milliseconds, so
                // 90 becomes 90000.
                videoViewActivity.startVideo(mBean.getList().get(position).getRecordTime()*1000, vUrl, mBean.getList().get(position).getCost());
            } else {
                //未登录，播放记录直接走数据库
                recordDaoBean = null;
                vUrl = mBean.getList().get(position).getUrl();
                //查看是否有播放记录
                if (vidIsExist(mBean.getList().get(position).getVid())) {
                    // The stored toTime is passed unchanged.
                    videoViewActivity.startVideo(recordDaoBean.getToTime(), vUrl, mBean.getList().get(position).getCost());
                } else {
                    videoViewActivity.startVideo(-1, vUrl, mBean.getList().get(position).getCost());
                }
            }
            videoViewActivity.setTextName(mBean.getList().get(position).getTitle());
            //播放后上传播放量
            videoViewActivityModel.getAddPlayNumHttp(mBean.getList().get(position).getVid());
        } else {
            ToastUtils.showShort(videoViewActivity, "当前视频已经全部播放完啦~");
            videoViewActivity.playEnd();
        }
    }

    @Override
    public void destroy() {
        // Stops the ticker so it no longer calls into the activity after teardown.
        if (interval != null) {
            interval.unsubscribe();
        }
        videoViewActivityModel.destory();
    }

    @Override
    public void deleteRecord() {
        // Keeps the row but resets its progress to 0; does nothing when no record is loaded.
        if (recordDaoBean != null) {
            RecordDaoBean updateBean = new RecordDaoBean(recordDaoBean.getId(), recordDaoBean.getTitle(), 0, recordDaoBean.getVid(), recordDaoBean.getPic(), sid, recordDaoBean.getCost());
            GreenDaoHelper.recordDao.update(updateBean);
            recordDaoBean = updateBean;
        }
    }

    @Override
    public void deleteRecordHttp(int position) {
        // Sends progress 0 for the item's vid to clear the remote record.
        videoViewActivityModel.getRecordHttp(Config.uid, mBean.getList().get(position).getVid(), sid, 0);
    }

    @Override
    public void showView() {
        // Restarts the count so the controls stay visible for another five ticks.
        time = 0;
        videoViewActivity.setViewVisible(View.VISIBLE);
    }

    @Override
    public void hideView() {
        videoViewActivity.setViewVisible(View.INVISIBLE);
    }

    @Override
    public void videoFullScreen(RelativeLayout mRlVideoInfo) {
        // Full screen: the info container wraps its content instead of keeping a fixed height, and
        // the activity switches to landscape.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRlVideoInfo.setLayoutParams(lp2);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoViewActivity.getVideoView().mRenderView.getView().setLayoutParams(lp);

        videoViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void videoHalfScreen(RelativeLayout mRlVideoInfo,int mHeight) {
        // Restores the container to the fixed mHeight passed in and returns to portrait.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        mRlVideoInfo.setLayoutParams(lp2);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoViewActivity.getVideoView().mRenderView.getView().setLayoutParams(lp);


        videoViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void loadSuccess(VideoBean videoBean) {
        // A null result is ignored and page is not advanced.
        if (videoBean != null) {
            page++;
            if (mBean == null) {
                mBean = videoBean;
                mAdapter = new VideoAdapter(mBean, videoViewActivity);
                mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
                mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                // vid "0" starts at the first item; otherwise the matching vid is searched in the
                // first page only. parseInt throws if vid is not numeric.
                videoViewActivity.setMyAdapter(mLoadMoreWrapper, vid.equals("0") ? 0 : getPosition(Integer.parseInt(vid), mBean));
                videoViewActivity.setTextContent(videoBean.getSInfo());
                videoViewActivity.setTextTitle(videoBean.getSTitle());
                mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Requests the next page only while pages remain; with 3 total pages and
                        // page 2 loaded, it asks for page 3.
                        if (page < mBean.getTotalPage()) {
                            videoViewActivityModel.getSeriesHttp(page+1);
                        }
                    }
                });

            } else {
                // Appending into the same list keeps earlier positions valid for the adapter and
                // startVideoPosition.
                mBean.getList().addAll(videoBean.getList());
                mLoadMoreWrapper.notifyDataSetChanged();
            }
            // After each load, the load-more footer stops once page reaches the total; otherwise
            // it re-arms for the next request.
            if (page >= mBean.getTotalPage()) {
                mLoadMoreWrapper.stopLoad();
            } else {
                mLoadMoreWrapper.refreshLoad();
            }
        }
    }

    /**
     * Linear search for the first item with this vid; returns 0 when none matches, which is the
     * same as matching the first item.
     */
    private int getPosition(int vid, VideoBean mBean) {
        int pos = 0;
        for (int i = 0; i < mBean.getList().size(); i++) {
            if (mBean.getList().get(i).getVid()==vid){
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public void loadError() {
        // page is not advanced, so the next load-more asks for the same page again.
        videoViewActivity.loadProcessHide();
    }

    @Override
    public VideoBean getVideoBean() {
        return mBean;
    }

    @Override
    public void recordHttp(int position,int progress) {
        // Converts milliseconds to whole seconds by integer division, so 90500 becomes 90.
        // Updating recordTime in memory lets a later logged-in start resume from this point
        // without reloading.
        videoViewActivityModel.getRecordHttp(Config.uid, mBean.getList().get(position).getVid(), sid, progress/1000);
        mBean.getList().get(position).setRecordTime(progress/1000);
    }
}
