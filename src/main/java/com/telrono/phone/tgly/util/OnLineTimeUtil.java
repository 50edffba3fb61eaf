package com.telrono.phone.tgly.util;

import android.content.Context;

import com.telrono.phone.tgly.activity.video.dao.GreenDaoHelper;
import com.telrono.phone.tgly.activity.video.dao.UserDaoBean;
import com.telrono.phone.tgly.greendao.gen.UserDaoBeanDao;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Counts today's seconds online of the logged-in user into the user's UserDaoBean while the main
 * screen lives. receive 1 means today's reward is still to be taken; 0 means it was taken, and the
 * count stops until the next day.
 */
public class OnLineTimeUtil {
    private Subscription interval;

    public OnLineTimeUtil(Context context) {
        interval = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        recordSecond();
                    }
                });
    }

    private void recordSecond() {
        if (!Config.ISLOGIN) {
            return;
        }
        String today = Config.systemDate("yyyy-MM-dd");
        UserDaoBean bean = GreenDaoHelper.userDao.queryBuilder()
                .where(UserDaoBeanDao.Properties.Uid.eq(Config.uid)).build().unique();
        if (bean == null) {
            GreenDaoHelper.userDao.insert(new UserDaoBean(null, Config.uid, Config.name, 1, today, 1));
        } else if (!today.equals(bean.getDate())) {
            GreenDaoHelper.userDao.update(new UserDaoBean(bean.getId(), Config.uid, Config.name, 1, today, 1));
        } else if (bean.getReceive() == 1) {
            bean.setOnlineTime(bean.getOnlineTime() + 1);
            GreenDaoHelper.userDao.update(bean);
        }
    }

    public void destoryRecord() {
        if (interval != null) {
            interval.unsubscribe();
        }
    }
}
