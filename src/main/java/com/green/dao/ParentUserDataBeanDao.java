/*
 * Maps ParentUserDataBean objects to rows of the PARENT_USER_DATA_BEAN table for the greenDAO
 * AbstractDao base, which calls these methods to insert, load, refresh and update entities. Eleven
 * fields map to eleven columns in one shared order. Properties ordinals, createTable, both
 * bindValues overloads and both readEntity overloads all use that order, so any column change must
 * be made in all of them at once. The key is a Long stored in "_id", which SQLite can assign
 * itself. After an insert, updateKeyAfterInsert writes the assigned row id back into the entity,
 * and later updates and deletes locate the row by that id.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.ParentUserDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PARENT_USER_DATA_BEAN".
*/
public class ParentUserDataBeanDao extends AbstractDao<ParentUserDataBean, Long> {

    public static final String TABLENAME = "PARENT_USER_DATA_BEAN";

    /**
     * Properties of entity ParentUserDataBean.
    */
    public static class Properties {
        /**
         * Java name "id" maps to column "_id", the one column whose name is not the upper-cased
         * field name; ordinal 0 is the position readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Domain = new Property(1, String.class, "domain", false, "DOMAIN");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Avatar_url = new Property(3, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property Country_id = new Property(5, String.class, "country_id", false, "COUNTRY_ID");
        public final static Property Team_id = new Property(6, String.class, "team_id", false, "TEAM_ID");
        public final static Property Certify_status = new Property(7, String.class, "certify_status", false, "CERTIFY_STATUS");
        public final static Property Advanced_identity_status = new Property(8, String.class, "advanced_identity_status", false, "ADVANCED_IDENTITY_STATUS");
        public final static Property Vip_level = new Property(9, String.class, "vip_level", false, "VIP_LEVEL");
        /**
         * Ordinals run from 0 to 10, so one entity spans eleven cursor columns counted from the
         * offset passed to readKey and readEntity.
         */
        public final static Property Vip_grade = new Property(10, String.class, "vip_grade", false, "VIP_GRADE");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands a DaoSession to the
     * base.
     */
    public ParentUserDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ParentUserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so repeating it
        // on an existing database is a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY, without NOT NULL, makes it SQLite's rowid, so an
        // insert with a NULL id receives a fresh number instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"PARENT_USER_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOMAIN\" TEXT," + // 1: domain
                "\"USERNAME\" TEXT," + // 2: username
                "\"AVATAR_URL\" TEXT," + // 3: avatar_url
                "\"GENDER\" TEXT," + // 4: gender
                "\"COUNTRY_ID\" TEXT," + // 5: country_id
                "\"TEAM_ID\" TEXT," + // 6: team_id
                "\"CERTIFY_STATUS\" TEXT," + // 7: certify_status
                "\"ADVANCED_IDENTITY_STATUS\" TEXT," + // 8: advanced_identity_status
                "\"VIP_LEVEL\" TEXT," + // 9: vip_level
                "\"VIP_GRADE\" TEXT);"); // 10: vip_grade
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "PARENT_USER_DATA_BEAN", which
        // succeeds even when the table was never created; with false, dropping a missing table
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARENT_USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based, one above each Property ordinal: id (ordinal 0) goes to
     * parameter 1 and vip_grade (ordinal 10) to parameter 11.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ParentUserDataBean entity) {
        // Clears values left over from the previous entity, so every null field below stays
        // unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite chooses the row id; a set id is unboxed
        // to long and targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(2, domain);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(4, avatar_url);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindString(6, country_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(7, team_id);
        }
 
        String certify_status = entity.getCertify_status();
        if (certify_status != null) {
            stmt.bindString(8, certify_status);
        }
 
        String advanced_identity_status = entity.getAdvanced_identity_status();
        if (advanced_identity_status != null) {
            stmt.bindString(9, advanced_identity_status);
        }
 
        String vip_level = entity.getVip_level();
        if (vip_level != null) {
            stmt.bindString(10, vip_level);
        }
 
        String vip_grade = entity.getVip_grade();
        if (vip_grade != null) {
            stmt.bindString(11, vip_grade);
        }
    }

    /**
     * Reads the key as a long, or null when the _id column at offset is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from eleven consecutive columns, and each NULL column becomes a null
     * field; with offset 2, id comes from column 2 and vip_grade from column 12.
     */
    @Override
    public ParentUserDataBean readEntity(Cursor cursor, int offset) {
        ParentUserDataBean entity = new ParentUserDataBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // domain
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // country_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // team_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // certify_status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // advanced_identity_status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vip_level
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // vip_grade
        );
        return entity;
    }
     
    /**
     * Refills an existing entity through its setters instead of constructing one, reading the same
     * eleven columns in the same order.
     */
    @Override
    public void readEntity(Cursor cursor, ParentUserDataBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDomain(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeam_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCertify_status(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdvanced_identity_status(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVip_level(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVip_grade(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Copies the row id SQLite returned into the entity and returns it as the key; an entity
     * inserted with a null id that SQLite stores as row 7 leaves with getId() equal to 7.
     */
    @Override
    public final Long updateKeyAfterInsert(ParentUserDataBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity rather than failing.
     */
    @Override
    public Long getKey(ParentUserDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; a null id means the entity has not been stored yet, or was built
     * without a key.
     */
    @Override
    public boolean hasKey(ParentUserDataBean entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, so stored entities of this type may later be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but on Android's SQLiteStatement; when
     * columns change, the parameter numbers in both overloads must match the Property ordinals
     * plus one.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ParentUserDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(2, domain);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(4, avatar_url);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindString(6, country_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(7, team_id);
        }
 
        String certify_status = entity.getCertify_status();
        if (certify_status != null) {
            stmt.bindString(8, certify_status);
        }
 
        String advanced_identity_status = entity.getAdvanced_identity_status();
        if (advanced_identity_status != null) {
            stmt.bindString(9, advanced_identity_status);
        }
 
        String vip_level = entity.getVip_level();
        if (vip_level != null) {
            stmt.bindString(10, vip_level);
        }
 
        String vip_grade = entity.getVip_grade();
        if (vip_grade != null) {
            stmt.bindString(11, vip_grade);
        }
    }

}
