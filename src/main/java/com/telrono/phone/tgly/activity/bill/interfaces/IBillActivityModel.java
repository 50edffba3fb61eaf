/*
 * Model contract that fetches one page of the bill list by its page number.
 */
package com.telrono.phone.tgly.activity.bill.interfaces;

public interface IBillActivityModel {
    void getBillHttp(int page);

}
