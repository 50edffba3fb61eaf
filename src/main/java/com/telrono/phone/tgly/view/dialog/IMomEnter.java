/*
 * Callback that MomDialog runs when the ticked boxes match the shown numbers.
 */
package com.telrono.phone.tgly.view.dialog;

public interface IMomEnter {
    void callBack();
}
