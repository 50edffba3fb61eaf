/*
 * Model contract: getFragmentRecommendHttp starts the request and returns nothing, so results come
 * back only through presenter callbacks.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

public interface IFragmentRecommendModel {
    void getFragmentRecommendHttp();
}
