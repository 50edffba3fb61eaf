package com.telrono.phone.tgly.activity.vip.interfaces;

/**
 * 描述: VIPActivityModel 规定连接接口
 */

public interface IVipActivityModel {

    //F 获取订单号
    void getCharge(String channel, int vip);

    // F 获取充值返回的虚拟币数據
    void getVirmHttp();

}
