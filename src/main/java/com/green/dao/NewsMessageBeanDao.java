/*
 * Maps NewsMessageBean objects to rows of the NEWS_MESSAGE_BEAN SQLite table for the greenDAO
 * AbstractDao base, which calls these methods when it inserts, loads, refreshes or updates
 * entities. Each entity field has one TEXT column. Properties ordinals, createTable, both
 * bindValues overloads and both readEntity overloads use one shared column order: alias,
 * model_type, images, title, content, dateline, belongDomain, status. A column that is added or
 * moved must therefore change in all of them together. The key is the alias string, which the
 * caller supplies; the database does not generate it.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NEWS_MESSAGE_BEAN".
*/
public class NewsMessageBeanDao extends AbstractDao<NewsMessageBean, String> {

    /**
     * The quoted identifiers in createTable and dropTable repeat this name literally, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "NEWS_MESSAGE_BEAN";

    /**
     * Properties of entity NewsMessageBean.
    */
    public static class Properties {
        /**
         * Ordinal 0 is also the cursor position readKey reads, and the true flag marks this as the
         * primary key property.
         */
        public final static Property Alias = new Property(0, String.class, "alias", true, "ALIAS");
        public final static Property Model_type = new Property(1, String.class, "model_type", false, "MODEL_TYPE");
        public final static Property Images = new Property(2, String.class, "images", false, "IMAGES");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Dateline = new Property(5, String.class, "dateline", false, "DATELINE");
        public final static Property BelongDomain = new Property(6, String.class, "belongDomain", false, "BELONG_DOMAIN");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands a DaoSession to the
     * base.
     */
    public NewsMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NewsMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "NEWS_MESSAGE_BEAN" (...), so running it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_MESSAGE_BEAN\" (" +
                "\"ALIAS\" TEXT PRIMARY KEY NOT NULL ," + // 0: alias
                "\"MODEL_TYPE\" TEXT," + // 1: model_type
                "\"IMAGES\" TEXT," + // 2: images
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"DATELINE\" TEXT," + // 5: dateline
                "\"BELONG_DOMAIN\" TEXT," + // 6: belongDomain
                "\"STATUS\" TEXT);"); // 7: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based, one above each Property ordinal: alias (ordinal 0) goes to
     * parameter 1 and status (ordinal 7) to parameter 8.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NewsMessageBean entity) {
        // Clears values left over from the previous entity, so a null field stays unbound and is
        // stored as SQL NULL instead of keeping the last row's value.
        stmt.clearBindings();
 
        String alias = entity.getAlias();
        // A null alias leaves parameter 1 unbound, and the NOT NULL primary key on ALIAS rejects
        // that on insert.
        if (alias != null) {
            stmt.bindString(1, alias);
        }
 
        String model_type = entity.getModel_type();
        if (model_type != null) {
            stmt.bindString(2, model_type);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(3, images);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(6, dateline);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(7, belongDomain);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    }

    /**
     * Offset is where this entity's columns begin in the cursor row; the key is the first of them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from eight consecutive columns starting at offset, and each NULL column
     * becomes a null field; with offset 3, alias comes from column 3 and status from column 10.
     */
    @Override
    public NewsMessageBean readEntity(Cursor cursor, int offset) {
        NewsMessageBean entity = new NewsMessageBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // alias
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // images
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // belongDomain
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // status
        );
        return entity;
    }
     
    /**
     * Refills an existing entity through its setters instead of constructing one, reading the same
     * eight columns in the same order.
     */
    @Override
    public void readEntity(Cursor cursor, NewsMessageBean entity, int offset) {
        entity.setAlias(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModel_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImages(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBelongDomain(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The rowId SQLite returns is ignored because the key is the alias the entity already carries,
     * not a generated row number.
     */
    @Override
    public final String updateKeyAfterInsert(NewsMessageBean entity, long rowId) {
        return entity.getAlias();
    }
    
    /**
     * Returns null for a null entity rather than failing.
     */
    @Override
    public String getKey(NewsMessageBean entity) {
        if(entity != null) {
            return entity.getAlias();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; an entity whose alias is null counts as having no key.
     */
    @Override
    public boolean hasKey(NewsMessageBean entity) {
        return entity.getAlias() != null;
    }

    /**
     * Always true, so stored entities of this type may later be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but on Android's SQLiteStatement; the
     * two must stay in step whenever columns change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewsMessageBean entity) {
        stmt.clearBindings();
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }
 
        String model_type = entity.getModel_type();
        if (model_type != null) {
            stmt.bindString(2, model_type);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(3, images);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(6, dateline);
        }
 
        String belongDomain = entity.getBelongDomain();
        if (belongDomain != null) {
            stmt.bindString(7, belongDomain);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    }

}
