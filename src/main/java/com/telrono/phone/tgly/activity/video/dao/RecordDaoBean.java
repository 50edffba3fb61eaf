package com.telrono.phone.tgly.activity.video.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RecordDaoBean {
    @Id
    private Long id;

    private String title;
    private int toTime;
    private int vid;
    private String pic;
    private String sid;
    private String cost;

    @Generated
    public RecordDaoBean(Long id, String title, int toTime, int vid, String pic,
            String sid, String cost) {
        this.id = id;
        this.title = title;
        this.toTime = toTime;
        this.vid = vid;
        this.pic = pic;
        this.sid = sid;
        this.cost = cost;
    }

    @Generated
    public RecordDaoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getToTime() {
        return this.toTime;
    }

    public void setToTime(int toTime) {
        this.toTime = toTime;
    }

    public int getVid() {
        return this.vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCost() {
        return this.cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
