/*
 * Presenter contract: StartActivityModel reports each response through the matching success method
 * and every failure through the shared loadError.
 */
package com.telrono.phone.tgly.activity.start.interfaces;

import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.start.bean.UserInfoBean;

public interface IStartActivityPresenter {

    void guideShow();

    void getUserInfo();

    void loadError();


    void getSign();

    void loadUserInfoSuccessHttp(UserInfoBean mBean);

    void loadSignSuccessHttp(SignBean mBean);
}
