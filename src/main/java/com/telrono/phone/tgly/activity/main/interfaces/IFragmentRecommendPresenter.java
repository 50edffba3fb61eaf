/*
 * Presenter contract: FragmentRecommendModel reports a FragmentRecommendBean to loadSuccess and a
 * failed request to loadError.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.bean.FragmentRecommendBean;

public interface IFragmentRecommendPresenter {

     void getFragmentRecommend();

     void loadSuccess(FragmentRecommendBean mBean);

     void loadError();

}
