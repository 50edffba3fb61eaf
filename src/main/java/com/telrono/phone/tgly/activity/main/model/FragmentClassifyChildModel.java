/*
 * Fetches one page of list data for a fixed cid over HTTP and passes the outcome to
 * FragmentClassifyChildPresenter. The constructor stores the cid and builds a Retrofit service
 * that uses Gson conversion and an RxJava call adapter. getData then sends the cid, Config.uid and
 * the page number, runs the call on an IO thread, and reports the bean or the failure to the
 * presenter on the Android main thread.
 */
package com.telrono.phone.tgly.activity.main.model;

import com.telrono.phone.tgly.activity.main.api.FragmentClassifyChildService;
import com.telrono.phone.tgly.activity.main.bean.ClassifyChildBean;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentClassifyChildModel;
import com.telrono.phone.tgly.activity.main.presenter.FragmentClassifyChildPresenter;
import com.telrono.phone.tgly.util.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentClassifyChildModel implements IFragmentClassifyChildModel {
    private FragmentClassifyChildPresenter fragmentClassifyChildPresenter;
    private FragmentClassifyChildService classifyChildService;
    /**
     * Set once in the constructor, so every page request from this instance uses the same cid.
     */
    private int cId;
    /**
     * Holds the latest request's subscription so the next getData can cancel it; it stays null
     * until the first call.
     */
    private Subscription interval;

    public FragmentClassifyChildModel(FragmentClassifyChildPresenter fragmentClassifyChildPresenter, int cid) {
        this.fragmentClassifyChildPresenter = fragmentClassifyChildPresenter;
        this.cId = cid;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.videoapp.example/index.php/Client/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        classifyChildService = retrofit.create(FragmentClassifyChildService.class);
    }

    @Override
    public void getData(int page) {
        // Config.uid is read on every call, so a changed uid applies to the next page. Each call
        // drops the request still on its way, so a late older page can't land after a refresh.
        if (interval != null) {
            interval.unsubscribe();
        }
        // subscribeOn moves the network call onto the IO scheduler, and observeOn hands the
        // callbacks back to the Android main thread, so presenter methods always run on the main
        // thread.
        interval =  classifyChildService.getClassifyChildHttp(cId,
                Config.uid,
                page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassifyChildBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of this page becomes a bare loadError call, and the
                        // Throwable is not passed on.
                        fragmentClassifyChildPresenter.loadError();
                    }

                    @Override
                    public void onNext(ClassifyChildBean classifyChildBean) {
                        fragmentClassifyChildPresenter.loadSuccess(classifyChildBean);
                    }
                });
    }
}
