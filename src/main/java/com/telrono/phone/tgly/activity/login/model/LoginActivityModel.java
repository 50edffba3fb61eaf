/*
 * Runs the login and sign network requests for a LoginActivityPresenter and hands each result back
 * to it. The constructor builds a string-converting Retrofit for LoginService, and loginHttp
 * forwards the raw reply to loadSuccess or the failure to loadError. signHttp builds its own
 * Gson-based Retrofit, calls getSignHttp with Config.uid, Config.name and 40, and passes the
 * parsed SignBean to loadSignSuccess. Results arrive on the main thread. destory unsubscribes both
 * stored subscriptions, so the presenter should call it when its view goes away to keep callbacks
 * from arriving later.
 */
package com.telrono.phone.tgly.activity.login.model;

import com.telrono.phone.tgly.activity.login.api.LoginService;
import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.login.interfaces.ILoginActivityModel;
import com.telrono.phone.tgly.activity.login.presenter.LoginActivityPresenter;
import com.telrono.phone.tgly.activity.start.api.UserInfoService;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToStringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivityModel implements ILoginActivityModel {
    private LoginService loginService;
    /**
     * Typed as the concrete presenter class rather than ILoginActivityPresenter, so only that
     * class can drive this model.
     */
    private LoginActivityPresenter loginActivityPresenter;
    /**
     * Holds only the latest login request; a second loginHttp overwrites it and destory then
     * cancels only that one.
     */
    private Subscription interval;
    /**
     * Same rule for signHttp: only the most recent sign request is kept for cancelling.
     */
    private Subscription intervaSign;
    private UserInfoService userInfoService;

    public LoginActivityModel(LoginActivityPresenter loginActivityPresenter) {
        this.loginActivityPresenter = loginActivityPresenter;
        // The string converter delivers the login reply unparsed, leaving the presenter to read
        // the text in loadSuccess.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.app-server.example/index.php/Client/")
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        loginService = retrofit.create(LoginService.class);
    }

    @Override
    public void loginHttp(String number, String password) {
        // The request runs on an io thread and the result is delivered on the main thread, so the
        // presenter may update views directly.
        interval = loginService.getLoginService(number, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Login and sign failures both end in loadError, so the
                                   // presenter cannot tell which request failed.
                                   loginActivityPresenter.loadError();
                               }

                               @Override
                               public void onNext(String s) {
                                   loginActivityPresenter.loadSuccess(s);
                               }
                           });
    }

    @Override
    public void destory() {
        // The null checks let destory run safely before either request has ever been started.
        if (interval != null) {
            interval.unsubscribe();
        }
        if (intervaSign != null){
            intervaSign.unsubscribe();
        }
    }

    @Override
    public void signHttp() {
        // A separate Retrofit with Gson is built on each call because getSignHttp returns a parsed
        // SignBean rather than a String.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.app-server.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        userInfoService = retrofit.create(UserInfoService.class);
        // Config.uid and Config.name are read when the call is made, so they must already hold the
        // signed-in user's values.
        intervaSign = userInfoService.getSignHttp(Config.uid,Config.name,40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loginActivityPresenter.loadError();
                    }

                    @Override
                    public void onNext(SignBean signBean) {
                        loginActivityPresenter.loadSignSuccess(signBean);
                    }
                });
    }
}
