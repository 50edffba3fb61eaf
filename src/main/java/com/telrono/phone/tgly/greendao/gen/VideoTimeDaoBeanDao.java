// Stand-in for the code greenDAO 3.2.2's generator writes for the @Entity classes in
// activity/video/dao (written by hand in the generator's form; the generator is not run in this build).
package com.telrono.phone.tgly.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telrono.phone.tgly.activity.video.dao.VideoTimeDaoBean;

/**
 * DAO for table "VIDEO_TIME_DAO_BEAN".
 */
public class VideoTimeDaoBeanDao extends AbstractDao<VideoTimeDaoBean, Long> {

    /**
     * Table name; createTable and dropTable also write it out in their SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "VIDEO_TIME_DAO_BEAN";

    /**
     * Properties of entity VideoTimeDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets in
         * readEntity. Id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int properties map to NOT NULL columns, so bindValues always binds them.
         */
        public final static Property VideoTime = new Property(1, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Receive = new Property(3, int.class, "receive", false, "RECEIVE");
    }


    public VideoTimeDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoTimeDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table is
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_TIME_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 1: videoTime
                "\"DATE\" TEXT," + // 2: date
                "\"RECEIVE\" INTEGER NOT NULL );"); // 3: receive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_TIME_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoTimeDaoBean entity) {
        // Clearing matters because the statement is reused. A null id or date is then left
        // unbound, which stores NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id bound, SQLite gives the INTEGER PRIMARY KEY a new rowid on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoTime());

        String date = entity.getDate();
        if (date != null) {
            // Index 3 is DATE, the only value column that may be NULL.
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getReceive());
    }

    /**
     * Binds exactly like the DatabaseStatement version; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoTimeDaoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoTime());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getReceive());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoTimeDaoBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order id, videoTime, date, receive. Only the nullable
        // columns are checked with isNull.
        VideoTimeDaoBean entity = new VideoTimeDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // videoTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getInt(offset + 3) // receive
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoTimeDaoBean entity, int offset) {
        // Refills an existing entity in place from the same columns the constructor form reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoTime(cursor.getInt(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceive(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoTimeDaoBean entity, long rowId) {
        // The new rowid becomes the entity's id, so later update or load calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoTimeDaoBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoTimeDaoBean entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
