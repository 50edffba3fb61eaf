/*
 * Opens the SQLite database video-db through greenDAO and publishes its three DAOs as static
 * fields for use across the app. initDataBase must run after MyApplication.mContext is set and
 * before any DAO field is read, because the fields stay null until then.
 */
package com.telrono.phone.tgly.activity.video.dao;

import com.telrono.phone.tgly.application.MyApplication;
import com.telrono.phone.tgly.greendao.gen.DaoMaster;
import com.telrono.phone.tgly.greendao.gen.DaoSession;
import com.telrono.phone.tgly.greendao.gen.RecordDaoBeanDao;
import com.telrono.phone.tgly.greendao.gen.UserDaoBeanDao;
import com.telrono.phone.tgly.greendao.gen.VideoTimeDaoBeanDao;

public class GreenDaoHelper {
    public static RecordDaoBeanDao recordDao;
    public static UserDaoBeanDao userDao;
    public static VideoTimeDaoBeanDao videoDao;

    public static void initDataBase() {

        // DevOpenHelper drops and recreates every table when the schema version changes, so stored
        // rows are lost on upgrade.
        DaoMaster.DevOpenHelper devOpenHelper=new DaoMaster.DevOpenHelper(MyApplication.mContext,"video-db",null);
        DaoMaster daoMaster=new DaoMaster(devOpenHelper.getWritableDatabase());
        // All three DAOs share this single session and its identity cache.
        DaoSession session=daoMaster.newSession();

        recordDao = session.getRecordDaoBeanDao();
        userDao = session.getUserDaoBeanDao();
        videoDao = session.getVideoTimeDaoBeanDao();
    }
}
