/*
 * Holds one page of a series' episodes together with the series title and text. Every field except
 * recordTime can only be read.
 */
package com.telrono.phone.tgly.activity.video.bean;

import java.util.List;

/**
 * One page of a series' episodes (getAppEpisode) with the series' title and text.
 */
public class VideoBean {
    private String sTitle;
    private String sInfo;
    private int totalPage;
    private List<ListBean> list;

    public String getSTitle() {
        return sTitle;
    }

    public String getSInfo() {
        return sInfo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One episode: vid and num are ints, while cost and url are strings.
     */
    public static class ListBean {
        private int vid;
        private int num;
        private String title;
        private String pic;
        private String url;
        private String cost;
        private int playNum;
        /**
         * recordTime is the only field with a setter, so callers can overwrite it after loading.
         */
        private int recordTime;

        public int getVid() {
            return vid;
        }

        public int getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getCost() {
            return cost;
        }

        public int getPlayNum() {
            return playNum;
        }

        public int getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(int recordTime) {
            this.recordTime = recordTime;
        }
    }
}
