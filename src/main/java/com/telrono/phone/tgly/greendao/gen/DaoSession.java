// Stand-in for the code greenDAO 3.2.2's generator writes for the @Entity classes in
// activity/video/dao (written by hand in the generator's form; the generator is not run in this build).
package com.telrono.phone.tgly.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;
import com.telrono.phone.tgly.activity.video.dao.UserDaoBean;
import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is cloned from DaoMaster's shared map, so this session gets its own identity
     * scope.
     */
    private final DaoConfig recordDaoBeanDaoConfig;
    private final DaoConfig userDaoBeanDaoConfig;
    private final DaoConfig videoTimeDaoBeanDaoConfig;

    private final RecordDaoBeanDao recordDaoBeanDao;
    private final UserDaoBeanDao userDaoBeanDao;
    private final VideoTimeDaoBeanDao videoTimeDaoBeanDao;

    /**
     * daoConfigMap must hold an entry for all three DAO classes; a missing one throws
     * NullPointerException at clone().
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        recordDaoBeanDaoConfig = daoConfigMap.get(RecordDaoBeanDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice returns the same object; with
        // None, every load builds a new one.
        recordDaoBeanDaoConfig.initIdentityScope(type);

        userDaoBeanDaoConfig = daoConfigMap.get(UserDaoBeanDao.class).clone();
        userDaoBeanDaoConfig.initIdentityScope(type);

        videoTimeDaoBeanDaoConfig = daoConfigMap.get(VideoTimeDaoBeanDao.class).clone();
        videoTimeDaoBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs because each takes its config and this session.
        recordDaoBeanDao = new RecordDaoBeanDao(recordDaoBeanDaoConfig, this);
        userDaoBeanDao = new UserDaoBeanDao(userDaoBeanDaoConfig, this);
        videoTimeDaoBeanDao = new VideoTimeDaoBeanDao(videoTimeDaoBeanDaoConfig, this);

        // Lets the session's generic insert, load and delete methods find the DAO for an entity's
        // class.
        registerDao(RecordDaoBean.class, recordDaoBeanDao);
        registerDao(UserDaoBean.class, userDaoBeanDao);
        registerDao(VideoTimeDaoBean.class, videoTimeDaoBeanDao);
    }

    /**
     * Empties the three identity scopes, so later loads read rows from the database instead of
     * returning cached objects.
     */
    public void clear() {
        recordDaoBeanDaoConfig.clearIdentityScope();
        userDaoBeanDaoConfig.clearIdentityScope();
        videoTimeDaoBeanDaoConfig.clearIdentityScope();
    }

    public RecordDaoBeanDao getRecordDaoBeanDao() {
        return recordDaoBeanDao;
    }

    public UserDaoBeanDao getUserDaoBeanDao() {
        return userDaoBeanDao;
    }

    public VideoTimeDaoBeanDao getVideoTimeDaoBeanDao() {
        return videoTimeDaoBeanDao;
    }

}
