package com.telrono.phone.tgly.activity.video.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VideoTimeDaoBean {
    @Id
    private Long id;

    private int videoTime;
    private String date;
    private int receive;

    public int getReceive() {
        return this.receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    @Generated(hash = 1154598124)
    public VideoTimeDaoBean(Long id, int videoTime, String date, int receive) {
        this.id = id;
        this.videoTime = videoTime;
        this.date = date;
        this.receive = receive;
    }

    @Generated(hash = 1036269978)
    public VideoTimeDaoBean() {
    }
}
