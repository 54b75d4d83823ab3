/*
 * Persists UserMessageBean objects in the USER_MESSAGE_BEAN table through greenDAO. It also adds
 * "deep" loading, which joins each message row with the USER_MSG_INFO_BEAN row sharing the same
 * _id. Plain writes and reads use bindValues and readEntity over columns 0 to 7. Deep reads build
 * one cached SELECT in getSelectDeep and append a WHERE clause to it. loadCurrentDeep then splits
 * each joined row at the message column count and fills msg_info from the remaining columns. The
 * DaoSession given to the two-argument constructor is shared state: attachEntity passes it to each
 * entity, and the deep methods use it to reach the info DAO's columns and loader.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "USER_MESSAGE_BEAN".
*/
public class UserMessageBeanDao extends AbstractDao<UserMessageBean, Long> {

    public static final String TABLENAME = "USER_MESSAGE_BEAN";

    /**
     * Properties of entity UserMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * msg_id is the primary key, stored in "_id". Each ordinal equals the readEntity offset
         * and is one less than the bind parameter index.
         */
        public final static Property Msg_id = new Property(0, Long.class, "msg_id", true, "_id");
        public final static Property Msg_type = new Property(1, String.class, "msg_type", false, "MSG_TYPE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property Pull_status = new Property(3, String.class, "pull_status", false, "PULL_STATUS");
        public final static Property Dateline = new Property(4, String.class, "dateline", false, "DATELINE");
        public final static Property Push_status = new Property(5, String.class, "push_status", false, "PUSH_STATUS");
        public final static Property Jump_link = new Property(6, String.class, "jump_link", false, "JUMP_LINK");
        /**
         * The property name is belongDomain but the column is BELONG_DOMAIN, so raw SQL in
         * queryDeep must use the column name.
         */
        public final static Property BelongDomain = new Property(7, String.class, "belongDomain", false, "BELONG_DOMAIN");
    }

    /**
     * Assigned only by the two-argument constructor. attachEntity, getSelectDeep, loadCurrentDeep
     * and therefore every deep query read it.
     */
    public DaoSession daoSession;


    public UserMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: msg_id
                "\"MSG_TYPE\" TEXT," + // 1: msg_type
                "\"STATUS\" TEXT," + // 2: status
                "\"PULL_STATUS\" TEXT," + // 3: pull_status
                "\"DATELINE\" TEXT," + // 4: dateline
                "\"PUSH_STATUS\" TEXT," + // 5: push_status
                "\"JUMP_LINK\" TEXT," + // 6: jump_link
                "\"BELONG_DOMAIN\" TEXT);"); // 7: belongDomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserMessageBean entity) {
        // Clearing first makes null fields bind as NULL rather than keeping values from the entity
        // bound before.
        stmt.clearBindings();
 
        Long msg_id = entity.getMsg_id();
        // A null msg_id leaves parameter 1 unbound, so SQLite picks the rowid on insert and
        // updateKeyAfterInsert copies it back.
        if (msg_id != null) {
            stmt.bindLong(1, msg_id.longValue());
        }
 
        String msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindString(2, msg_type);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String pull_status = entity.getPull_status();
        if (pull_status != null) {
            stmt.bindString(4, pull_status);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(5, dateline);
        }
 
        String push_status = entity.getPush_status();
        if (push_status != null) {
            stmt.bindString(6, push_status);
        }
 
        String jump_link = entity.getJump_link();
        if (jump_link != null) {
            stmt.bindString(7, jump_link);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(8, belongDomain);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserMessageBean entity) {
        // Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement. A
        // column change must be made in both overloads.
        stmt.clearBindings();
 
        Long msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindLong(1, msg_id);
        }
 
        String msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindString(2, msg_type);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String pull_status = entity.getPull_status();
        if (pull_status != null) {
            stmt.bindString(4, pull_status);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(5, dateline);
        }
 
        String push_status = entity.getPush_status();
        if (push_status != null) {
            stmt.bindString(6, push_status);
        }
 
        String jump_link = entity.getJump_link();
        if (jump_link != null) {
            stmt.bindString(7, jump_link);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(8, belongDomain);
        }
    }

    @Override
    public final void attachEntity(UserMessageBean entity) {
        // After the base handling, the entity receives the same session this DAO holds, so it
        // shares the DAO's session state.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserMessageBean readEntity(Cursor cursor, int offset) {
        // All eight columns are nullable, so every field, the key included, goes through an isNull
        // check.
        UserMessageBean entity = new UserMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msg_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pull_status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dateline
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // push_status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jump_link
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // belongDomain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserMessageBean entity, int offset) {
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPull_status(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateline(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPush_status(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJump_link(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBelongDomain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserMessageBean entity, long rowId) {
        // The insert's rowid is the _id value, so the entity's msg_id now matches its row.
        entity.setMsg_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserMessageBean entity) {
        // Returns null for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMessageBean entity) {
        return entity.getMsg_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Cached SQL for deep reads. It stays null until getSelectDeep first runs, and is then reused
     * on every later call.
     */
    public String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Message columns come first under alias T, followed by the info DAO's columns under
            // T0. A joined row therefore starts with the 8 message columns, the layout
            // loadCurrentDeep relies on.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserMsgInfoBeanDao().getAllColumns());
            builder.append(" FROM USER_MESSAGE_BEAN T");
            // The LEFT JOIN keeps messages that have no matching info row; in that case the T0
            // columns come back as NULL.
            builder.append(" LEFT JOIN USER_MSG_INFO_BEAN T0 ON T.\"_id\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." straight after it, as loadDeep
            // and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public UserMessageBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // Message columns start at index 0, and lock is passed through unchanged to loadCurrent.
        UserMessageBean entity = loadCurrent(cursor, 0, lock);
        // With 8 message columns, offset is 8, so the info entity is read starting at cursor index
        // 8.
        int offset = getAllColumns().length;

        entity.setMsg_info(loadCurrentOther(daoSession.getUserMsgInfoBeanDao(), cursor, offset));

        return entity;    
    }

    public UserMessageBean loadDeep(Long key) {
        // Deep load by key needs exactly one primary-key column, since the key is bound as a
        // single argument.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key is passed as a placeholder argument rather than written
        // into the SQL text.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the Long key is passed as its decimal text; for
        // example, 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row yields null. If the first row is not also the last, for example when two rows
            // come back, it throws and reports the total count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locks per entity here, because no batch lock is held for this single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally covers every path: the null return, the exception and the normal
            // return.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UserMessageBean objects. */
    public List<UserMessageBean> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count so adding rows never forces it to grow.
        int count = cursor.getCount();
        List<UserMessageBean> list = new ArrayList<UserMessageBean>(count);
        
        // For an empty cursor moveToFirst is false, so an empty list is returned and the identity
        // scope is never touched.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and given room for all rows up
            // front. Each row is then loaded with lock false because the lock is already held.
            if (identityScope != null) {
                identityScope.lock();
                // reserve room for all rows
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally means an exception partway through the rows does not leave
                // the identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * loadAllDeepFromCursor leaves the cursor open, so this wrapper closes it even when reading
     * throws.
     */
    public List<UserMessageBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserMessageBean> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space, so it must carry its own keyword, e.g.
        // "WHERE T.STATUS = ?" with one argument. Columns should be qualified with T or T0, since
        // both joined tables have an _id column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
