/*
 * Declares three GET calls of the registration flow, each returning an Observable that sends its
 * request when subscribed. test.php takes mobiles, phoneReg takes the account fields plus app,
 * qudao, pro and city, and phoneBabyInfo takes uid, name, sex and birth.
 */
package com.telrono.phone.tgly.activity.login.api;

import com.telrono.phone.tgly.activity.login.bean.CodeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RegisterCodeService {

    @GET("test.php")
    Observable<String> getRegisterCodeHttp(@Query("mobiles") String mobiles);

    @GET("phoneReg")
    Observable<String> getRegisterHttp(@Query("phone") String phone,
                                        @Query("password") String password,
                                         @Query("app") int app,
                                          @Query("qudao") String qudao,
                                           @Query("pro") String pro,
                                            @Query("city") String city);

    /**
     * Unlike the String calls, this one needs a converter that can build a CodeBean from the reply
     * body.
     */
    @GET("phoneBabyInfo")
    Observable<CodeBean> getBabyInfoHttp(@Query("uid") int uid,
                                          @Query("name") String name,
                                           @Query("sex") String sex,
                                            @Query("birth") String birth);

}
