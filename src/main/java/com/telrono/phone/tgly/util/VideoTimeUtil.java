package com.telrono.phone.tgly.util;

import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;

/**
 * Counts today's seconds of playing for the half-hour video task. receive 1 means today's reward
 * is still to be taken; 0 means it was taken, and the count stops until the next day.
 */
public class VideoTimeUtil {
    /**
     * The id of the one VideoTimeDaoBean row.
     */
    public static final long id = 1L;

    /**
     * Called once a second while a video plays.
     */
    public void recordOnlineTime() {
        String today = Config.systemDate("yyyy-MM-dd");
        VideoTimeDaoBean bean = GreenDaoHelper.videoDao.load(id);
        if (bean == null) {
            GreenDaoHelper.videoDao.insert(new VideoTimeDaoBean(id, 1, today, 1));
        } else if (!today.equals(bean.getDate())) {
            GreenDaoHelper.videoDao.update(new VideoTimeDaoBean(id, 1, today, 1));
        } else if (bean.getReceive() == 1) {
            bean.setVideoTime(bean.getVideoTime() + 1);
            GreenDaoHelper.videoDao.update(bean);
        }
    }
}
