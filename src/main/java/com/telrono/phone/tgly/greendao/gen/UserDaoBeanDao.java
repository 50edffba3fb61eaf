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

import com.telrono.phone.tgly.activity.video.dao.UserDaoBean;

/**
 * DAO for table "USER_DAO_BEAN".
 */
public class UserDaoBeanDao extends AbstractDao<UserDaoBean, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_DAO_BEAN";

    /**
     * Properties of entity UserDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's cursor position, Java type, field name, whether it is
         * the key, and the column name. Only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property OnlineTime = new Property(3, int.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Receive = new Property(5, int.class, "receive", false, "RECEIVE");
    }


    public UserDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag lets the caller re-run table creation without error when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID, ONLINE_TIME and RECEIVE are NOT NULL because their fields are int. NAME and DATE
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"ONLINE_TIME\" INTEGER NOT NULL ," + // 3: onlineTime
                "\"DATE\" TEXT," + // 4: date
                "\"RECEIVE\" INTEGER NOT NULL );"); // 5: receive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drop fails if the table is absent unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDaoBean entity) {
        // Clearing first keeps a reused statement from binding the previous user's name or date
        // when this entity's value is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes run one above the Property positions: UID is position 1, so it binds
        // at 2.
        stmt.bindLong(2, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getOnlineTime());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getReceive());
    }

    /**
     * Same binding for a raw SQLiteStatement. Change both overloads together so every insert path
     * writes the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDaoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getOnlineTime());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getReceive());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserDaoBean readEntity(Cursor cursor, int offset) {
        // Columns are read in the constructor's parameter order. The int columns skip the NULL
        // check because the table forbids NULL there.
        UserDaoBean entity = new UserDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // onlineTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.getInt(offset + 5) // receive
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDaoBean entity, int offset) {
        // Overwrites every field of the given entity from the cursor row starting at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOnlineTime(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceive(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserDaoBean entity, long rowId) {
        // The inserted row's id goes into the entity, so a later update or delete can find the row
        // by it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserDaoBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDaoBean entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on rows already stored.
        return true;
    }

}
