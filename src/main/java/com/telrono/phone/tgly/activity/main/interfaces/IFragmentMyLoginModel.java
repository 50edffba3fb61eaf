package com.telrono.phone.tgly.activity.main.interfaces;

public interface IFragmentMyLoginModel {

    /**
     * The implementation always requests page 1 of history for Config.uid.
     */
    void getHistoryHttp();
}
