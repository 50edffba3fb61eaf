/*
 * Holds one page of the user's score records. Only getters exist, and nothing in this class writes
 * the fields.
 */
package com.telrono.phone.tgly.activity.bill.bean;

import java.util.List;

/**
 * One page of getAppUserScoreList: the score total, the page count and the entries.
 */
public class BillBean {
    private int total;
    private int totalPage;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record: type, time and score are all kept as strings, while the page-level total is an
     * int.
     */
    public static class ListBean {
        private String type;
        private String addTime;
        private String score;

        public String getType() {
            return type;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getScore() {
            return score;
        }
    }
}
