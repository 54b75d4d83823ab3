/*
 * Maps UserMsgTalkInfoBean objects to rows of USER_MSG_TALK_INFO_BEAN for greenDAO. bindValues
 * writes the eight fields into statement slots 1 to 8, and readEntity reads them back from cursor
 * columns offset to offset+7 in Properties order. model_type is a primitive int in a NOT NULL
 * column, so it is bound and read without a null check, while the other fields may be null. A
 * query built once lists rows by TALK_INFO_ID for a to-many relation. The deep-load methods join
 * two user tables on COMMENT_ID and fill user_data and parent_user_data from the joined columns,
 * using the DaoSession from the two-argument constructor.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgTalkInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "USER_MSG_TALK_INFO_BEAN".
 */
public class UserMsgTalkInfoBeanDao extends AbstractDao<UserMsgTalkInfoBean, Long> {

    /**
     * createTable, dropTable and getSelectDeep write this name out literally, so a rename must
     * change each.
     */
    public static final String TABLENAME = "USER_MSG_TALK_INFO_BEAN";

    /**
     * Properties of entity UserMsgTalkInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Comment_id = new Property(1, Long.class, "comment_id", false, "COMMENT_ID");
        /**
         * _queryUserMessageBean_Talk_info filters on this column to list the rows of one parent.
         */
        public final static Property TalkInfoId = new Property(2, Long.class, "talkInfoId", false, "TALK_INFO_ID");
        /**
         * Declared with int.class to match the NOT NULL column; every other property is boxed and
         * nullable.
         */
        public final static Property Model_type = new Property(3, int.class, "model_type", false, "MODEL_TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Likes = new Property(5, String.class, "likes", false, "LIKES");
        public final static Property Dislikes = new Property(6, String.class, "dislikes", false, "DISLIKES");
        public final static Property Create_time = new Property(7, String.class, "create_time", false, "CREATE_TIME");
    }

    /**
     * Used by attachEntity and the deep-load methods; null when the one-argument constructor is
     * used.
     */
    public DaoSession daoSession;

    /**
     * Built on the first relation query and then shared by all callers.
     */
    public Query<UserMsgTalkInfoBean> userMessageBean_Talk_infoQuery;

