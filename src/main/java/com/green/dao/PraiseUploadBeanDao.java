/*
 * Persists PraiseUploadBean entities in a six-column SQLite table keyed by likes_id, and adds deep
 * loading that fills each entity's user_data from PRAISE_USER_DATA_BEAN in the same query. The
 * bindValues and readEntity methods cover the table's own columns in Properties order.
 * getSelectDeep builds and caches a SELECT that lists the upload columns and then the user
 * columns, joined on equal _id values. loadDeep, queryDeep and loadDeepAllAndCloseCursor run that
 * SELECT, and loadCurrentDeep splits each row at the upload column count. Deep loading and
 * attachEntity depend on the DaoSession passed to the two-argument constructor; the one-argument
 * constructor leaves it null.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUserDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public class PraiseUploadBeanDao extends AbstractDao<PraiseUploadBean, Long> {

    public static final String TABLENAME = "PRAISE_UPLOAD_BEAN";

    /**
     * Properties of entity PraiseUploadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * likes_id is the primary key stored in _id, so the deep join pairs an upload with the
         * user row whose _id equals its likes_id.
         */
        public final static Property Likes_id = new Property(0, Long.class, "likes_id", true, "_id");
        public final static Property Video_code = new Property(1, String.class, "video_code", false, "VIDEO_CODE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Dateline = new Property(3, String.class, "dateline", false, "DATELINE");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property BelongDomain = new Property(5, String.class, "belongDomain", false, "BELONG_DOMAIN");
    }

    /**
     * Set only by the two-argument constructor; it is used to reach PraiseUserDataBeanDao and is
     * handed to every attached entity.
     */
    public DaoSession daoSession;


    public PraiseUploadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PraiseUploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here, in Properties, and in the bind and read methods has to agree,
        // because values are matched by position.
        db.execSQL("CREATE TABLE " + constraint + "\"PRAISE_UPLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: likes_id
                "\"VIDEO_CODE\" TEXT," + // 1: video_code
                "\"CONTENT\" TEXT," + // 2: content
                "\"DATELINE\" TEXT," + // 3: dateline
                "\"STATUS\" TEXT," + // 4: status
                "\"BELONG_DOMAIN\" TEXT);"); // 5: belongDomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRAISE_UPLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PraiseUploadBean entity) {
        // Clears bindings left from the previous use of this statement, so a null field, which
        // skips its bind, is written as SQL NULL rather than an earlier value.
        stmt.clearBindings();
 
        Long likes_id = entity.getLikes_id();
        if (likes_id != null) {
            stmt.bindLong(1, likes_id);
        }
 
        String video_code = entity.getVideo_code();
        if (video_code != null) {
            stmt.bindString(2, video_code);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(4, dateline);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(6, belongDomain);
        }
    }

    /**
     * Duplicate of the SQLiteStatement overload for greenDAO's DatabaseStatement; keep both in
     * step when columns change.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PraiseUploadBean entity) {
        stmt.clearBindings();
 
        Long likes_id = entity.getLikes_id();
        if (likes_id != null) {
            stmt.bindLong(1, likes_id);
        }
 
        String video_code = entity.getVideo_code();
        if (video_code != null) {
            stmt.bindString(2, video_code);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(4, dateline);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(6, belongDomain);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PraiseUploadBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+5; with offset 0 these are the first six columns of a
        // deep-select row, and each NULL column becomes a null field.
        PraiseUploadBean entity = new PraiseUploadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // likes_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // video_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateline
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // belongDomain
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PraiseUploadBean entity, int offset) {
        entity.setLikes_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateline(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBelongDomain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PraiseUploadBean entity, long rowId) {
        // SQLite assigns the rowid to an INTEGER PRIMARY KEY left unbound, so writing it back
        // makes a freshly inserted upload carry its new likes_id.
        entity.setLikes_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PraiseUploadBean entity) {
        if(entity != null) {
            return entity.getLikes_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PraiseUploadBean entity) {
        // Unlike getKey, this dereferences the entity and so needs a non-null argument.
        return entity.getLikes_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void attachEntity(PraiseUploadBean entity) {
        // After the base registration, the entity receives this DAO's session, which is null if
        // the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    

    /**
     * SQL prefix built lazily and cached by getSelectDeep; it stays null until the first deep
     * query.
     */
    public String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Lists the upload columns under alias T and then the user columns under T0, so each
            // result row holds six upload columns followed by the user columns. The LEFT JOIN
            // keeps uploads with no matching user row, and their T0 columns come back NULL.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPraiseUserDataBeanDao().getAllColumns());
            builder.append(" FROM PRAISE_UPLOAD_BEAN T");
            builder.append(" LEFT JOIN PRAISE_USER_DATA_BEAN T0 ON T.\"_id\"=T0.\"_id\"");
            // The trailing space lets callers append WHERE or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public PraiseUploadBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the upload from the row's leading columns; lock tells loadCurrent whether to take
        // the identity-scope lock itself.
        PraiseUploadBean entity = loadCurrent(cursor, 0, lock);
        // The user columns start right after the upload columns, so with six upload columns the
        // user entity is read from offset 6.
        int offset = getAllColumns().length;

        PraiseUserDataBean user_data = loadCurrentOther(daoSession.getPraiseUserDataBeanDao(), cursor, offset);
        entity.setUser_data(user_data);

        return entity;    
    }

    public PraiseUploadBean loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T-qualified key column followed by =?, so the key is passed as a bound
        // argument rather than written into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; a second row would mean the key matched more than once, so the
            // method throws instead of picking one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because a single load has not taken the identity-scope lock
            // beforehand.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally, so the cursor is released on the null return and when the
            // exception is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PraiseUploadBean objects. */
    public List<PraiseUploadBean> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PraiseUploadBean> list = new ArrayList<PraiseUploadBean>(count);
        
        if (cursor.moveToFirst()) {
            // For a non-empty cursor, the identity scope is locked once for the whole batch and
            // sized for count entries; each row then loads with lock false so it does not lock
            // again.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Takes ownership of the cursor and closes it even when loading fails.
     */
    public List<PraiseUploadBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PraiseUploadBean> queryDeep(String where, String... selectionArg) {
        // where is appended right after the cached prefix's trailing space, so it must carry its
        // own keyword, e.g. "WHERE T.STATUS=?" with the status passed as selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
