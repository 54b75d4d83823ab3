/*
 * Maps PraiseLightBean objects to the six-column PRAISE_LIGHT_BEAN SQLite table through greenDAO's
 * AbstractDao. bindValues writes the fields into statement parameters 1 to 6, and readKey and
 * readEntity read them back from cursor columns offset+0 to offset+5 in the same order. The deep
 * methods left-join PRAISE_USER_DATA_BEAN on matching _id and attach the joined user data to each
 * entity. They rely on the DaoSession stored by the two-argument constructor.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;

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
 * DAO for table "PRAISE_LIGHT_BEAN".
*/
public class PraiseLightBeanDao extends AbstractDao<PraiseLightBean, Long> {

    /**
     * The same name also appears literally in createTable, dropTable and getSelectDeep, so all of
     * them must change together.
     */
    public static final String TABLENAME = "PRAISE_LIGHT_BEAN";

    /**
     * Properties of entity PraiseLightBean.
    */
    public static class Properties {
        /**
         * The ordinal equals the cursor column relative to offset and is one less than the bind
         * parameter number. For example, Hlt_id is column offset+1 and parameter 2. Likes_id alone
         * is the key, stored in "_id".
         */
        public final static Property Likes_id = new Property(0, Long.class, "likes_id", true, "_id");
        public final static Property Hlt_id = new Property(1, String.class, "hlt_id", false, "HLT_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Dateline = new Property(3, String.class, "dateline", false, "DATELINE");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property BelongDomain = new Property(5, String.class, "belongDomain", false, "BELONG_DOMAIN");
    }

    /**
     * Set only by the two-argument constructor. attachEntity, getSelectDeep and loadCurrentDeep
     * read it, and with the one-argument constructor it stays null.
     */
    public DaoSession daoSession;

    public PraiseLightBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PraiseLightBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals, the bind numbers and the read
        // offsets. "_id" as INTEGER PRIMARY KEY lets SQLite assign the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PRAISE_LIGHT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: likes_id
                "\"HLT_ID\" TEXT," + // 1: hlt_id
                "\"CONTENT\" TEXT," + // 2: content
                "\"DATELINE\" TEXT," + // 3: dateline
                "\"STATUS\" TEXT," + // 4: status
                "\"BELONG_DOMAIN\" TEXT);"); // 5: belongDomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRAISE_LIGHT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PraiseLightBean entity) {
        // Clearing first turns every skipped null field into SQL NULL, instead of a value left
        // over from the previous use of the reused statement.
        stmt.clearBindings();
 
        // Leaving a null key unbound lets SQLite number the row on insert, and
        // updateKeyAfterInsert then stores that number in the entity.
        Long likes_id = entity.getLikes_id();
        if (likes_id != null) {
            stmt.bindLong(1, likes_id.longValue());
        }
 
        String hlt_id = entity.getHlt_id();
        if (hlt_id != null) {
            stmt.bindString(2, hlt_id);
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
     * This is the platform SQLiteStatement twin of the overload above, and its parameter numbers
     * must stay identical to it.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PraiseLightBean entity) {
        stmt.clearBindings();
 
        Long likes_id = entity.getLikes_id();
        if (likes_id != null) {
            stmt.bindLong(1, likes_id);
        }
 
        String hlt_id = entity.getHlt_id();
        if (hlt_id != null) {
            stmt.bindString(2, hlt_id);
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
    public final void attachEntity(PraiseLightBean entity) {
        super.attachEntity(entity);
        // Gives the entity the session after base registration, so it can reach related DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PraiseLightBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, and a NULL column becomes null.
        PraiseLightBean entity = new PraiseLightBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // likes_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hlt_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateline
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // belongDomain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PraiseLightBean entity, int offset) {
        // Refreshes every field of an existing instance in place, the key included, from the same
        // positions.
        entity.setLikes_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHlt_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateline(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBelongDomain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PraiseLightBean entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so an entity saved with a null key ends up
        // holding the new id, which is also returned.
        entity.setLikes_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PraiseLightBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getLikes_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PraiseLightBean entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getLikes_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Holds the joined select text, built lazily by getSelectDeep and cached here.
     */
    public String selectDeep;
    
    public String getSelectDeep() {
        if (selectDeep == null) {
            // Selects all six own columns as T, then the user-data columns as T0, keeping rows
            // without a matching _id through the left join. The trailing space lets a WHERE clause
            // follow directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPraiseUserDataBeanDao().getAllColumns());
            builder.append(" FROM PRAISE_LIGHT_BEAN T");
            builder.append(" LEFT JOIN PRAISE_USER_DATA_BEAN T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public PraiseLightBean loadCurrentDeep(Cursor cursor, boolean lock) {
        PraiseLightBean entity = loadCurrent(cursor, 0, lock);
        // The joined columns start right after the six own columns, so user data is read from
        // cursor index 6.
        int offset = getAllColumns().length;

        entity.setUser_data(loadCurrentOther(daoSession.getPraiseUserDataBeanDao(), cursor, offset));

        return entity;    
    }

    public PraiseLightBean loadDeep(Long key) {
        // Requires a single-column key. A null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text because rawQuery only takes string arguments.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No match returns null, and several matches throw IllegalStateException. The cursor
            // is closed in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available elements from the given cursor deeply. */
    public List<PraiseLightBean> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PraiseLightBean> list = new ArrayList<PraiseLightBean>(count);
        
        if (cursor.moveToFirst()) {
            // Holds one identity-scope lock for the whole batch, which is why each row loads with
            // lock set to false. The finally block releases it even on failure. An empty cursor
            // skips this and returns an empty list.
            IdentityScope<Long, PraiseLightBean> identityScope = this.identityScope;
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
     * Closes the cursor once reading finishes, even if reading throws.
     */
    public List<PraiseLightBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PraiseLightBean> queryDeep(String where, String... selectionArg) {
        // where is appended as is, so it needs its own WHERE keyword, for example "WHERE
        // T.HLT_ID=?" with one argument. An empty string returns every row.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
