/*
 * Declares three Retrofit GET calls, each sending the user id as the uid query parameter and
 * emitting the raw response body as a String.
 */
package com.telrono.phone.tgly.activity.score.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ScoreService {
    //领取在线积分
    @GET("onLineOneHour")
    Observable<String> getOnlineScoredHttp(@Query("uid") int uid);

    //领取影片积分
    @GET("playMoveHalfHour")
    Observable<String> getMovieScoreHttp(@Query("uid") int uid);

    //获取签到
    @GET("selectUserGetScoreInfo")
    Observable<String> getSignDayHttp(@Query("uid") int uid);
}
