/*
 * Sizes the left-hand list of the classify screen. On construction it builds LinearLayout params
 * one third of Config.mWidth wide and full parent height, and hands them to the fragment.
 */
package com.telrono.phone.tgly.activity.main.presenter;

import android.widget.LinearLayout;

import com.telrono.phone.tgly.activity.main.fragment.FragmentClassify;
import com.telrono.phone.tgly.util.Config;

public class FragmentClassifyPresenter {
    private FragmentClassify fragmentClassify;

    public FragmentClassifyPresenter(FragmentClassify fragmentClassify) {
        this.fragmentClassify = fragmentClassify;
        init();
    }

    private void init() {
        //计算左侧列表宽度，左侧固定 占页面宽度的1/3
        setImageWidth();
    }

    private void setImageWidth() {
        // Integer division truncates, for example 1080 / 3 = 360 and 1000 / 3 = 333.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Config.mWidth / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        fragmentClassify.setImageWidth(lp);
    }
}
