/*
 * View contract that accepts LinearLayout layout parameters through setImageWidth.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

import android.widget.LinearLayout;

public interface IFragmentClassify {
    void setImageWidth(LinearLayout.LayoutParams lp);
}
