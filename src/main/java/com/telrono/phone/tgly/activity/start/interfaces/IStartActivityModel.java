/*
 * Contract for a model that starts two requests and cancels them.
 */
package com.telrono.phone.tgly.activity.start.interfaces;

public interface IStartActivityModel {
    void getUserInfoHttp();

    void destroy();

    void getSignHttp();
}
