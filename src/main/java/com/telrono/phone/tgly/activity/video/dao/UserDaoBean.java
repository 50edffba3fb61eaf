package com.telrono.phone.tgly.activity.video.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserDaoBean {
    @Id
    private Long id;

    private int uid;
    private String name;
    private int onlineTime;
    private String date;
    private int receive;

    @Generated
    public UserDaoBean(Long id, int uid, String name, int onlineTime, String date,
            int receive) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.onlineTime = onlineTime;
        this.date = date;
        this.receive = receive;
    }

    @Generated
    public UserDaoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnlineTime() {
        return this.onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getReceive() {
        return this.receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }
}
