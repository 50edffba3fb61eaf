/*
 * Callbacks through which the model hands charge results, balance data or failures to the
 * presenter, plus order-number creation and balance requests.
 */
package com.telrono.phone.tgly.activity.vip.interfaces;

import com.telrono.phone.tgly.activity.score.bean.VirmBean;

/**
 * 描述: VipActivityPresenter 规定VIP充值页面的流程
 */

public interface IVipActivityPresenter {


    //  M层返回数据到P层
    void loadChargeSuccess(String chargeResult);

    //  M层返回VrimBean到P层
    void loadVirmmSuccess(VirmBean mBean);

    //  M层加载失败到P层
    void loadError();

    // 生成orderNo
    String getOrderNo(String uid);

    void getVirm();
}
