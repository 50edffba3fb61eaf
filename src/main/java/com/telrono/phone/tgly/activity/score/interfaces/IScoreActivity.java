/*
 * Screen callbacks that receive online time, video time, claim results and the sign count.
 */
package com.telrono.phone.tgly.activity.score.interfaces;

public interface IScoreActivity {
    void onlineTime(int time);

    void getOnlineScoreSuccess();

    void videoTime(int time);

    void getVideoScoreSuccess();

    void getSignSuccess(int num);
}
