/*
 * Runs two network requests through a Retrofit client built in the constructor and hands each
 * result to the presenter given at construction. Each request runs on the IO scheduler and
 * delivers on the Android main thread, so the presenter callbacks run on the UI thread. A
 * successful response goes to its own load...SuccessHttp method, while a failure of either request
 * goes to loadError. The Subscription handles kept in fields let destroy cancel requests still in
 * flight, so the owner should call it when it is torn down.
 */
package com.telrono.phone.tgly.activity.start.model;

import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.start.api.UserInfoService;
import com.telrono.phone.tgly.activity.start.bean.UserInfoBean;
import com.telrono.phone.tgly.activity.start.interfaces.IStartActivityModel;
import com.telrono.phone.tgly.activity.start.presenter.StartActivityPresenter;
import com.telrono.phone.tgly.util.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartActivityModel implements IStartActivityModel{
    private UserInfoService userInfoService;
    /**
     * Holds only the latest user-info request; calling getUserInfoHttp again overwrites it, so
     * destroy can cancel only the most recent one.
     */
    private Subscription interval;
    private StartActivityPresenter startActivityPresenter;
    private Subscription interval2;
    private Subscription interval3;

    public StartActivityModel(StartActivityPresenter mPresenter) {
        this.startActivityPresenter=mPresenter;
        // Gson turns JSON bodies into the bean types and the RxJava adapter lets the service
        // methods return Observables; every relative path in UserInfoService resolves against this
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.videoapp.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        userInfoService = retrofit.create(UserInfoService.class);
    }
    @Override
    public void getUserInfoHttp() {
        // Config.uid is read when this is called, not when the model is built.
        interval = userInfoService.getUserInfoHttp(Config.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure or a failed body conversion ends the stream here, so
                        // the presenter gets loadError and no success callback for this request.
                        startActivityPresenter.loadError();
                    }

                    @Override
                    public void onNext(UserInfoBean mBean) {
                        startActivityPresenter.loadUserInfoSuccessHttp(mBean);
                    }
                });
    }

    @Override
    public void destroy() {
        // The null checks cover requests that were never started, and unsubscribing stops any
        // callback that has not yet been delivered to the presenter.
        if (null!=interval){
            interval.unsubscribe();
        }
        if (null!=interval2){
            interval2.unsubscribe();
        }
    }

    @Override
    public void getSignHttp() {
        // Config.uid and Config.name are read at call time, and the literal 40 goes out as the app
        // query parameter.
        interval2 = userInfoService.getSignHttp(Config.uid,Config.name,40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        startActivityPresenter.loadError();
                    }

                    @Override
                    public void onNext(SignBean mBean) {
                        startActivityPresenter.loadSignSuccessHttp(mBean);
                    }
                });
    }
}
