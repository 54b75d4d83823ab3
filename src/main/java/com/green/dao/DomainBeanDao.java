/*
 * Maps DomainBean objects to a one-column SQLite table whose only column, DOMAIN, is the text
 * primary key. The static createTable and dropTable manage the schema, the bindValues overloads
 * write an entity into a statement, and readKey and readEntity turn cursor columns back into a key
 * or an object, with the base AbstractDao calling these when it inserts, updates or loads.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.loginBean.DomainBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DOMAIN_BEAN".
 */
public class DomainBeanDao extends AbstractDao<DomainBean, String> {

    public static final String TABLENAME = "DOMAIN_BEAN";

    /**
     * Properties of entity DomainBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 means statement parameter 1 and cursor column offset+0; the true flag marks it
         * as the primary key.
         */
        public final static Property Domain = new Property(0, String.class, "domain", true, "DOMAIN");
    }


    public DomainBeanDao(DaoConfig config) {
        super(config);
    }

    public DomainBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "DOMAIN_BEAN" ..., so a
        // repeat call leaves an existing table as it is instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOMAIN_BEAN\" (" +
                "\"DOMAIN\" TEXT PRIMARY KEY NOT NULL );"); // 0: domain
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOMAIN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DomainBean entity) {
        // The statement is reused between entities, so old bindings are cleared; a null domain
        // then leaves parameter 1 NULL, which the NOT NULL key column rejects.
        stmt.clearBindings();

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(1, domain);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DomainBean entity) {
        stmt.clearBindings();

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(1, domain);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DomainBean readEntity(Cursor cursor, int offset) {
        DomainBean entity = new DomainBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // domain
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DomainBean entity, int offset) {
        entity.setDomain(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    public final String updateKeyAfterInsert(DomainBean entity, long rowId) {
        // The key is the domain text itself, not the SQLite row id, so rowId plays no part.
        return entity.getDomain();
    }
    
    @Override
    public String getKey(DomainBean entity) {
        if(entity != null) {
            return entity.getDomain();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DomainBean entity) {
        // Expects a non-null entity, since the getter is called without the null check that getKey
        // makes.
        return entity.getDomain() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
