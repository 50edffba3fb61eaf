/*
 * Loads history and a VirmBean for the logged-in "my" screen through the model. getHistory starts
 * both requests back to back, and the model reports through loadSuccess and loadVirmSuccess. The
 * fragment then gets an adapter built from the history in mode 1, or the bean as it is.
 */
package com.telrono.phone.tgly.activity.main.presenter;

import android.content.Context;

import com.telrono.phone.tgly.activity.main.adapter.FragmentLoginAdapter;
import com.telrono.phone.tgly.activity.main.bean.HistoryBean;
import com.telrono.phone.tgly.activity.main.fragment.FragmentMyLogin;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentMyLoginPresenter;
import com.telrono.phone.tgly.activity.main.model.FragmentMyLoginModel;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;

public class FragmentMyLoginPresenter implements IFragmentMyLoginPresenter {

    private Context context;
    private FragmentMyLogin fragmentMyLogin;
    private FragmentMyLoginModel fragmentMyLoginModel;

    public FragmentMyLoginPresenter(Context context, FragmentMyLogin fragmentMyLogin) {
        this.context = context;
        this.fragmentMyLogin = fragmentMyLogin;
        createModel();
    }

    private void createModel() {
        // No request is made here; nothing loads until getHistory is called.
        fragmentMyLoginModel = new FragmentMyLoginModel(this);
    }

    @Override
    public void loadSuccess(HistoryBean mBean) {
        // A null history is dropped without notice, and loadError is empty, so a failure leaves
        // the fragment as it was.
        if (mBean != null) {
            FragmentLoginAdapter mAdapter = new FragmentLoginAdapter(context, mBean, 1);
            fragmentMyLogin.historyLoadSuccess(mAdapter);
        }

    }

    @Override
    public void loadError() {

    }

    @Override
    public void loadVirmSuccess(VirmBean mBean) {
        // No null check: the bean is passed straight to the fragment.
        fragmentMyLogin.virmLoadSuccess(mBean);
    }

    @Override
    public void getHistory() {
        fragmentMyLoginModel.getHistoryHttp();
        fragmentMyLoginModel.getVirmHttp();
    }
}
