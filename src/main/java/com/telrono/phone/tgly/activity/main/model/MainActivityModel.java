/*
 * Requests a DownloadBean over HTTP and passes it to MainActivityPresenter.downloadSucessHttp. The
 * constructor builds a UserInfoService through Retrofit with Gson conversion and an RxJava call
 * adapter. getDownloadHttp runs the call on an IO thread and delivers the result on the Android
 * main thread.
 */
package com.telrono.phone.tgly.activity.main.model;

import com.telrono.phone.tgly.activity.main.interfaces.IMainActivityModel;
import com.telrono.phone.tgly.activity.main.presenter.MainActivityPresenter;
import com.telrono.phone.tgly.activity.start.api.UserInfoService;
import com.telrono.phone.tgly.activity.start.bean.DownloadBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivityModel implements IMainActivityModel {
    private MainActivityPresenter mainActivityPresenter;
    /**
     * Subscription of the most recent getDownloadHttp call; each call overwrites it.
     */
    private Subscription interval;
    private UserInfoService userInfoService;

    public MainActivityModel(MainActivityPresenter mainActivityPresenter) {
        this.mainActivityPresenter = mainActivityPresenter;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.videoapp.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        userInfoService = retrofit.create(UserInfoService.class);
    }


    @Override
    public void getDownloadHttp() {
        // Sends the fixed argument 40 and no user id, so the request never depends on Config.uid.
        interval = userInfoService.getDownload(40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DownloadBean mBean) {
                        // Only a successful response reaches the presenter, and
                        // IMainActivityPresenter declares no failure callback.
                        mainActivityPresenter.downloadSucessHttp(mBean);
                    }
                });
    }
}
