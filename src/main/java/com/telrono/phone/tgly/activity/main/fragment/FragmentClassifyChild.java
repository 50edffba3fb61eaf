/*
 * Shows one category's items as a two-column grid with pull-to-refresh, for the category id passed
 * to newInstance. The fragment builds its presenter with that id and hands it the work. The
 * presenter supplies the list adapter through setMyAdapter, ends the refresh spinner through
 * stopRefresh and drives the loading dialog through loadShow and loadDismiss. The view is inflated
 * once and reused across onCreateView calls.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentClassifyChild;
import com.telrono.phone.tgly.activity.main.presenter.FragmentClassifyChildPresenter;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

public class FragmentClassifyChild extends Fragment implements IFragmentClassifyChild {
    private Context context;
    private View rootView;
    private FragmentClassifyChildPresenter fragmentClassifyChildPresenter;
    @BindView(R.id.lv_classify_child_list)
    RecyclerView lvClassifyChildList;
    @BindView(R.id.sr_classify_child)
    SwipeRefreshLayout srClassifyChild;
    private int cId;
    private Dialog loadDialog;

    /**
     * The id travels in the arguments Bundle under key cId, which the system keeps when it
     * recreates the fragment; onCreateView reads it back, so instances must come from here.
     */
    public static FragmentClassifyChild newInstance(int cId){
        FragmentClassifyChild fragment = new FragmentClassifyChild();
        Bundle bundle = new Bundle();
        bundle.putInt("cId", cId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once; on later calls the kept view is detached from its old parent and reused,
        // along with its presenter and listeners.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.frag_classify_child,null);
            ButterKnife.bind(this, rootView);
            context = getActivity();
            cId = getArguments().getInt("cId");
            loadDialog = Config.getLoading(context);
            // The presenter is constructed with cId, so it is made only after the arguments are
            // read.
            createPresenter();
            setControl();
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    private void createPresenter() {
        fragmentClassifyChildPresenter = new FragmentClassifyChildPresenter(this,cId);
    }

    private void setControl() {
        srClassifyChild.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srClassifyChild.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down hands the reload to the presenter, and the spinner stays until
                // stopRefresh is called.
                fragmentClassifyChildPresenter.refreshData();
            }
        });
    }

    @Override
    public void setMyAdapter(LoadMoreWrapper mLoadMoreWrapper) {
        // A new two-column GridLayoutManager is set each time an adapter arrives.
        lvClassifyChildList.setLayoutManager(new GridLayoutManager(context,2));
        lvClassifyChildList.setAdapter(mLoadMoreWrapper);
    }

    @Override
    public void stopRefresh() {
        // Does nothing if the view has not been bound yet.
        if (srClassifyChild != null){
            srClassifyChild.setRefreshing(false);
        }
    }

    @Override
    public void loadShow() {
        if (!loadDialog.isShowing()){
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the fragment is destroyed is dismissed, so it does not
        // outlive the fragment.
        if (loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

}
