/*
 * Persists PraiseUserDataBean entities in a seven-column SQLite table keyed by id, and deep-loads
 * each one together with a PraiseTeamDataBean from PRAISE_TEAM_DATA_BEAN in a single query.
 * Nullable fields are bound and read with null checks. is_plus and team_id are primitive ints
 * stored in NOT NULL columns and are always written. getSelectDeep builds and caches the joined
 * SELECT, loadDeep and queryDeep run it, and loadCurrentDeep splits each result row at the user
 * column count to fill team_data. Deep loading and attachEntity need the DaoSession given to the
 * two-argument constructor.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseTeamDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUserDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public class PraiseUserDataBeanDao extends AbstractDao<PraiseUserDataBean, Long> {

    public static final String TABLENAME = "PRAISE_USER_DATA_BEAN";

    /**
     * Properties of entity PraiseUserDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        public final static Property Avatar_url = new Property(3, String.class, "avatar_url", false, "AVATAR_URL");
        /**
         * is_plus and team_id are int, not Long, so they have no null state; the table declares
         * their columns NOT NULL to match.
         */
        public final static Property Is_plus = new Property(4, int.class, "is_plus", false, "IS_PLUS");
        public final static Property Team_id = new Property(5, int.class, "team_id", false, "TEAM_ID");
        public final static Property Certify_status = new Property(6, String.class, "certify_status", false, "CERTIFY_STATUS");
    }

    /**
     * Null unless the two-argument constructor ran; getSelectDeep, loadCurrentDeep and
     * attachEntity read it.
     */
    public DaoSession daoSession;


    public PraiseUserDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PraiseUserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The seven columns are created in the order of the Properties ordinals, and binding and
        // reading follow that order by position.
        db.execSQL("CREATE TABLE " + constraint + "\"PRAISE_USER_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"DOMAIN\" TEXT," + // 2: domain
                "\"AVATAR_URL\" TEXT," + // 3: avatar_url
                "\"IS_PLUS\" INTEGER NOT NULL ," + // 4: is_plus
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 5: team_id
                "\"CERTIFY_STATUS\" TEXT);"); // 6: certify_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRAISE_USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PraiseUserDataBean entity) {
        // Reset first, so that a skipped null binding lands as SQL NULL and not as a value left
        // from the last entity bound on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(4, avatar_url);
        }
        // The primitive ints are bound without a null check, so whatever int the entity holds is
        // stored and the NOT NULL columns never receive NULL.
        stmt.bindLong(5, entity.getIs_plus());
        stmt.bindLong(6, entity.getTeam_id());
 
        String certify_status = entity.getCertify_status();
        if (certify_status != null) {
            stmt.bindString(7, certify_status);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's statement abstraction; column
     * changes belong in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PraiseUserDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(4, avatar_url);
        }
        stmt.bindLong(5, entity.getIs_plus());
        stmt.bindLong(6, entity.getTeam_id());
 
        String certify_status = entity.getCertify_status();
        if (certify_status != null) {
            stmt.bindString(7, certify_status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public PraiseUserDataBean readEntity(Cursor cursor, int offset) {
        // Columns 4 and 5 are read with getInt and no null check, relying on their NOT NULL
        // constraint; every other field maps NULL to null.
        PraiseUserDataBean entity = new PraiseUserDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar_url
            cursor.getInt(offset + 4), // is_plus
            cursor.getInt(offset + 5), // team_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // certify_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PraiseUserDataBean entity, int offset) {
        // Overwrites every field of an existing instance from the same seven columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_plus(cursor.getInt(offset + 4));
        entity.setTeam_id(cursor.getInt(offset + 5));
        entity.setCertify_status(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PraiseUserDataBean entity, long rowId) {
        // Writes the SQLite-assigned rowid into id, e.g. an insert that produced rowid 7 leaves
        // getId() == 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PraiseUserDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PraiseUserDataBean entity) {
        // Calls getId on the argument directly, so unlike getKey it does not accept a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void attachEntity(PraiseUserDataBean entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after base attachment; with the one-argument
        // constructor that session is null.
        entity.__setDaoSession(daoSession);
    }
    

    /**
     * Cached deep SELECT text, built on first use by getSelectDeep.
     */
    public String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Result rows carry the seven user columns under alias T and then the team columns
            // under T0; the LEFT JOIN keeps users whose _id has no matching team row, and those
            // rows have NULL team columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPraiseTeamDataBeanDao().getAllColumns());
            builder.append(" FROM PRAISE_USER_DATA_BEAN T");
            builder.append(" LEFT JOIN PRAISE_TEAM_DATA_BEAN T0 ON T.\"_id\"=T0.\"_id\"");
            // Ends with a space so a WHERE clause can be concatenated directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public PraiseUserDataBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the user from the columns starting at 0; lock decides whether loadCurrent takes
        // the identity-scope lock itself, which batch loads have already done.
        PraiseUserDataBean entity = loadCurrent(cursor, 0, lock);
        // The team columns follow the user columns, so with seven user columns team_data is read
        // from offset 7.
        int offset = getAllColumns().length;

        PraiseTeamDataBean team_data = loadCurrentOther(daoSession.getPraiseTeamDataBeanDao(), cursor, offset);
        entity.setTeam_data(team_data);

        return entity;    
    }

    public PraiseUserDataBean loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key travels as a string bind argument for the ? placed by appendColumnsEqValue, e.g.
        // key 5 is bound as "5".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null; more than one row for the key throws, and the message
            // reports the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Uses lock true, since no batch lock is held for a single load.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every exit path, including the early null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PraiseUserDataBean objects. */
    public List<PraiseUserDataBean> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PraiseUserDataBean> list = new ArrayList<PraiseUserDataBean>(count);
        
        // An empty cursor skips locking and returns the empty list; otherwise the identity scope
        // is locked once and pre-sized to count before the row loop.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    // Uses lock false because the batch already holds the identity-scope lock
                    // taken above.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Released in finally so that a failure on one row does not leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Owns the cursor and closes it after loading, whether or not loading throws.
     */
    public List<PraiseUserDataBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PraiseUserDataBean> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the cached prefix, so it needs its own
        // keyword, e.g. "WHERE T.USERNAME=?" with the name passed as selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
