/*
 * Holds the user profile. The caller writes each field through its setter. sign, vir and pic have
 * setters but no getters, so nothing outside this class can read them back. The other fields can
 * be both written and read.
 */
package com.telrono.phone.tgly.activity.login.bean;

/**
 * Profile from phoneLogin, filled field by field from the answer's JSON.
 */
public class LoginBean {
    /**
     * sign is a String here, though CodeBean holds a field of the same name as an int.
     */
    private String sign;
    private int uid;
    private int vir;
    private String sex;
    private String phone;
    private String pic;
    private String name;
    private int score;
    /**
     * birth is an int here, while StartActivity reads the saved "birth" preference as a
     * "yyyy-MM-dd" string.
     */
    private int birth;
    /**
     * vip is kept as a string, the same type as VirmBean's vip.
     */
    private String vip;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVir(int vir) {
        this.vir = vir;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBirth() {
        return birth;
    }

    public void setBirth(int birth) {
        this.birth = birth;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
