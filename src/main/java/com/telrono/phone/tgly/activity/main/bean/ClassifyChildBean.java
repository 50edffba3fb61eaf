/*
 * Holds one page of a category's series. Only getters exist.
 */
package com.telrono.phone.tgly.activity.main.bean;

import java.util.List;

/**
 * One page of a category (getAppModuleData).
 */
public class ClassifyChildBean {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * sid and cost are strings here, while FragmentRecommendBean.RecommendBean keeps the same
     * fields as ints, so callers convert when moving between the two.
     */
    public static class ListBean {
        private String sid;
        private String title;
        private String sec_title;
        private String pic;
        private String cost;

        public String getSid() {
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

        public String getCost() {
            return cost;
        }
    }
}
