/*
 * Presenter contract covering screen-triggered claims, model callbacks carrying a flag or sign
 * count, and teardown.
 */
package com.telrono.phone.tgly.activity.score.interfaces;

public interface IScoreActivityPresenter {
    void getOnlineScore();

    void getVideoScore();

    void loadOnLineScoreSuccess(int flag);

    void loadVideoScoreSuccess(int flag);

    void getSignSuccess(int num);

    void loadError();


    void destory();
}
