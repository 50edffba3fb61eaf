/*
 * View callbacks the bill presenter uses to install the list adapter, end pull-to-refresh and show
 * the score total.
 */
package com.telrono.phone.tgly.activity.bill.interfaces;

import android.text.SpannableString;

import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

public interface IBillActivity {
    void setMyAdapter(LoadMoreWrapper mAdapter);

    void stopRefresh();

    void setScoreTotal(SpannableString scoreTotal);
}
