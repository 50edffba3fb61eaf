/*
 * Retrofit GET endpoint declarations that each return an RxJava Observable, send every argument as
 * a query parameter and convert the response into the declared bean type.
 */
package com.telrono.phone.tgly.activity.start.api;

import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.start.bean.DownloadBean;
import com.telrono.phone.tgly.activity.start.bean.UserInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UserInfoService {

    @GET("getVirMoney")
    Observable<UserInfoBean> getUserInfoHttp(@Query("uid") int uid);

    @GET("getloads")
    Observable<SignBean> getSignHttp(@Query("uid") int uid,@Query("uname") String uname,@Query("app") int app);

    @GET("checkVersion")
    Observable<DownloadBean> getDownload(@Query("app") int app);
}
