/*
 * Loads the recommend page once on construction and again on each getFragmentRecommend call. Each
 * successful result gets a new adapter set on the fragment. The loading view is shown at
 * construction, and both callbacks stop the refresh and dismiss it.
 */
package com.telrono.phone.tgly.activity.main.presenter;

import android.content.Context;

import com.telrono.phone.tgly.activity.main.adapter.FragmentRecommendAdapter;
import com.telrono.phone.tgly.activity.main.bean.FragmentRecommendBean;
import com.telrono.phone.tgly.activity.main.fragment.FragmentRecommend;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentRecommendPresenter;
import com.telrono.phone.tgly.activity.main.model.FragmentRecommendModel;

public class FragmentRecommendPresenter implements IFragmentRecommendPresenter {
    private FragmentRecommendModel fragmentRecommendModel;
    private Context context;
    private FragmentRecommend fragmentRecommend;
    private FragmentRecommendAdapter mAdapter;
    private int size = 3;


    public FragmentRecommendPresenter(Context context, FragmentRecommend fragmentRecommend) {
        this.context = context;
        this.fragmentRecommend = fragmentRecommend;
        createModel();
    }

    private void createModel() {
        fragmentRecommendModel = new FragmentRecommendModel(this);
        //加载
        fragmentRecommendModel.getFragmentRecommendHttp();
        fragmentRecommend.loadShow();
    }

    @Override
    public void loadSuccess(FragmentRecommendBean mBean) {
        if (mBean != null) {
            // A new adapter replaces the previous one on every success, so results are not merged.
            mAdapter = new FragmentRecommendAdapter(context, mBean);
            fragmentRecommend.setMyAdapter(mAdapter);
        }
        // Runs for a null result too, so the indicators never stay visible.
        fragmentRecommend.stopRefresh();
        fragmentRecommend.loadDismiss();
    }

    @Override
    public void loadError() {
        fragmentRecommend.loadDismiss();
        fragmentRecommend.stopRefresh();
    }

    @Override
    public void getFragmentRecommend() {
        // Unlike construction, this does not call loadShow; only the refresh indicator and the
        // loadSuccess and loadError callbacks are involved.
        fragmentRecommendModel.getFragmentRecommendHttp();
    }
}
