/*
 * Contract for the video screen that the presenter drives: it updates text, the loading indicator,
 * the seek bar, the episode list and control visibility, and starts playback.
 */
package com.telrono.phone.tgly.activity.video.interfaces;

import android.widget.Button;

import com.telrono.phone.tgly.activity.video.ijkplay.widget.IjkVideoView;
import com.telrono.phone.tgly.view.moreLoad.LoadMoreWrapper;

public interface IVideoViewActivity {

    void setTextName(String name);

    void loadProcessShow();

    void loadProcessHide();

    void setTextContent(String info);

    void setTextTitle(String sTitle);
    void setTextTime(int currentTime,int allTime);
    /**
     * The presenter passes the buffer percentage times ten as cacheProgress, so 40 percent arrives
     * as 400.
     */
    void setSeekProgress(int currentTime,int cacheProgress);

    void setMyAdapter(LoadMoreWrapper mLoadMoreWrapper, int position);
    void setViewVisible(int visible);

    IjkVideoView getVideoView();

    int getPosition();
    /**
     * recordTime is the resume point, or -1 when there is none.
     */
    void startVideo(int recordTime,String vurl,String vCost);

    Button getBtnList();

    void playEnd();
}
