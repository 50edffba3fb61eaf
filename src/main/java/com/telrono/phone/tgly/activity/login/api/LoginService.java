/*
 * Declares the login call: a multipart POST to phoneLogin with phone and password parts, answered
 * as an Observable String.
 */
package com.telrono.phone.tgly.activity.login.api;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface LoginService {
    @POST("phoneLogin")
    @Multipart
    Observable<String> getLoginService(@Part("phone") String phone,
                                       @Part("password") String password);
}
