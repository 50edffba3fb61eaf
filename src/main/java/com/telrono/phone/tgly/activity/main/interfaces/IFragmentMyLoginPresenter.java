package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.bean.HistoryBean;

/**
 * getHistory starts the request; loadSuccess and loadError receive its outcome.
 */
public interface IFragmentMyLoginPresenter {

    void getHistory();

    void loadSuccess(HistoryBean mBean);

    void loadError();
}
