/*
 * Shows recommendations as a single-column list with pull-to-refresh and a loading dialog. The
 * layout, presenter and refresh listener are created once, on the first onCreateView. A pull asks
 * the presenter to reload, and the presenter updates the view through setMyAdapter, loadShow,
 * loadDismiss and stopRefresh. In this class a refresh pull is the only thing that starts a load.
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
import com.telrono.phone.tgly.activity.main.adapter.FragmentRecommendAdapter;
import com.telrono.phone.tgly.activity.main.interfaces.IFragmentRecommend;
import com.telrono.phone.tgly.activity.main.presenter.FragmentRecommendPresenter;
import com.telrono.phone.tgly.util.Config;

public class FragmentRecommend extends Fragment implements IFragmentRecommend{
    private View rootView;
    private Context context;
    @BindView(R.id.lv_recommend_list)
    RecyclerView lvRecommendList;

    @BindView(R.id.sr_recommend_child)
    SwipeRefreshLayout srRecommendChild;

    private FragmentRecommendPresenter fragmentRecommendPresenter;

    private Dialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached, so reopening the tab reuses the same layout and presenter instead of building
        // them again.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.frag_recommend,null);
            ButterKnife.bind(this,rootView);

            context=getActivity();
            // Built only here; loadShow and loadDismiss assume it exists, so they must not be
            // called before onCreateView.
            loadDialog = Config.getLoading(context);

            createPresenter();
            setControl();
        }

        // Detaches the cached layout from its old parent so it can be returned and attached again.
        ViewGroup p=(ViewGroup)rootView.getParent();
        if(p!=null){
            p.removeView(rootView);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    private void createPresenter(){
        fragmentRecommendPresenter=new FragmentRecommendPresenter(context,this);
    }

    private void setControl(){
        srRecommendChild.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Each pull asks the presenter to reload; the spinner keeps running until stopRefresh is
        // called.
        srRecommendChild.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragmentRecommendPresenter.getFragmentRecommend();
            }
        });
    }

    @Override
    public void setMyAdapter(FragmentRecommendAdapter mAdapter) {
        // A span count of 1 makes the grid behave as a plain vertical list; the manager is
        // replaced on every call.
        lvRecommendList.setLayoutManager(new GridLayoutManager(context,1));
        lvRecommendList.setAdapter(mAdapter);
    }

    @Override
    public void loadShow() {
        // Show is skipped if the dialog is already visible, so overlapping loads do not call it
        // twice.
        if(!loadDialog.isShowing()){
            loadDialog.show();
        }
    }

    @Override
    public void stopRefresh() {
        // The null check covers a call that arrives after unbind has cleared the field.
        if(srRecommendChild!=null){
            srRecommendChild.setRefreshing(false);
        }
    }

    @Override
    public void loadDismiss() {
        if(loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the fragment is destroyed in the middle of a
        // load.
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }
}
