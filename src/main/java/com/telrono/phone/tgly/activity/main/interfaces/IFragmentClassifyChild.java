/*
 * View contract for a paged list: it receives the LoadMoreWrapper adapter, ends refreshing, and
 * shows or hides loading.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

public interface IFragmentClassifyChild {
    void setMyAdapter(LoadMoreWrapper loadMoreWrapper);

    void stopRefresh();

    void loadShow();

    void loadDismiss();
}
