/*
 * Declares a Retrofit GET request to phoneBabyInfo that sends a user id with name, sex and birth
 * as query parameters and emits the reply as a CodeBean Observable.
 */
package com.telrono.phone.tgly.activity.babyinfo.api;

import com.telrono.phone.tgly.activity.login.bean.CodeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BabyInfoService {
    @GET("phoneBabyInfo")
    Observable<CodeBean> getBabyInfoHttp(@Query("uid") int uid,
                                           @Query("name") String name,
                                           @Query("sex") String sex,
                                           @Query("birth") String birth);
}
