/*
 * Contract for what the video screen asks of its presenter: start playback by list position, save
 * or reset progress locally and remotely, show or hide controls, switch full or half screen, and
 * receive the model's load results.
 */
package com.telrono.phone.tgly.activity.video.interfaces;

import android.widget.RelativeLayout;

import com.telrono.phone.tgly.activity.video.bean.VideoBean;

public interface IVideoViewActivityPresenter {
    void deleteRecord();

    void deleteRecordHttp(int position);

    void destroy();

    VideoBean getVideoBean();

    void hideView();

    void loadError();

    void loadSuccess(VideoBean videoBean);
    void recordProgress(int position,int progress);

    void startVideoPosition(int position);
    void showView();
    void videoFullScreen(RelativeLayout mRlVideoInfo);
    void videoHalfScreen(RelativeLayout mRlVideoInfo,int mHeight);
    void recordHttp(int position,int progress);
}
