/*
 * Sends the two network requests of a VIP recharge and passes each outcome to the presenter. The
 * constructor builds two Retrofit clients for the same base address: one turns responses into
 * plain strings for the charge request, the other parses JSON with Gson into VirmBean for the
 * balance request. Both requests run on an IO thread and deliver on the Android main thread, where
 * onNext goes to the presenter's success callback and onError to loadError.
 */
package com.telrono.phone.tgly.activity.vip.model;

import com.telrono.phone.tgly.activity.score.bean.VirmBean;
import com.telrono.phone.tgly.activity.vip.api.ChargeService;
import com.telrono.phone.tgly.activity.vip.interfaces.IVipActivityModel;
import com.telrono.phone.tgly.activity.vip.presenter.VipActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToStringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: VipActivity 的 M层
 */

public class VipActivityModel implements IVipActivityModel {

    /**
     * Uses the string converter, so the charge response reaches the presenter as its raw text.
     */
    private ChargeService chargeService;
    private VipActivityPresenter vipActivityPresenter;
    /**
     * Same interface as chargeService but with Gson, so getVirm yields a parsed VirmBean.
     */
    private ChargeService virmService;
    /**
     * Holds the latest charge subscription; each getCharge call replaces it.
     */
    private Subscription interval;
    private Subscription virmInterval;

    public VipActivityModel(VipActivityPresenter vipActivityPresenter) {
        this.vipActivityPresenter = vipActivityPresenter;

        //  自定义ToStringConverterFactory()
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://vip-service.example/index.php/Client/")
            .addConverterFactory(new ToStringConverterFactory())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
        chargeService = retrofit.create(ChargeService.class);

        //  使用Gson自动解析
        Retrofit virmRetrofit = new Retrofit.Builder()
            .baseUrl("http://vip-service.example/index.php/Client/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

        virmService = virmRetrofit.create(ChargeService.class);

    }


    // 获取服务端订单
    @Override
    public void getCharge(String channel, int vip) {
        // The order number comes from the presenter, built from the uid as text. The amount is vip
        // times 100 sent as text, so vip 30 sends "3000".
        interval = chargeService
            .getSeriesHttp(vipActivityPresenter.getOrderNo("" + Config.uid),  //  订单号
                "" + vip * 100,//充值金额
                "YOUR_PINGPP_APP_ID", //  app
                channel,  //  channel
                "充值糖果乐园vip",  //  subject
                "充值糖果乐园vip", //  body
                "" + Config.uid,  //  uid
                "49",  //  qudao
                "1", //  virMoney
                "1") //  m
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<String>() {
                // Nothing happens on completion; results are handled only in onNext.
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Network and conversion failures alike end here, so the presenter cannot tell
                    // them apart.
                    vipActivityPresenter.loadError();
                }

                @Override
                public void onNext(String chargeResult) {
                    vipActivityPresenter.loadChargeSuccess(chargeResult);
                }
            });
    }

    @Override
    public void getVirmHttp() {
        // Sends the uid from Config as an integer query parameter, so the balance fetched is
        // whatever Config holds when this runs.
        virmInterval = virmService.getVirm(Config.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<VirmBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Failure is reported through the same loadError used by the charge request.
                    vipActivityPresenter.loadError();
                }

                @Override
                public void onNext(VirmBean mBean) {
                    vipActivityPresenter.loadVirmmSuccess(mBean);
                }
            });
    }
}
