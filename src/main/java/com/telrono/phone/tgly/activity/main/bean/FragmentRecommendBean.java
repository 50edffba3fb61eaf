/*
 * Holds the recommend feed. Banners are listed flat, and each VideoTabBean pairs a row title with
 * its list of RecommendBean series. Only getters exist.
 */
package com.telrono.phone.tgly.activity.main.bean;

import java.util.List;

/**
 * The recommend feed: the banner pages and one row of series per category.
 */
public class FragmentRecommendBean {
    private List<BannerBean> banner;
    private List<VideoTabBean> video_tab;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<VideoTabBean> getVideo_tab() {
        return video_tab;
    }

    /**
     * One banner. BannerAdapter shows pic and passes sid, a String, as the "sid" extra.
     */
    public static class BannerBean {
        private String sid;
        private String pic;

        public String getSid() {
            return sid;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * One category row: its heading and the series shown under it.
     */
    public static class VideoTabBean {
        private String title;
        private List<RecommendBean> recommend;

        public String getTitle() {
            return title;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }
    }

    /**
     * One series in a row. Unlike BannerBean and ClassifyChildBean, sid and cost here are ints.
     */
    public static class RecommendBean {
        private int sid;
        private String title;
        private String sec_title;
        private String pic;
        private int cost;

        public int getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getSec_title() {
            return sec_title;
        }

        public String getPic() {
            return pic;
        }

        public int getCost() {
            return cost;
        }
    }
}
