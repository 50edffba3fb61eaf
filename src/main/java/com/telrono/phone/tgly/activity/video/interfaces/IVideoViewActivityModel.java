/*
 * Model contract for the video screen: series page, play count, progress record and teardown
 * requests.
 */
package com.telrono.phone.tgly.activity.video.interfaces;

public interface IVideoViewActivityModel {
    void getSeriesHttp(int page);

    void getAddPlayNumHttp(int vid);

    void getRecordHttp(int uid,int vid,String sid,int recordTime);

    void destory();
}
