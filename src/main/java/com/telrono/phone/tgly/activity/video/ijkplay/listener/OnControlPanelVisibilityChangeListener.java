/*
 * Callback told whether the player's control panel is now showing.
 */
package com.telrono.phone.tgly.activity.video.ijkplay.listener;

public interface OnControlPanelVisibilityChangeListener {
    void change(boolean isShowing);
}
