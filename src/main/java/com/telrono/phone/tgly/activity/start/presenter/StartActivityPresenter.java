package com.telrono.phone.tgly.activity.start.presenter;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.login.bean.SignBean;
import com.telrono.phone.tgly.activity.start.StartActivity;
import com.telrono.phone.tgly.activity.start.adapter.GuideAdapter;
import com.telrono.phone.tgly.activity.start.bean.UserInfoBean;
import com.telrono.phone.tgly.activity.start.interfaces.IStartActivityPresenter;
import com.telrono.phone.tgly.activity.start.model.StartActivityModel;

/**
 * Sits between StartActivity and StartActivityModel. guideShow builds a GuideAdapter of three
 * guide pictures and passes the activity in as both the Context and the IStartActivity callback.
 * getUserInfo and getSign start the model's requests. The model's answers come back through
 * loadUserInfoSuccessHttp, loadSignSuccessHttp and loadError, and each is handed straight on to
 * the activity. loadError always reports a user-info error, whichever request failed. destroy
 * passes the teardown on to the model.
 */
public class StartActivityPresenter implements IStartActivityPresenter {
    private StartActivity startActivity;
    private StartActivityModel startActivityModel;

    public StartActivityPresenter(StartActivity startActivity) {
        this.startActivity = startActivity;
        startActivityModel = new StartActivityModel(this);
    }

    @Override
    public void guideShow() {
        int[] pics = {R.mipmap.start_guide1_img, R.mipmap.start_guide2_img, R.mipmap.start_guide3_img};
        startActivity.loadGuide(new GuideAdapter(startActivity, pics, startActivity));
    }

    @Override
    public void getUserInfo() {
        startActivityModel.getUserInfoHttp();
    }

    @Override
    public void loadError() {
        startActivity.loadUserInfoError();
    }

    @Override
    public void getSign() {
        startActivityModel.getSignHttp();
    }

    @Override
    public void loadUserInfoSuccessHttp(UserInfoBean mBean) {
        startActivity.loadUserInfoSuccess(mBean);
    }

    @Override
    public void loadSignSuccessHttp(SignBean mBean) {
        startActivity.loadSignSuccess(mBean);
    }

    public void destroy() {
        startActivityModel.destroy();
    }
}
