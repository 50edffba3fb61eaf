/*
 * Implemented by whoever must react when the player's back action fires.
 */
package com.telrono.phone.tgly.activity.video.ijkplay.listener;

/**
 * 点击返回键回调接口
 */
public interface OnPlayerBackListener {
    void onPlayerBack();
}
