package com.telrono.phone.tgly.activity.vip.api;

import com.telrono.phone.tgly.activity.score.bean.VirmBean;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述: 获取订单号的接口
 */

public interface ChargeService {

    //获取订单号
    @Multipart
    @POST("getVipcharge")
    Observable<String> getSeriesHttp(@Part("orderNo") String orderNo,
                                   @Part("amount") String amount,
                                   @Part("app") String app,
                                   @Part("channel") String channel,

                                   @Part("subject") String subject, //标题
                                   @Part("body") String body,       //内容

                                   @Part("uid") String uid,         //uid
                                   @Part("qudao") String qudao,     //qudao
                                   @Part("virMoney") String virMoney,        //虚拟币
                                   @Part("m") String m                      //m
    );



    //获取成功之后虚拟币的数量
    @GET("getVirMoney")
    Observable<VirmBean> getVirm(@Query("uid") int uid);

}
