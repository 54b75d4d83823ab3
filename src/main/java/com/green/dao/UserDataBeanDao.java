/*
 * Maps UserDataBean objects to rows of the USER_DATA_BEAN SQLite table through greenDAO's
 * AbstractDao, with a Long id in the "_id" column and ten text columns. createTable and dropTable
 * handle the schema; bindValues writes the eleven fields to statement parameters 1 to 11, and
 * readKey and the two readEntity forms read them from cursor columns offset to offset+10. Those
 * positions, the Properties indexes and the createTable column list share one order, so a field
 * added, removed or moved must change in all of them. When the id is left null on insert, SQLite
 * assigns it and updateKeyAfterInsert writes it back, after which getKey and hasKey report it.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_DATA_BEAN".
 */
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {

    /**
     * The SQL strings below repeat this name literally, so changing the constant alone does not
     * rename the table.
     */
    public static final String TABLENAME = "USER_DATA_BEAN";

    /**
     * Properties of entity UserDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set; index 0 means bind parameter 1 and
         * cursor offset + 0.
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
         * Index 10 is the last column, bound at parameter 11 and read at cursor offset + 10; a new
         * field would take index 11 and parameter 12.
         */
        public final static Property Vip_grade = new Property(10, String.class, "vip_grade", false, "VIP_GRADE");
    }


    public UserDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so a repeated call does nothing; false makes
        // SQLite reject the statement if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column SQLite's rowid, so a NULL id on insert
        // receives a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_BEAN\" (" +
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
        // ifExists true avoids an error when the table has already been dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // Clearing resets every parameter to NULL; without it, a reused statement would keep, for
        // example, the gender bound for the previous user when this user's gender is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // The Long is unboxed for bindLong only after the null check; a null id stays unbound so
        // SQLite assigns one.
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

    @Override
    public final void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the parameter
        // numbers in both must match.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; for a cursor whose entity columns start at offset 4, the id
        // comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserDataBean readEntity(Cursor cursor, int offset) {
        // Calls the all-fields constructor in column order, turning each SQL NULL into a Java
        // null; with offset 0, username is column 2 and vip_grade column 10.
        UserDataBean entity = new UserDataBean(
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // Fills an existing instance with the same mapping as the constructor form, overwriting
        // every field, with null where the column is NULL.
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
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // rowId is the "_id" value SQLite stored; copying it into id links the entity to its row,
        // and it is returned as the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserDataBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserDataBean entity) {
        // Reads the id without a null check, so callers pass a non-null entity; the result is true
        // only once an id has been set or assigned.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // true because every column has a setter, which the in-place readEntity uses.
        return true;
    }
    
}
