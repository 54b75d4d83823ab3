/*
 * Maps UserExtrasBean objects to rows of the USER_EXTRAS_BEAN SQLite table for greenDAO. It
 * creates and drops the table, binds an entity's fields into statement parameters for writes, and
 * rebuilds entities from cursor rows on reads. Column order is fixed by the Properties ordinals 0
 * to 5. That order must stay in step across createTable, both bindValues methods (parameters 1 to
 * 6) and the readEntity offsets (offset+0 to offset+5). The key lives in _id and is copied back
 * into the entity after an insert by updateKeyAfterInsert.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserExtrasBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "USER_EXTRAS_BEAN".
*/
public class UserExtrasBeanDao extends AbstractDao<UserExtrasBean, Long> {

    public static final String TABLENAME = "USER_EXTRAS_BEAN";

    /**
     * Properties of entity UserExtrasBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks id as the primary key, stored in "_id". Every ordinal
         * here is also the cursor position, relative to offset, that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * comment_id is a primitive int and maps to a NOT NULL column, so it is bound and read
         * without any null check.
         */
        public final static Property Comment_id = new Property(1, int.class, "comment_id", false, "COMMENT_ID");
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property Tid = new Property(3, String.class, "tid", false, "TID");
        public final static Property Gid = new Property(4, String.class, "gid", false, "GID");
        public final static Property Rid = new Property(5, String.class, "rid", false, "RID");
    }


    public UserExtrasBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserExtrasBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_EXTRAS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMMENT_ID\" INTEGER NOT NULL ," + // 1: comment_id
                "\"PID\" TEXT," + // 2: pid
                "\"TID\" TEXT," + // 3: tid
                "\"GID\" TEXT," + // 4: gid
                "\"RID\" TEXT);"); // 5: rid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_EXTRAS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserExtrasBean entity) {
        // The statement can be reused across entities, so clearing comes first. Without it, a null
        // field would keep the previous entity's value instead of being left as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the INTEGER PRIMARY KEY itself
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // Bound unconditionally; a comment_id of 0 is stored as 0, never as NULL.
        stmt.bindLong(2, entity.getComment_id());
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(5, gid);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(6, rid);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserExtrasBean entity) {
        // Same mapping as the DatabaseStatement overload, written against the platform
        // SQLiteStatement. A column change must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getComment_id());
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(5, gid);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(6, rid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read when this table's columns do not start at cursor index 0.
        // For example, with offset 3 the key comes from index 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserExtrasBean readEntity(Cursor cursor, int offset) {
        // Each nullable TEXT column that is NULL becomes a null field. comment_id is read straight
        // with getInt because its column cannot hold NULL.
        UserExtrasBean entity = new UserExtrasBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // comment_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // rid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserExtrasBean entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructing overload, instead of allocating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment_id(cursor.getInt(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserExtrasBean entity, long rowId) {
        // rowId is the rowid returned by the insert. Because _id is INTEGER PRIMARY KEY, that
        // rowid is the stored key, so setting it keeps the entity matched to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserExtrasBean entity) {
        // Returns null both for a null entity and for an entity whose id has not been assigned
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserExtrasBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity in place.
        return true;
    }
    
}
