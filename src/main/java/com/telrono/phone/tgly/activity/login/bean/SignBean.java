package com.telrono.phone.tgly.activity.login.bean;

/**
 * Answer of getloads: num is the sign-in streak in days, or -1 when today's sign-in was already
 * taken.
 */
public class SignBean {
    private int num;

    public int getNum() {
        return num;
    }
}
