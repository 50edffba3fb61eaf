/*
 * View contract that takes a FragmentRecommendAdapter, ends a refresh, and shows or hides loading.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.adapter.FragmentRecommendAdapter;

public interface IFragmentRecommend {

    void setMyAdapter(FragmentRecommendAdapter mAdapter);

    void stopRefresh();

    void loadShow();

    void loadDismiss();
}
