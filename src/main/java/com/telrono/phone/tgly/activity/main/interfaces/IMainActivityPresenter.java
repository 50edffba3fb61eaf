/*
 * Presenter contract: it selects a fragment by a name string, receives a DownloadBean result, and
 * offers destory, which takes no arguments.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.start.bean.DownloadBean;

public interface IMainActivityPresenter {
    void selectFragment(String mFragmentName);

    void downloadSucessHttp(DownloadBean mBean);

    void destory();
}
