/*
 * Shows the user's page: play history as a two-column grid, with a placeholder text when it is
 * empty, and tappable areas that start other activities. FragmentMyPresenter does the loading. It
 * is created once and asked for history straight away, and again whenever the fragment is shown
 * after being hidden. It reports back through historyLoadSuccess and the loading-dialog methods
 * loadShow and loadDismiss.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.LoginActivity;
import com.telrono.phone.tgly.activity.main.adapter.FragmentLoginAdapter;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentMy;
import com.telrono.phone.tgly.activity.main.presenter.FragmentMyPresenter;
import com.telrono.phone.tgly.activity.obtain.ObtainScoreActivity;
import com.telrono.phone.tgly.activity.vip.VipActivity;
import com.telrono.phone.tgly.util.Config;

public class FragmentMy extends Fragment implements IFragmentMy {
    private View rootView;
    private Context context;
    @BindView(R.id.ll_frag_my_register)
    LinearLayout llFragMyRegister;
    @BindView(R.id.lv_frag_my_history_list)
    RecyclerView lvFragMyHistoryList;
    @BindView(R.id.tv_frag_my_history_not)
    TextView tvFragMyHistoryNot;
    @BindView(R.id.ll_frag_my_score)
    LinearLayout llFragMyScore;
    private FragmentMyPresenter fragmentMyPresenter;
    private Dialog loadDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds and wires the view; later calls reuse it after detaching
        // it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_my, null);
            ButterKnife.bind(this, rootView);
            context = getActivity();
            setControl();
            createPresenter();
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs after setControl, so loadDialog already exists if the history request, made at once,
     * shows it.
     */
    private void createPresenter() {
        fragmentMyPresenter = new FragmentMyPresenter(context, this);
        fragmentMyPresenter.getHistory();
    }

    private void setControl() {
        // loadShow and loadDismiss use this dialog without a null check, so it must be built
        // before any presenter callback.
        loadDialog = Config.getLoading(context);
        final LinearLayout ll_frag_my_register = (LinearLayout) rootView.findViewById(R.id.ll_frag_my_register);
        ll_frag_my_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, VipActivity.class);
                context.startActivity(it);
            }
        });
        llFragMyRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, LoginActivity.class);
                context.startActivity(it);
            }
        });
        llFragMyScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score area opens ObtainScoreActivity.
                Intent it = new Intent(context, ObtainScoreActivity.class);
                context.startActivity(it);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged can arrive before onCreateView has made the presenter; once the
            // presenter exists, each reshow reloads the history.
            if(fragmentMyPresenter != null)
                fragmentMyPresenter.getHistory();
        }
    }

    @Override
    public void historyLoadSuccess(FragmentLoginAdapter mAdapter) {
        // Each successful load installs a fresh two-column grid and the new adapter.
        lvFragMyHistoryList.setLayoutManager(new GridLayoutManager(context, 2));
        lvFragMyHistoryList.setAdapter(mAdapter);
        // An empty list shows the placeholder text; otherwise the text is hidden with INVISIBLE,
        // which keeps its layout space.
        if (mAdapter.getListSize() == 0) {
            tvFragMyHistoryNot.setVisibility(View.VISIBLE);
        } else {
            tvFragMyHistoryNot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadShow() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so the dialog does not outlive the fragment.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

}
