package com.telrono.phone.tgly.activity.score.bean;

/**
 * Answer of getVirMoney: the score and the VIP state ("0", or the expiry in seconds).
 */
public class VirmBean {
    private int score;
    private String vip;

    public int getScore() {
        return score;
    }

    public String getVip() {
        return vip;
    }
}
