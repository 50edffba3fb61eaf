package com.telrono.phone.tgly.activity.login.bean;

/**
 * Answer of phoneBabyInfo: sign 1 means the baby info was saved.
 */
public class CodeBean {
    private int sign;

    public int getSign() {
        return sign;
    }
}
