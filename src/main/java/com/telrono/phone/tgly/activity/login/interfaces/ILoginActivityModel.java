/*
 * Login model contract: start login, start signHttp, and destory to release.
 */
package com.telrono.phone.tgly.activity.login.interfaces;

public interface ILoginActivityModel {
    void loginHttp(String number,String password);
    void destory();

    void signHttp();
}
