/*
 * Receives the player's thumbnail ImageView so the implementer can fill it.
 */
package com.telrono.phone.tgly.activity.video.ijkplay.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
        public void onShowThumbnail(ImageView ivThumbnail);
}
