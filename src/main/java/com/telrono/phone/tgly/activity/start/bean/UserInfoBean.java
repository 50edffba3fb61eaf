package com.telrono.phone.tgly.activity.start.bean;

import com.telrono.phone.tgly.activity.score.bean.VirmBean;

/**
 * The start screen's name for the getVirMoney answer.
 */
public class UserInfoBean extends VirmBean {
}
