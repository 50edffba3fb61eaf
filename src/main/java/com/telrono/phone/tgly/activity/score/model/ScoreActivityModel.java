/*
 * Sends the three score requests for the current Config.uid and hands the parsed results back to
 * the presenter. Each call subscribes on the io scheduler and observes on the Android main thread,
 * so every presenter callback runs on the UI thread. Responses arrive as raw strings and are
 * reduced to one int by getFlagJson or getNumJson. Any request failure goes to loadError without
 * the exception. The three subscriptions are kept so destory can cancel those still pending.
 */
package com.telrono.phone.tgly.activity.score.model;

import com.telrono.phone.tgly.activity.score.api.ScoreService;
import com.telrono.phone.tgly.activity.score.interfaces.IScoreActivityModel;
import com.telrono.phone.tgly.activity.score.presenter.ScoreActivityPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.ToStringConverterFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreActivityModel implements IScoreActivityModel {
    /**
     * Built once in the constructor; the string converter makes every method return the body text
     * unparsed.
     */
    private ScoreService scoreService;
    private ScoreActivityPresenter scoreActivityPresenter;
    /**
     * One handle per request kind; a second call of the same kind replaces the stored handle, so
     * destory cancels only the latest one.
     */
    private Subscription interval;
    private Subscription interval2;
    private Subscription interval3;


    public ScoreActivityModel(ScoreActivityPresenter scoreActivityPresenter) {
        this.scoreActivityPresenter = scoreActivityPresenter;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.score-api.example/index.php/Client/")
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        scoreService = retrofit.create(ScoreService.class);
    }

    @Override
    public void getOnlineScoreHttp() {

        interval = scoreService.getOnlineScoredHttp(Config.uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                scoreActivityPresenter.loadError();
            }

            @Override
            public void onNext(String s) {
                // A body of {"flag":1} passes 1; a body without a numeric flag passes 0, which the
                // presenter treats like a server 0.
                scoreActivityPresenter.loadOnLineScoreSuccess(getFlagJson(s));
            }
        });
    }

    @Override
    public void getVideoScoreHttp() {
        interval2 = scoreService.getMovieScoreHttp(Config.uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                scoreActivityPresenter.loadError();
            }

            @Override
            public void onNext(String s) {
                scoreActivityPresenter.loadVideoScoreSuccess(getFlagJson(s));
            }
        });
    }

    @Override
    public void getUserSignHttp() {
        interval3 = scoreService.getSignDayHttp(Config.uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                scoreActivityPresenter.loadError();
            }

            @Override
            public void onNext(String s) {
                scoreActivityPresenter.getSignSuccess(getNumJson(s));
            }
        });
    }

    /**
     * Reads signNum.num, so {"signNum":{"num":3}} gives 3; invalid JSON or a missing key is
     * printed and yields 0.
     */
    private int getNumJson(String result) {
        int num = 0;
        try {
            JSONObject object = new JSONObject(result);
            JSONObject obj = object.getJSONObject("signNum");
            num = obj.getInt("num");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Reads the top-level integer flag; JSON errors are printed and leave the default 0, so a
     * parse failure and a server 0 look the same to callers.
     */
    private int getFlagJson(String result) {
        int flag = 0;
        try {
            JSONObject object = new JSONObject(result);
            flag = object.getInt("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public void destory() {
        // The null checks cover requests never started; unsubscribing stops main-thread callbacks
        // from reaching the presenter after teardown.
        if (interval != null) {
            interval.unsubscribe();
        }
        if (interval2 != null) {
            interval2.unsubscribe();
        }
        if (interval3 != null) {
            interval3.unsubscribe();
        }

    }
}
