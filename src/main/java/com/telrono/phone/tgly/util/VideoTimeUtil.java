package com.telrono.phone.tgly.util;

import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;

/**
 * Counts today's seconds of playing for the half-hour video task, one VideoTimeDaoBean a day (its
 * id is the day, yyyyMMdd), so a new day starts a new count. receive 1 means today's reward is
 * still to be taken; 0 means it was taken, and the count stops.
 */
public class VideoTimeUtil {
    /**
     * The id of today's VideoTimeDaoBean.
     */
    public static long id = today();

    /**
     * Called once a second while a video plays.
     */
    public void recordOnlineTime() {
        id = today();
        VideoTimeDaoBean bean = GreenDaoHelper.videoDao.load(id);
        if (bean == null) {
            GreenDaoHelper.videoDao.insert(new VideoTimeDaoBean(id, 1, Config.systemDate("yyyy-MM-dd"), 1));
        } else if (bean.getReceive() == 1) {
            bean.setVideoTime(bean.getVideoTime() + 1);
            GreenDaoHelper.videoDao.update(bean);
        }
    }

    private static long today() {
        return Long.parseLong(Config.systemDate("yyyyMMdd"));
    }
}
