/*
 * Starts the three score requests and cancels them on destory.
 */
package com.telrono.phone.tgly.activity.score.interfaces;

public interface IScoreActivityModel {
    void getOnlineScoreHttp();

    void getVideoScoreHttp();

    void getUserSignHttp();

    void destory();
}
