/*
 * Stores FriendMessageBean objects in an eight-column SQLite table keyed by the MSG_ID text
 * column, with the other seven fields held as nullable TEXT. The Properties ordinals, the column
 * order in createTable, the 1-based parameter numbers in bindValues and the cursor offsets in
 * readEntity all follow one order, so a field that is added or moved must change in each of those
 * places. AbstractDao calls bindValues when writing and readKey or readEntity when reading, and
 * getKey supplies the string under which an identity scope caches each message.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FRIEND_MESSAGE_BEAN".
 */
public class FriendMessageBeanDao extends AbstractDao<FriendMessageBean, String> {

    public static final String TABLENAME = "FRIEND_MESSAGE_BEAN";

    /**
     * Properties of entity FriendMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Msg_id carries the primary-key flag; a property with ordinal n maps to cursor
         * column offset+n and statement parameter n+1.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "MSG_ID");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Domain = new Property(3, String.class, "domain", false, "DOMAIN");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * Dateline is held as a String and stored as TEXT, so ordering queries on this column
         * compare text, not numbers.
         */
        public final static Property Dateline = new Property(6, String.class, "dateline", false, "DATELINE");
        public final static Property BelongDomain = new Property(7, String.class, "belongDomain", false, "BELONG_DOMAIN");
    }


    public FriendMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public FriendMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but MSG_ID lacks NOT NULL, so a message may be saved with any of its other
        // fields null.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_MESSAGE_BEAN\" (" +
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"USERNAME\" TEXT," + // 2: username
                "\"DOMAIN\" TEXT," + // 3: domain
                "\"STATUS\" TEXT," + // 4: status
                "\"CONTENT\" TEXT," + // 5: content
                "\"DATELINE\" TEXT," + // 6: dateline
                "\"BELONG_DOMAIN\" TEXT);"); // 7: belongDomain
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with every stored friend message; with ifExists false, a
        // missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FriendMessageBean entity) {
        // Clearing first matters because a null field is skipped rather than bound; without it,
        // the value left from the previous entity on this reused statement would be written in its
        // place.
        stmt.clearBindings();

        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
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
            // Example: belongDomain has ordinal 7, so it binds to parameter 8, the eighth column
            // in the CREATE TABLE list.
            stmt.bindString(8, belongDomain);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FriendMessageBean entity) {
        // Same binding as the SQLiteStatement overload above, but through the library's
        // DatabaseStatement wrapper; the two must change together or the write paths would store
        // different columns.
        stmt.clearBindings();

        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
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
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, which is not 0 when the
        // cursor also holds other tables' columns; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FriendMessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order msg_id through belongDomain, which the bean
        // constructor must take in that same order; a NULL column becomes null, not an empty
        // string.
        FriendMessageBean entity = new FriendMessageBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domain
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateline
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // belongDomain
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendMessageBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, the key included, so the
        // object afterwards matches the stored row.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateline(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBelongDomain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public final String updateKeyAfterInsert(FriendMessageBean entity, long rowId) {
        // Returns the message's own id; rowId is not used because MSG_ID, not the SQLite row id,
        // is the key.
        return entity.getMsg_id();
    }
    
    @Override
    public String getKey(FriendMessageBean entity) {
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendMessageBean entity) {
        // A message without msg_id counts as having no key; a null entity here throws
        // NullPointerException, whereas getKey returns null for it.
        return entity.getMsg_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
