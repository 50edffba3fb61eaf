/*
 * Presenter contract with a single entry point, getHistory, which takes no arguments.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

public interface IFragmentMyPresenter {
    void getHistory();
}
