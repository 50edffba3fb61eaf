/*
 * Fetches pages of the score ledger over HTTP and reports each outcome to the presenter. The
 * constructor builds one Retrofit client with Gson conversion and an RxJava call adapter and
 * creates the BillService proxy from it. getBillHttp runs each request on the IO scheduler and
 * delivers the result on the Android main thread, so the presenter callbacks can touch views
 * directly.
 */
package com.telrono.phone.tgly.activity.bill.model;

import com.telrono.phone.tgly.activity.bill.api.BillService;
import com.telrono.phone.tgly.activity.bill.bean.BillBean;
import com.telrono.phone.tgly.activity.bill.interfaces.IBillActivityModel;
import com.telrono.phone.tgly.activity.bill.presenter.BillActivityPresenter;
import com.telrono.phone.tgly.util.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillActivityModel implements IBillActivityModel {


    /**
     * Holds the subscription of the latest request; each getBillHttp call overwrites it.
     */
    private Subscription interval;

    private BillActivityPresenter billActivityPresenter;
    private BillService billService;


    public BillActivityModel(BillActivityPresenter billActivityPresenter) {
        this.billActivityPresenter = billActivityPresenter;
        // The base URL ends in a slash so the relative endpoint name from BillService resolves
        // beneath Client/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.app-service.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        billService = retrofit.create(BillService.class);
    }

    @Override
    public void getBillHttp(int page) {
        // Config.uid is read at call time, so each request uses the user id set at that moment.
        interval = billService.getBillHttp(Config.uid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BillBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, non-2xx responses and JSON parsing errors all arrive
                        // here and are forwarded as loadError.
                        billActivityPresenter.loadError();
                    }

                    @Override
                    public void onNext(BillBean billBean) {
                        // One BillBean is emitted per request, so each successful page leads to
                        // exactly one loadSuccess.
                        billActivityPresenter.loadSuccess(billBean);
                    }
                });
    }

}
