/*
 * Holds the user's play history, one entry per series, with the episode vid and the record time,
 * both as strings. Only getters exist.
 */
package com.telrono.phone.tgly.activity.main.bean;

import java.util.List;

/**
 * The user's play history (getUserPlayHistory), newest first.
 */
public class HistoryBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sid;
        private String vid;
        private String title;
        private String pic;
        private String recordTime;

        public String getSid() {
            return sid;
        }

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getRecordTime() {
            return recordTime;
        }
    }
}
