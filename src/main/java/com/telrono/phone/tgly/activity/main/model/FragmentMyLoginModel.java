/*
 * Runs two independent HTTP requests, one for history and one through getVirm, and reports both
 * results to FragmentMyLoginPresenter. The constructor builds a single Retrofit service with Gson
 * conversion and an RxJava call adapter. getHistoryHttp and getVirmHttp each read Config.uid when
 * they are called, run on an IO thread, and deliver on the Android main thread. Each request keeps
 * its own subscription field, so both can be in flight at once and finish in either order.
 */
package com.telrono.phone.tgly.activity.main.model;

import com.telrono.phone.tgly.activity.main.api.FragmentMyLoginHistoryService;
import com.telrono.phone.tgly.activity.main.bean.HistoryBean;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentMyLoginModel;
import com.telrono.phone.tgly.activity.main.presenter.FragmentMyLoginPresenter;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;
import com.telrono.phone.tgly.util.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentMyLoginModel implements IFragmentMyLoginModel {
    /**
     * interval tracks the history request and interval2 the getVirm request; each call to the
     * matching method overwrites its field.
     */
    private Subscription interval, interval2;
    private FragmentMyLoginPresenter fragmentMyLoginPresenter;
    private FragmentMyLoginHistoryService fragmentMyLoginHistoryService;

    public FragmentMyLoginModel(FragmentMyLoginPresenter fragmentMyLoginPresenter) {
        this.fragmentMyLoginPresenter = fragmentMyLoginPresenter;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.videoapp.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        fragmentMyLoginHistoryService = retrofit.create(FragmentMyLoginHistoryService.class);
    }

    @Override
    public void getHistoryHttp() {
        // Sends Config.uid with the fixed argument 1 every time, so repeated calls for the same
        // uid make the same request.
        interval = fragmentMyLoginHistoryService.getFragmentMyLoginHistoryHttp(Config.uid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HistoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any history failure becomes a bare loadError call, and the Throwable is
                        // not forwarded.
                        fragmentMyLoginPresenter.loadError();
                    }

                    @Override
                    public void onNext(HistoryBean historyBean) {
                        fragmentMyLoginPresenter.loadSuccess(historyBean);
                    }
                });
    }

    @Override
    public void getVirmHttp() {
        interval2 = fragmentMyLoginHistoryService.getVirm(Config.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VirmBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VirmBean virmBean) {
                        // Only a delivered VirmBean reaches the presenter, through
                        // loadVirmSuccess, kept apart from the history callbacks.
                        fragmentMyLoginPresenter.loadVirmSuccess(virmBean);
                    }
                });
    }

}
