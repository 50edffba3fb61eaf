package com.telrono.phone.tgly.activity.main.interfaces;

public interface IFragmentMyLoginModel {

    /**
     * The implementation always requests page 1 of history for Config.uid.
     */
    void getHistoryHttp();

    /**
     * Asks the user's score and VIP state; the presenter's loadVirmSuccess gets them.
     */
    void getVirmHttp();
}
