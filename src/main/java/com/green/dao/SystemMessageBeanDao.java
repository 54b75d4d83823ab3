/*
 * Maps SystemMessageBean objects to rows of the SYSTEM_MESSAGE_BEAN SQLite table through
 * greenDAO's AbstractDao, with a Long key stored in the "_id" column. createTable and dropTable
 * manage the schema. bindValues writes the eight fields into statement parameters 1 to 8, and
 * readKey and the two readEntity forms read them back from cursor columns offset to offset+7 in
 * the same order. The Properties indexes, the createTable column list, the bind numbers and the
 * cursor offsets all follow that one order, so a field added or moved must change in every place.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity so that getKey and
 * hasKey see it.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.SystemMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SYSTEM_MESSAGE_BEAN".
 */
public class SystemMessageBeanDao extends AbstractDao<SystemMessageBean, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out instead of using this
     * constant, so a rename has to touch both.
     */
    public static final String TABLENAME = "SYSTEM_MESSAGE_BEAN";

    /**
     * Properties of entity SystemMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the true primary-key flag tie msg_id to the "_id" column, which bindValues
         * fills at parameter 1 and readKey reads at offset + 0.
         */
        public final static Property Msg_id = new Property(0, Long.class, "msg_id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Role = new Property(3, String.class, "role", false, "ROLE");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Dateline = new Property(6, String.class, "dateline", false, "DATELINE");
        public final static Property BelongDomain = new Property(7, String.class, "belongDomain", false, "BELONG_DOMAIN");
    }


    public SystemMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SystemMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "SYSTEM_MESSAGE_BEAN" (...), so running it when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so a row
        // inserted with a NULL id gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MESSAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: msg_id
                "\"TITLE\" TEXT," + // 1: title
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"ROLE\" TEXT," + // 3: role
                "\"STATUS\" TEXT," + // 4: status
                "\"CONTENT\" TEXT," + // 5: content
                "\"DATELINE\" TEXT," + // 6: dateline
                "\"BELONG_DOMAIN\" TEXT);"); // 7: belongDomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SystemMessageBean entity) {
        // Clearing first resets every parameter to NULL, so a statement used for an earlier entity
        // does not leave that entity's values in the parameters this entity skips because its
        // field is null.
        stmt.clearBindings();
 
        Long msg_id = entity.getMsg_id();
        // A null msg_id is left unbound, so the insert sends NULL and SQLite picks the row id,
        // which updateKeyAfterInsert then stores back.
        if (msg_id != null) {
            stmt.bindLong(1, msg_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(4, role);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(7, dateline);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(8, belongDomain);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SystemMessageBean entity) {
        // Same bindings as the DatabaseStatement overload, in Android's SQLiteStatement form; the
        // parameter numbers of the two must stay in step.
        stmt.clearBindings();
 
        Long msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindLong(1, msg_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(4, role);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(7, dateline);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(8, belongDomain);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; for a plain query on this
        // table it is 0, so the key comes from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemMessageBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor in column order; with offset 2,
        // title comes from column 3 and belongDomain from column 9. A SQL NULL becomes a Java
        // null, not an empty string or 0.
        SystemMessageBean entity = new SystemMessageBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // role
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateline
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // belongDomain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMessageBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form, so the instance is reused rather than replaced.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateline(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBelongDomain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SystemMessageBean entity, long rowId) {
        // rowId is the value SQLite stored in "_id"; writing it into msg_id keeps the entity
        // matched to its row, and the same value is returned as the entity's key.
        entity.setMsg_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SystemMessageBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SystemMessageBean entity) {
        // Unlike getKey, this reads the id without a null check, so it expects a non-null entity.
        return entity.getMsg_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // true because the entity has a setter for every column, which the in-place readEntity
        // relies on.
        return true;
    }
    
}
