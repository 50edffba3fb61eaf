/*
 * Fetches a FragmentRecommendBean over HTTP and hands it to FragmentRecommendPresenter. The
 * constructor builds a UrlService through Retrofit with Gson conversion and an RxJava call
 * adapter. getFragmentRecommendHttp sends the request on an IO thread and delivers the bean or the
 * failure on the Android main thread.
 */
package com.telrono.phone.tgly.activity.main.model;

import com.telrono.phone.tgly.activity.main.bean.FragmentRecommendBean;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentRecommendModel;
import com.telrono.phone.tgly.activity.main.presenter.FragmentRecommendPresenter;
import com.telrono.phone.tgly.interfaces.UrlService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentRecommendModel implements IFragmentRecommendModel {
    /**
     * Subscription of the most recent request; each call to getFragmentRecommendHttp overwrites
     * it.
     */
    private Subscription interval;
    private FragmentRecommendPresenter fragmentRecommendPresenter;
    private UrlService urlService;

    public FragmentRecommendModel(FragmentRecommendPresenter fragmentRecommendPresenter) {
        this.fragmentRecommendPresenter = fragmentRecommendPresenter;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.videoapp.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        urlService = retrofit.create(UrlService.class);
    }

    @Override
    public void getFragmentRecommendHttp() {
        // The argument 2 is fixed and no user id is sent, unlike the other models here, so every
        // call makes the same request.
        interval = urlService.getFragmentRecommendHttp(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FragmentRecommendBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the presenter as loadError, without the Throwable.
                        fragmentRecommendPresenter.loadError();
                    }

                    @Override
                    public void onNext(FragmentRecommendBean mBean) {
                        fragmentRecommendPresenter.loadSuccess(mBean);
                    }
                });
    }
}
