/*
 * Model contract: getDownloadHttp starts a request, and MainActivityModel hands its result to the
 * presenter.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

public interface IMainActivityModel {
    void getDownloadHttp();
}
