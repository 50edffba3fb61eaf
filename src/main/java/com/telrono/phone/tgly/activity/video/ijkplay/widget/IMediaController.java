package com.telrono.phone.tgly.activity.video.ijkplay.widget;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();
    
    boolean isShowing();
    
    void setAnchorView(View view);
    
    void setEnabled(boolean enabled);
    
    /**
     * Show the controller on screen.
     */
    void show();
    
    /**
     * Show the controller on screen.
     * @param timeout The timeout in milliseconds.
     */
    void show(int timeout);
    
    /**
     * Show the controller only once.
     */
    void showOnce(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);
}
