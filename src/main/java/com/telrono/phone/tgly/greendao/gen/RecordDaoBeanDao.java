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

import com.telrono.phone.tgly.activity.video.dao.RecordDaoBean;

/**
 * DAO for table "RECORD_DAO_BEAN".
 */
public class RecordDaoBeanDao extends AbstractDao<RecordDaoBean, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RECORD_DAO_BEAN";

    /**
     * Properties of entity RecordDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in readEntity's cursor reads, and
         * the bind index is that position plus one. Id is the primary key and is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ToTime = new Property(2, int.class, "toTime", false, "TO_TIME");
        public final static Property Vid = new Property(3, int.class, "vid", false, "VID");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Sid = new Property(5, String.class, "sid", false, "SID");
        public final static Property Cost = new Property(6, String.class, "cost", false, "COST");
    }


    public RecordDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public RecordDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating the table when it is already there is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TO_TIME and VID are NOT NULL because they map to int fields. The other columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TO_TIME\" INTEGER NOT NULL ," + // 2: toTime
                "\"VID\" INTEGER NOT NULL ," + // 3: vid
                "\"PIC\" TEXT," + // 4: pic
                "\"SID\" TEXT," + // 5: sid
                "\"COST\" TEXT);"); // 6: cost
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_DAO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * SQL parameters are 1-based, so column n of Properties binds at n+1. clearBindings comes
     * first so that a null field leaves NULL, not the previous entity's value, when the statement
     * is reused.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordDaoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // The int fields are bound unconditionally; they can never be null.
        stmt.bindLong(3, entity.getToTime());
        stmt.bindLong(4, entity.getVid());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(6, sid);
        }

        String cost = entity.getCost();
        if (cost != null) {
            stmt.bindString(7, cost);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement. It must stay identical to the overload above, or the
     * two insert paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordDaoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getToTime());
        stmt.bindLong(4, entity.getVid());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(6, sid);
        }

        String cost = entity.getCost();
        if (cost != null) {
            stmt.bindString(7, cost);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row start partway into a cursor; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordDaoBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the entity constructor's order. With offset 3, id comes from column
        // 3 and cost from column 9.
        RecordDaoBean entity = new RecordDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // toTime
            cursor.getInt(offset + 3), // vid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // cost
        );
        return entity;
    }

    /**
     * Refills an existing entity from the same columns instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, RecordDaoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToTime(cursor.getInt(offset + 2));
        entity.setVid(cursor.getInt(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCost(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /**
     * Writes the new row id back, so an entity inserted with a null id afterwards carries, say, id
     * 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(RecordDaoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordDaoBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordDaoBean entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changes to rows that already exist.
        return true;
    }

}
