/*
 * Declares the password reset call: a GET to phoneRePassword carrying phone and new password as
 * queries, answered as a String.
 */
package com.telrono.phone.tgly.activity.login.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ResetPasswordService {
    @GET("phoneRePassword")
    Observable<String> getResetPasswordHttp(@Query("phone") String phone,
                                      @Query("password") String password);
}
