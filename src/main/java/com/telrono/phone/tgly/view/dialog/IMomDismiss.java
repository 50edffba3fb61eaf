/*
 * Callback that MomDialog runs each time its dialog is dismissed.
 */
package com.telrono.phone.tgly.view.dialog;

public interface IMomDismiss {
    void callBack();
}
