/*
 * Model contract in which getData fetches one page, identified by its page number.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

public interface IFragmentClassifyChildModel {
    void getData(int page);
}
