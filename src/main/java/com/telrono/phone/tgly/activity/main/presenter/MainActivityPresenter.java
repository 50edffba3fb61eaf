/*
 * Drives the main screen by switching the single container R.id.ll_main between recommend,
 * classify and two "my" fragments, and by checking for a newer app version. The constructor shows
 * recommend first, then creates the model, which requests version info and answers through
 * downloadSucessHttp. Fragments are created the first time they are selected and afterwards only
 * hidden or shown, so each keeps its state between switches.
 */
package com.telrono.phone.tgly.activity.main.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.main.MainActivity;
import com.telrono.phone.tgly.activity.main.fragment.FragmentClassify;
import com.telrono.phone.tgly.activity.main.fragment.FragmentMy;
import com.telrono.phone.tgly.activity.main.fragment.FragmentMyLogin;
import com.telrono.phone.tgly.activity.main.fragment.FragmentRecommend;
import com.telrono.phone.tgly.activity.main.interfaces.IMainActivityPresenter;
import com.telrono.phone.tgly.activity.main.model.MainActivityModel;
import com.telrono.phone.tgly.activity.start.bean.DownloadBean;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.util.DownloadUtils;
import com.telrono.phone.tgly.view.dialog.DownLoadDialog;

import java.io.File;

public class MainActivityPresenter implements IMainActivityPresenter {
    public MainActivity mActivity;


    private FragmentRecommend fragmentRecommend;
    private FragmentClassify fragmentClassify;
    private FragmentMy fragmentMy;
    private FragmentMyLogin fragmentMyLogin;
    private MainActivityModel mainActivityModel;

    /**
     * Static and overwritten by every showFragment call, so it holds only the last transaction
     * begun.
     */
    public static FragmentTransaction ft;
    private FragmentManager fm;

    public MainActivityPresenter(MainActivity mActivity) {
        this.mActivity = mActivity;


        // Must be set before showFragment, which begins its transaction on fm.
        fm = mActivity.getSupportFragmentManager();
        //切换到主页
        showFragment("fragmentRecommend");

        createModel();
    }

    private void createModel() {
        mainActivityModel = new MainActivityModel(this);
        //下載接口
        mainActivityModel.getDownloadHttp();
    }

    private void showFragment(String fragmentName) {
        // Each switch is one new transaction: hide every existing fragment, then show or add the
        // target, then commit once.
        ft = fm.beginTransaction();
        hideFragments(ft);
        // An unknown name adds nothing but still hides everything, which leaves the container
        // empty.
        if (fragmentName.equals("fragmentMy")) {
            // Config.ISLOGIN is read on every switch. After a login change, both "my" fragments
            // can exist, and hideFragments hides whichever ones are present.
            if (Config.ISLOGIN) {// 已登录
                if (fragmentMyLogin != null) {
                    ft.show(fragmentMyLogin);
                } else {
                    fragmentMyLogin = new FragmentMyLogin();
                    ft.add(R.id.ll_main, fragmentMyLogin);
                }
            } else {// 未登录
                if (fragmentMy != null) {
                    ft.show(fragmentMy);
                } else {
                    fragmentMy = new FragmentMy();
                    ft.add(R.id.ll_main, fragmentMy);
                }
            }
        } else if (fragmentName.equals("fragmentClassify")) {
            if (fragmentClassify != null) {
                ft.show(fragmentClassify);
            } else {
                fragmentClassify = new FragmentClassify();
                ft.add(R.id.ll_main, fragmentClassify);
            }
        } else if (fragmentName.equals("fragmentRecommend")) {
            if (fragmentRecommend != null) {
                ft.show(fragmentRecommend);
            } else {
                fragmentRecommend = new FragmentRecommend();
                ft.add(R.id.ll_main, fragmentRecommend);
            }
        }
        // commitAllowingStateLoss does not throw after the activity state is saved, but then the
        // change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (fragmentMy != null) ft.hide(fragmentMy);
        if (fragmentClassify != null) ft.hide(fragmentClassify);
        if (fragmentRecommend != null) ft.hide(fragmentRecommend);
        if (fragmentMyLogin != null) ft.hide(fragmentMyLogin);
    }

    /**
     * 选择进入Fragment
     *
     * @param fragmentName
     */
    @Override
    public void selectFragment(String fragmentName) {
        showFragment(fragmentName);
    }

    @Override
    public void destory() {
    }

    /**
     * Handles the version info: installs an already downloaded newer APK,
     * otherwise offers a download dialog if there is enough free space.
     *
     * @param mBean
     */
    @Override
    public void downloadSucessHttp(DownloadBean mBean) {
        // Only a strictly newer version proceeds. For example, server 12 against installed 11 goes
        // on, while 11 against 11 does nothing.
        if (mBean.getInfo().getVer() > Config.getVersionCode(mActivity)) {
            if (DownloadUtils.isAPP(mActivity, mBean.getInfo().getVer())) {
                //install
                String fileName = Config.DOWNLOAD_PATH() + Config.NEW_APK(mBean.getInfo().getVer());
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ACTION_VIEW with the APK MIME type on a file URI hands the downloaded package to
                // the system installer.
                i.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                mActivity.startActivity(i);
            } else if (DownloadUtils.getSDFreeSize()) {
                //下载dialog选择
                DownLoadDialog dialog = new DownLoadDialog(mActivity, R.style.momDialog);
                // The dialog receives per, the version and the path from the server info.
                dialog.setPer(mBean.getInfo().getPer(), mActivity, mBean.getInfo().getVer(), mBean.getInfo().getPath());
                dialog.show();
            } else {
                // Reached when getSDFreeSize reports too little space; nothing is downloaded.
                Toast.makeText(mActivity, "请确认有足够的内存", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
