/*
 * Maps UserMsgInfoBean objects to rows of the USER_MSG_INFO_BEAN table for greenDAO, whose
 * AbstractDao runs inserts, updates and loads through the bind and read callbacks here. Writes go
 * through bindValues, which put the nine fields into statement slots 1 to 9. Reads go through
 * readEntity, which takes them from cursor columns offset to offset+8, in the same order as
 * Properties and the CREATE TABLE text. The deep-load methods add a LEFT JOIN to USER_EXTRAS_BEAN
 * on the shared _id and fill the entity's extras from the joined columns, using the DaoSession
 * kept by the two-argument constructor.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "USER_MSG_INFO_BEAN".
 */
public class UserMsgInfoBeanDao extends AbstractDao<UserMsgInfoBean, Long> {

    /**
     * createTable, dropTable and getSelectDeep each write this name out literally, so a rename
     * must change all of them.
     */
    public static final String TABLENAME = "USER_MSG_INFO_BEAN";

    /**
     * Properties of entity UserMsgInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, stored in column _id. Each ordinal is the cursor column
         * that readEntity reads and is one less than the slot bindValues binds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Domain = new Property(3, String.class, "domain", false, "DOMAIN");
        public final static Property Model_type = new Property(4, String.class, "model_type", false, "MODEL_TYPE");
        public final static Property Model_id = new Property(5, String.class, "model_id", false, "MODEL_ID");
        public final static Property Model_alias = new Property(6, String.class, "model_alias", false, "MODEL_ALIAS");
        public final static Property Model_name = new Property(7, String.class, "model_name", false, "MODEL_NAME");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
    }

    /**
     * attachEntity and every deep-load method reach the other DAO through this session; it stays
     * null when the one-argument constructor is used.
     */
    public DaoSession daoSession;

    /**
     * Leaves daoSession null, so the deep-load methods, which call daoSession directly, need the
     * other constructor.
     */
    public UserMsgInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserMsgInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table; with false it fails there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns it on insert
        // when no id is bound; the other eight columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MSG_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"USERNAME\" TEXT," + // 2: username
                "\"DOMAIN\" TEXT," + // 3: domain
                "\"MODEL_TYPE\" TEXT," + // 4: model_type
                "\"MODEL_ID\" TEXT," + // 5: model_id
                "\"MODEL_ALIAS\" TEXT," + // 6: model_alias
                "\"MODEL_NAME\" TEXT," + // 7: model_name
                "\"CONTENT\" TEXT);"); // 8: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With true, DROP TABLE IF EXISTS does nothing when the table is absent; with false the
        // drop fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MSG_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserMsgInfoBean entity) {
        // Statements are reused across entities, so old bindings are cleared first; a null field
        // is then left unbound and stored as SQL NULL instead of keeping an earlier entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based: property ordinal 0 binds to slot 1 and ordinal 8 (content) to
            // slot 9. A null id leaves the slot unbound so SQLite picks the rowid.
            stmt.bindLong(1, id.longValue());
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }

        String model_type = entity.getModel_type();
        if (model_type != null) {
            stmt.bindString(5, model_type);
        }

        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(6, model_id);
        }

        String model_alias = entity.getModel_alias();
        if (model_alias != null) {
            stmt.bindString(7, model_alias);
        }

        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(8, model_name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserMsgInfoBean entity) {
        // Same slots as the DatabaseStatement overload, for the platform SQLiteStatement; a new
        // column must be added to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }

        String model_type = entity.getModel_type();
        if (model_type != null) {
            stmt.bindString(5, model_type);
        }

        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(6, model_id);
        }

        String model_alias = entity.getModel_alias();
        if (model_alias != null) {
            stmt.bindString(7, model_alias);
        }

        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(8, model_name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    @Override
    public final Long updateKeyAfterInsert(UserMsgInfoBean entity, long rowId) {
        // Stores the rowid SQLite assigned, e.g. an insert given rowid 42 leaves getId() at 42,
        // the key later updates use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserMsgInfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMsgInfoBean entity) {
        // Unlike getKey this dereferences the entity, so null throws; a null id means the row has
        // not been inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserMsgInfoBean readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor: 0 for plain loads, higher when its
        // columns follow others. isNull keeps a NULL id as null rather than reading it as 0.
        UserMsgInfoBean entity = new UserMsgInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domain
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model_type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // model_id
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // model_alias
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // model_name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserMsgInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModel_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModel_alias(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModel_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void attachEntity(UserMsgInfoBean entity) {
        // After the base class registers the entity, the entity gets this DAO's session, which is
        // null with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Deep SELECT text, built on the first call to getSelectDeep and reused.
     */
    public String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Produces SELECT T.<columns>,T0.<extras columns> FROM USER_MSG_INFO_BEAN T LEFT JOIN
            // USER_EXTRAS_BEAN T0 ON T."_id"=T0."_id" with a trailing space, so a clause can be
            // appended directly; the column order must match the offsets in loadCurrentDeep.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserExtrasBeanDao().getAllColumns());
            builder.append(" FROM USER_MSG_INFO_BEAN T");
            builder.append(" LEFT JOIN USER_EXTRAS_BEAN T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public UserMsgInfoBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is true for a single-row load and false from loadAllDeepFromCursor, which already
        // holds the identity-scope lock.
        UserMsgInfoBean entity = loadCurrent(cursor, 0, lock);
        // Extras columns start right after this entity's nine, so offset is 9; a row without
        // matching extras has NULLs there because of the LEFT JOIN.
        int offset = getAllColumns().length;

        entity.setExtras(loadCurrentOther(daoSession.getUserExtrasBeanDao(), cursor, offset));

        return entity;
    }

    public UserMsgInfoBean loadDeep(Long key) {
        // Throws unless there is exactly one primary-key column, since the WHERE binds one value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        // The key is bound as its decimal string, e.g. 42 becomes "42".
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No matching row returns null rather than throwing.
            if (!cursor.moveToFirst()) {
                return null;
            }

            // A second row throws with the count, e.g. "Expected unique result, but count was 2".
            if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }

            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new UserMsgInfoBean objects.
     */
    public List<UserMsgInfoBean> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list from the row count; an empty cursor takes no lock and returns an empty
        // list.
        int count = cursor.getCount();
        List<UserMsgInfoBean> list = new ArrayList<UserMsgInfoBean>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock covers the whole loop, so each row loads with lock false; finally
                // releases it even if a row fails.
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

    public List<UserMsgInfoBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Takes ownership of the cursor and closes it on every path, including a throw.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<UserMsgInfoBean> queryDeep(String where, String... selectionArg) {
        // where goes straight after the trailing space, so it must carry its own WHERE keyword and
        // use aliases T and T0; selectionArg fills its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
