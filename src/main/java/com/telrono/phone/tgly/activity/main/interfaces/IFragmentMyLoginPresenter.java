/*
 * Presenter contract: FragmentMyLoginModel calls loadSuccess or loadError for the history request,
 * and calls loadVirmSuccess only when a VirmBean arrives.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.bean.HistoryBean;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;

public interface IFragmentMyLoginPresenter {

    void getHistory();

    void loadSuccess(HistoryBean mBean);

    void loadError();

    void loadVirmSuccess(VirmBean mBean);
}
