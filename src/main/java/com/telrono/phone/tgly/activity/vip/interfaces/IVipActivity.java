/*
 * Callbacks the recharge screen offers its presenter: set the charge list adapter, apply the
 * post-payment balance, and show or hide loading.
 */
package com.telrono.phone.tgly.activity.vip.interfaces;

import com.telrono.phone.tgly.activity.score.bean.VirmBean;
import com.telrono.phone.tgly.activity.vip.presenter.VipActivityPresenter;

/**
 * 描述: VipActivity 规定VIP充值页面的流程
 */

public interface IVipActivity {


    //适配器
    void setMyAdapter(VipActivityPresenter.MyAdapter mAdapter);

    void loadVirmmSuccess(VirmBean mBean);

    void loadDialogShow();

    void loadDialogHide();

}
