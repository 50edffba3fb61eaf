/*
 * Presenter callbacks: FragmentClassifyChildModel delivers each response to loadSuccess and each
 * request failure to loadError.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.activity.main.bean.ClassifyChildBean;

public interface IFragmentClassifyChildPresenter {
    void loadSuccess(ClassifyChildBean mBean);

    void loadError();

    void refreshData();
}
