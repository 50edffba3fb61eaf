/*
 * Drives the score screen. On construction it starts a one-second timer that reads today's online
 * time from the local database, pushes the stored video time once, and asks the model for the
 * sign-in count. Claims go through the model, and its main-thread results show a toast, may add
 * points to Config.score, notify the screen and rewrite the matching database row. Both reads
 * return -1 when the row's receive value is not 1.
 */
package com.telrono.phone.tgly.activity.score.presenter;

import com.telrono.phone.tgly.activity.score.ScoreActivity;
import com.telrono.phone.tgly.activity.score.interfaces.IScoreActivityPresenter;
import com.telrono.phone.tgly.activity.score.model.ScoreActivityModel;
import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.UserDaoBean;
import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;
import com.telrono.phone.tgly.greendao.gen.UserDaoBeanDao;
import com.telrono.phone.tgly.greendao.gen.VideoTimeDaoBeanDao;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToastUtils;
import com.telrono.phone.tgly.util.VideoTimeUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ScoreActivityPresenter implements IScoreActivityPresenter {
    private ScoreActivityModel scoreActivityModel;
    private ScoreActivity mActivity;
    private UserDaoBean userDaoBean;
    private VideoTimeDaoBean videoTimeDaoBean;
    private Subscription interval;

    public ScoreActivityPresenter(ScoreActivity mActivity) {
        this.mActivity = mActivity;
        // The timer starts before the model exists, and its first tick comes at once because the
        // initial delay is 0.
        refreshScore();
        createModel();
    }

    private void createModel() {
        scoreActivityModel = new ScoreActivityModel(this);
        // Video time is read only once here, while online time is refreshed by the timer every
        // second.
        mActivity.videoTime(queryVideoTime());
        scoreActivityModel.getUserSignHttp();
    }


    private void refreshScore() {
        // Interval ticks on a background scheduler; observeOn moves each tick to the main thread,
        // where queryOnline runs the database query and updates the screen.
        interval = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        mActivity.onlineTime(queryOnline());
                    }
                });
    }


    /**
     * 影片时间查询今日
     */
    private int queryVideoTime() {
        // Stays 0 if the lookup throws, for example when unique() finds no row and getReceive runs
        // on null; queryOnline returns -1 in that case instead.
        int i = 0;
        try {
            videoTimeDaoBean = GreenDaoHelper.videoDao.queryBuilder().where(VideoTimeDaoBeanDao.Properties.Id.eq(VideoTimeUtil.id))
                    .build().unique();

            if (videoTimeDaoBean.getReceive() == 1) {

                //已领取  返回当前的时长
                i = videoTimeDaoBean.getVideoTime();
            } else {
                //未领取   还处于等待领取的状态    返回-1
                i = -1;
            }
        } catch (Exception e) {

        }
        return i;
    }

    /**
     * 在线时间查询今日
     */
    private int queryOnline() {
        int i = -1;
        try {
            userDaoBean = GreenDaoHelper.userDao.queryBuilder().where(UserDaoBeanDao.Properties.Uid.eq(Config.uid))
                    .build().unique();

            if (userDaoBean.getReceive() == 1) {

                //已领取  返回当前的时长
                i = userDaoBean.getOnlineTime();
            } else {
                //未领取   还处于等待领取的状态    返回-1
                i = -1;
            }
        } catch (Exception e) {

        }
        return i;
    }


    @Override
    public void getOnlineScore() {
        scoreActivityModel.getOnlineScoreHttp();
    }

    @Override
    public void getVideoScore() {
        scoreActivityModel.getVideoScoreHttp();
    }

    @Override
    public void destory() {
        if (interval != null) {
            interval.unsubscribe();
        }
    }

    @Override
    public void loadOnLineScoreSuccess(int flag) {
        if (flag == 0) {
            ToastUtils.showShort(mActivity, "宝贝今天已经领取过了积分哦！明天再来试试吧~");
        } else {
            ToastUtils.showShort(mActivity, "领取成功！");
            // With isBirth true a successful claim adds 10 points, otherwise 5; a flag of 0 adds
            // nothing but still records the result below.
            Config.score += (Config.isBirth ? 10 : 5);
        }
        mActivity.getOnlineScoreSuccess();
        // Polling stops after any result, flag 0 or not, so onlineTime is no longer pushed to the
        // screen.
        if (interval != null)
            interval.unsubscribe();
        //领取成功     存到数据库
        recordOnlineResult();
    }

    @Override
    public void loadVideoScoreSuccess(int flag) {
        if (flag == 0) {
            ToastUtils.showShort(mActivity, "宝贝今天已经领取过了积分哦！明天再来试试吧~");
        } else {
            ToastUtils.showShort(mActivity, "领取成功！");
            Config.score += (Config.isBirth ? 30 : 15);
        }
        mActivity.getVideoScoreSuccess();
        //领取成功     存到数据库
        recordVideoResult();
    }

    @Override
    public void loadError() {

    }

    @Override
    public void getSignSuccess(int num) {
        mActivity.getSignSuccess(num);
    }

    private void recordOnlineResult() {
        // Replaces the row whose id came from the last queryOnline lookup with fixed values,
        // today's date as yyyy-MM-dd and a trailing 0, then re-reads it so userDaoBean matches the
        // stored row.
        UserDaoBean updateBean = new UserDaoBean(userDaoBean.getId(), Config.uid, Config.name, 61, Config.systemDate("yyyy-MM-dd"), 0);
        GreenDaoHelper.userDao.update(updateBean);
        userDaoBean = GreenDaoHelper.userDao.queryBuilder().where(UserDaoBeanDao.Properties.Uid.eq(Config.uid)).build().unique();
    }

    private void recordVideoResult() {
        // Overwrites the row at VideoTimeUtil.id with fixed values and today's date; unlike the
        // online path, the cached videoTimeDaoBean is not re-read.
        VideoTimeDaoBean updateBean = new VideoTimeDaoBean(VideoTimeUtil.id, 1801, Config.systemDate("yyyy-MM-dd"), 0);
        GreenDaoHelper.videoDao.update(updateBean);
    }
}
