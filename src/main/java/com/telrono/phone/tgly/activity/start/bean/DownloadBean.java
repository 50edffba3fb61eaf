package com.telrono.phone.tgly.activity.start.bean;

/**
 * Answer of checkVersion: the newest version code, its notes and the APK's address.
 */
public class DownloadBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int ver;
        private String per;
        private String path;

        public int getVer() {
            return ver;
        }

        public String getPer() {
            return per;
        }

        public String getPath() {
            return path;
        }
    }
}
