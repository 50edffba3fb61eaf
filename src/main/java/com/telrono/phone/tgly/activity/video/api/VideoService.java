/*
 * Retrofit GET endpoints returning Observables: a paged episode list fetched by uid, sid and page
 * p, plus two String-typed calls that send a record time or a play-count increment.
 */
package com.telrono.phone.tgly.activity.video.api;

import com.telrono.phone.tgly.activity.video.bean.VideoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface VideoService {
    @GET("getAppEpisode")
    Observable<VideoBean> getSeriesHttp(@Query("uid") int uid,@Query("sid") String sid,@Query("p") int p,@Query("app") int app );

    @GET("recordUserMovePlay")
    Observable<String> getRecordHttp(@Query("uid") int uid,@Query("vid") int vid,@Query("sid") String sid,@Query("recordTime") int recordTime);

    @GET("appAddPlayNum")
    Observable<String> getAddPlayNumHttp(@Query("vid") int vid);
}
