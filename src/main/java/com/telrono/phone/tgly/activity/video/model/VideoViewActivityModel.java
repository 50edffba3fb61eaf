/*
 * Fetches a series' episode pages over HTTP and hands them to the presenter, and also sends
 * play-count and play-record requests whose answers are only logged. The constructor builds one
 * Retrofit service, and all three requests use it. Each request is subscribed on the IO scheduler.
 * Only the page request is delivered on the main thread and kept in interval, so destory can
 * cancel it. destory does not cancel the play-count and play-record requests.
 */
package com.telrono.phone.tgly.activity.video.model;

import com.telrono.phone.tgly.activity.video.api.VideoService;
import com.telrono.phone.tgly.activity.video.bean.VideoBean;
import com.telrono.phone.tgly.activity.video.interfaces.IVideoViewActivityModel;
import com.telrono.phone.tgly.activity.video.presenter.VideoViewActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.LogUtil;
import com.telrono.phone.tgly.util.ToStringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Model of one series: its episode pages, the play count and the logged-in user's play record.
 */
public class VideoViewActivityModel implements IVideoViewActivityModel {
    private VideoViewActivityPresenter videoViewActivityPresenter;
    private VideoService videoService;
    /**
     * Series id sent with every page request; it is fixed for the life of this model.
     */
    private String sid;
    /**
     * Holds only the latest page request; each getSeriesHttp call overwrites it, so destory
     * cancels that one alone.
     */
    private Subscription interval;

    public VideoViewActivityModel(VideoViewActivityPresenter videoViewActivityPresenter, String sid) {
        this.videoViewActivityPresenter = videoViewActivityPresenter;
        this.sid = sid;
        // String answers go through ToStringConverterFactory, the episode pages through Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.videoapp.example/index.php/Client/")
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        videoService = retrofit.create(VideoService.class);
    }

    @Override
    public void getSeriesHttp(int page) {
        // Sends Config.uid, the series id, the requested page and a fixed page size of 40.
        interval = videoService.getSeriesHttp(Config.uid, sid, page, 40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, from the network or from Gson parsing, reaches the
                        // presenter as the same loadError call.
                        videoViewActivityPresenter.loadError();
                    }

                    @Override
                    public void onNext(VideoBean videoBean) {
                        // Each parsed VideoBean goes straight to the presenter, unchanged.
                        videoViewActivityPresenter.loadSuccess(videoBean);
                    }
                });
    }

    @Override
    public void getAddPlayNumHttp(int vid) {
        // There is no observeOn here: LogSubscriber only logs, so it can run on the IO thread.
        videoService.getAddPlayNumHttp(vid)
                .subscribeOn(Schedulers.io())
                .subscribe(new LogSubscriber("appAddPlayNum"));
    }

    @Override
    public void getRecordHttp(int uid, int vid, String sid, int recordTime) {
        // Unlike getSeriesHttp, the caller passes uid explicitly, together with the position to
        // record.
        videoService.getRecordHttp(uid, vid, sid, recordTime)
                .subscribeOn(Schedulers.io())
                .subscribe(new LogSubscriber("recordUserMovePlay"));
    }

    @Override
    public void destory() {
        // interval is null until the first getSeriesHttp call, so a destory before any load does
        // nothing.
        if (interval != null) {
            interval.unsubscribe();
        }
    }

    /**
     * The play count and the play record change nothing on the screen; a failure is only logged.
     */
    private static class LogSubscriber extends Subscriber<String> {
        /**
         * Label put in front of the error in the log, naming which request failed.
         */
        private String name;

        LogSubscriber(String name) {
            this.name = name;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(name + " failed: " + e);
        }

        @Override
        public void onNext(String s) {
        }
    }
}