    /**
     * daoSession stays null, so getSelectDeep and loadCurrentDeep need the other constructor.
     */
    public UserMsgTalkInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserMsgTalkInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is SQLite's rowid alias and is assigned on insert when unbound; MODEL_TYPE is NOT
        // NULL, and bindValues always supplies it.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MSG_TALK_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMMENT_ID\" INTEGER," + // 1: comment_id
                "\"TALK_INFO_ID\" INTEGER," + // 2: talkInfoId
                "\"MODEL_TYPE\" INTEGER NOT NULL ," + // 3: model_type
                "\"CONTENT\" TEXT," + // 4: content
                "\"LIKES\" TEXT," + // 5: likes
                "\"DISLIKES\" TEXT," + // 6: dislikes
                "\"CREATE_TIME\" TEXT);"); // 7: create_time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With true the drop does nothing on a missing table; with false it fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MSG_TALK_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserMsgTalkInfoBean entity) {
        // Clearing first means an unbound null field is stored as SQL NULL rather than a value
        // left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based: ordinal 0 (id) binds to slot 1 and ordinal 7 (create_time) to
            // slot 8.
            stmt.bindLong(1, id.longValue());
        }

        Long comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindLong(2, comment_id.longValue());
        }

        Long talkInfoId = entity.getTalkInfoId();
        if (talkInfoId != null) {
            stmt.bindLong(3, talkInfoId.longValue());
        }
        // Bound unconditionally, even when 0, since the field is primitive and the column rejects
        // NULL.
        stmt.bindLong(4, entity.getModel_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String likes = entity.getLikes();
        if (likes != null) {
            stmt.bindString(6, likes);
        }

        String dislikes = entity.getDislikes();
        if (dislikes != null) {
            stmt.bindString(7, dislikes);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserMsgTalkInfoBean entity) {
        // Same slot layout as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindLong(2, comment_id);
        }

        Long talkInfoId = entity.getTalkInfoId();
        if (talkInfoId != null) {
            stmt.bindLong(3, talkInfoId);
        }
        stmt.bindLong(4, entity.getModel_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String likes = entity.getLikes();
        if (likes != null) {
            stmt.bindString(6, likes);
        }

        String dislikes = entity.getDislikes();
        if (dislikes != null) {
            stmt.bindString(7, dislikes);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
    }

    @Override
    public final Long updateKeyAfterInsert(UserMsgTalkInfoBean entity, long rowId) {
        // Stores the assigned rowid, e.g. 42, back into the entity so later updates and loads use
        // that key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserMsgTalkInfoBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMsgTalkInfoBean entity) {
        // Dereferences the entity, so null throws; a null id means the row is not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets the framework refresh a held instance in place through the three-argument
        // readEntity.
        return true;
    }

    @Override
    public UserMsgTalkInfoBean readEntity(Cursor cursor, int offset) {
        // model_type uses getInt with no isNull check; the other columns map NULL to null, so a
        // NULL COMMENT_ID gives a null comment_id rather than 0.
        UserMsgTalkInfoBean entity = new UserMsgTalkInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // comment_id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // talkInfoId
                cursor.getInt(offset + 3), // model_type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // likes
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dislikes
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserMsgTalkInfoBean entity, int offset) {
        // Same column order as the constructor call above, writing into an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTalkInfoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModel_type(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLikes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDislikes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void attachEntity(UserMsgTalkInfoBean entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class registers it.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Query for entity to-many relations (List).
     */
    public List<UserMsgTalkInfoBean> _queryUserMessageBean_Talk_info(Long talkInfoId) {
        // Building inside the lock means the query is built only once, even if several threads
        // arrive first; eq(null) is a placeholder for parameter 0.
        synchronized (this) {
            if (userMessageBean_Talk_infoQuery == null) {
                QueryBuilder<UserMsgTalkInfoBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TalkInfoId.eq(null));
                userMessageBean_Talk_infoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting parameter 0 does not
        // touch other threads; e.g. 7 lists every row with TALK_INFO_ID 7.
        Query<UserMsgTalkInfoBean> query = userMessageBean_Talk_infoQuery.forCurrentThread();
        query.setParameter(0, talkInfoId);
        return query.list();
    }

    /**
     * Deep SELECT text, built once by getSelectDeep.
     */
    public String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Selects columns of T, T0 and T1 in that order; both LEFT JOINs match COMMENT_ID
            // against _id, one in USER_DATA_BEAN and one in PARENT_USER_DATA_BEAN. The trailing
            // space lets a clause be appended directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDataBeanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getParentUserDataBeanDao().getAllColumns());
            builder.append(" FROM USER_MSG_TALK_INFO_BEAN T");
            builder.append(" LEFT JOIN USER_DATA_BEAN T0 ON T.\"COMMENT_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PARENT_USER_DATA_BEAN T1 ON T.\"COMMENT_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public UserMsgTalkInfoBean loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is true for single loads and false inside loadAllDeepFromCursor, which holds the
        // lock already.
        UserMsgTalkInfoBean entity = loadCurrent(cursor, 0, lock);
        // User-data columns start after this entity's eight, so offset is 8.
        int offset = getAllColumns().length;

        entity.setUser_data(loadCurrentOther(daoSession.getUserDataBeanDao(), cursor, offset));
        // Parent columns begin at 8 plus the user-data column count; this order must match the
        // joins in getSelectDeep, or the two sets of fields would be read from the wrong columns.
        offset += daoSession.getUserDataBeanDao().getAllColumns().length;

        entity.setParent_user_data(loadCurrentOther(daoSession.getParentUserDataBeanDao(), cursor, offset));

        return entity;
    }

    public UserMsgTalkInfoBean loadDeep(Long key) {
        // Throws unless there is a single primary-key column, since one value is bound below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        // The key is passed as its decimal string, e.g. 42 as "42".
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            if (!cursor.moveToFirst()) {
                return null;
            }

            // A second row throws with the row count; no row returns null above.
            if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }

            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new UserMsgTalkInfoBean objects.
     */
    public List<UserMsgTalkInfoBean> loadAllDeepFromCursor(Cursor cursor) {
        // Empty cursor: no lock is taken and an empty list is returned.
        int count = cursor.getCount();
        List<UserMsgTalkInfoBean> list = new ArrayList<UserMsgTalkInfoBean>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock is held for the whole loop and released in finally, so rows load with
                // lock false.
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

    public List<UserMsgTalkInfoBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor on every path, also when loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<UserMsgTalkInfoBean> queryDeep(String where, String... selectionArg) {
        // where is appended after the trailing space, so it needs its own WHERE keyword and the
        // aliases T, T0, T1; selectionArg fills its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
