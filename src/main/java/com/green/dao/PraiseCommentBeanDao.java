/*
 * Maps PraiseCommentBean objects to rows of the PRAISE_COMMENT_BEAN SQLite table on top of
 * greenDAO's AbstractDao. Writing goes through bindValues, which copies entity fields into
 * numbered statement parameters, and reading goes through readKey and readEntity, which pull the
 * same fields back from cursor columns in one shared column order. The deep-loading methods at the
 * end join each row to PRAISE_USER_DATA_BEAN on the same _id and fill the entity's user data from
 * the joined columns. They need the DaoSession given to the two-argument constructor, which is
 * kept in daoSession.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "PRAISE_COMMENT_BEAN".
*/
public class PraiseCommentBeanDao extends AbstractDao<PraiseCommentBean, Long> {

    /**
     * The same name is also written out by hand in createTable, dropTable and the FROM clause of
     * getSelectDeep, so renaming the table means changing every one of them.
     */
    public static final String TABLENAME = "PRAISE_COMMENT_BEAN";

    /**
     * Properties of entity PraiseCommentBean.
    */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position: ordinal 0 is cursor column offset+0 and
         * statement parameter 1, up to BelongDomain at offset+8 and parameter 9. Likes_id is the
         * only primary-key property and is stored in the "_id" column.
         */
        public final static Property Likes_id = new Property(0, Long.class, "likes_id", true, "_id");
        public final static Property Model_alias = new Property(1, String.class, "model_alias", false, "MODEL_ALIAS");
        public final static Property Model_id = new Property(2, String.class, "model_id", false, "MODEL_ID");
        public final static Property Model_type = new Property(3, String.class, "model_type", false, "MODEL_TYPE");
        public final static Property Comment_id = new Property(4, Long.class, "comment_id", false, "COMMENT_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Dateline = new Property(6, String.class, "dateline", false, "DATELINE");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property BelongDomain = new Property(8, String.class, "belongDomain", false, "BELONG_DOMAIN");
    }

    /**
     * Only the two-argument constructor sets this field. attachEntity, getSelectDeep and
     * loadCurrentDeep all read it, and with the one-argument constructor it stays null.
     */
    public DaoSession daoSession;

    public PraiseCommentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PraiseCommentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bindValues parameter
        // numbers and the readEntity offsets. Because "_id" is an INTEGER PRIMARY KEY, SQLite
        // assigns it when no value is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PRAISE_COMMENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: likes_id
                "\"MODEL_ALIAS\" TEXT," + // 1: model_alias
                "\"MODEL_ID\" TEXT," + // 2: model_id
                "\"MODEL_TYPE\" TEXT," + // 3: model_type
                "\"COMMENT_ID\" INTEGER," + // 4: comment_id
                "\"CONTENT\" TEXT," + // 5: content
                "\"DATELINE\" TEXT," + // 6: dateline
                "\"STATUS\" TEXT," + // 7: status
                "\"BELONG_DOMAIN\" TEXT);"); // 8: belongDomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRAISE_COMMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PraiseCommentBean entity) {
        // Statements are reused, and a null field skips its bind. Clearing first makes each
        // skipped parameter NULL rather than leaving the previous entity's value in place.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 unbound, so on insert SQLite picks the id and
        // updateKeyAfterInsert copies it back into the entity.
        Long likes_id = entity.getLikes_id();
        if (likes_id != null) {
            stmt.bindLong(1, likes_id.longValue());
        }
 
        String model_alias = entity.getModel_alias();
        if (model_alias != null) {
            stmt.bindString(2, model_alias);
        }
 
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(3, model_id);
        }
 
        String model_type = entity.getModel_type();
        if (model_type != null) {
            stmt.bindString(4, model_type);
        }
 
        Long comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindLong(5, comment_id.longValue());
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(7, dateline);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(9, belongDomain);
        }
    }

    /**
     * This overload does the same mapping for the platform SQLiteStatement, and its parameter
     * numbers must stay in step with the DatabaseStatement overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PraiseCommentBean entity) {
        stmt.clearBindings();
 
        Long likes_id = entity.getLikes_id();
        if (likes_id != null) {
            stmt.bindLong(1, likes_id);
        }
 
        String model_alias = entity.getModel_alias();
        if (model_alias != null) {
            stmt.bindString(2, model_alias);
        }
 
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(3, model_id);
        }
 
        String model_type = entity.getModel_type();
        if (model_type != null) {
            stmt.bindString(4, model_type);
        }
 
        Long comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindLong(5, comment_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(7, dateline);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(9, belongDomain);
        }
    }

    @Override
    public final void attachEntity(PraiseCommentBean entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, this hands it the session so it can reach
        // related DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and offset is where those columns start
        // in the cursor: 0 for a plain select, or later in a joined one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PraiseCommentBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which must match the column order. A NULL column
        // yields null, not a number or a string.
        PraiseCommentBean entity = new PraiseCommentBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // likes_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model_alias
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model_type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // comment_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateline
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // belongDomain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PraiseCommentBean entity, int offset) {
        // Overwrites every field of an existing instance, the key included, using the same column
        // positions as the constructor form above.
        entity.setLikes_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel_alias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComment_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateline(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBelongDomain(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PraiseCommentBean entity, long rowId) {
        // Receives SQLite's row id after an insert. For example, inserting with a null likes_id
        // that SQLite numbers 7 leaves the entity with likes_id 7, and 7 is returned as its key.
        entity.setLikes_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PraiseCommentBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLikes_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PraiseCommentBean entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getLikes_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Holds the joined select text, built once on first use by getSelectDeep and reused after
     * that.
     */
    public String selectDeep;
    
    public String getSelectDeep() {
        if (selectDeep == null) {
            // The joined PRAISE_USER_DATA_BEAN row is the one whose _id equals this row's _id. The
            // left join keeps comments that have no such row, and their user columns come back
            // NULL. The trailing space lets callers append "WHERE ..." directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPraiseUserDataBeanDao().getAllColumns());
            builder.append(" FROM PRAISE_COMMENT_BEAN T");
            builder.append(" LEFT JOIN PRAISE_USER_DATA_BEAN T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public PraiseCommentBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns come first in the deep select, so the joined columns start at their
        // count. With 9 columns here, user data is read from cursor index 9 onward.
        PraiseCommentBean entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setUser_data(loadCurrentOther(daoSession.getPraiseUserDataBeanDao(), cursor, offset));

        return entity;    
    }

    public PraiseCommentBean loadDeep(Long key) {
        // Requires a single primary-key column. A null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the Long key is passed as text for the single
        // placeholder that appendColumnsEqValue adds.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws IllegalStateException with the row
            // count. The finally block closes the cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single load is not inside a batch that already holds
            // the identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available elements from the given cursor deeply. */
    public List<PraiseCommentBean> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<PraiseCommentBean> list = new ArrayList<PraiseCommentBean>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and reserves room for count
            // entries, which is why each row is loaded with lock set to false. The finally block
            // unlocks it even if a row fails to load.
            IdentityScope<Long, PraiseCommentBean> identityScope = this.identityScope;
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether reading succeeds or throws, so callers must not use it afterwards.
     */
    public List<PraiseCommentBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PraiseCommentBean> queryDeep(String where, String... selectionArg) {
        // where is appended right after the select's trailing space, so it must carry its own
        // WHERE keyword, or be empty to return all rows. For example, "WHERE T.STATUS=?" needs one
        // argument; T is this table and T0 is the user-data table.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
