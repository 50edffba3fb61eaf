/*
 * Presenter contract: loginHttp passes credentials in, while loadSuccess, loadError and
 * loadSignSuccess receive results back from the model.
 */
package com.telrono.phone.tgly.activity.login.interfaces;

import com.telrono.phone.tgly.activity.login.bean.SignBean;

public interface ILoginActivityPresenter {
    void loginHttp(String number,String password);
    void loadSuccess(String s);
    void loadError();
    void destory();

    void loadSignSuccess(SignBean signBean);
}
