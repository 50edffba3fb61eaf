/*
 * Presenter contract made of a refresh trigger from the view and success and error callbacks from
 * the model.
 */
package com.telrono.phone.tgly.activity.bill.interfaces;

import com.telrono.phone.tgly.activity.bill.bean.BillBean;

public interface IBillActivityPresenter {
    void refreshData();

    void loadSuccess(BillBean mBean);

    void loadError();
}
