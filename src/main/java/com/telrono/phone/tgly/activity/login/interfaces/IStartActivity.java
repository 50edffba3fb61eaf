/*
 * Callbacks a start screen implements: user info loaded or failed, a guide pager adapter ready to
 * show, the guide entered, and sign data loaded.
 */
package com.telrono.phone.tgly.activity.login.interfaces;

import android.support.v4.view.PagerAdapter;

import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.start.bean.UserInfoBean;

public interface IStartActivity {

    void loadUserInfoSuccess(UserInfoBean userInfoBean);
    void loadUserInfoError();
    void loadGuide(PagerAdapter pagerAdapter);

    void guideEnter();

    void loadSignSuccess(SignBean signBean);
}
