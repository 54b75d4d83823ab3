/*
 * Maps TeamDataBean objects to rows of the TEAM_DATA_BEAN SQLite table through greenDAO's
 * AbstractDao, using three text columns and no primary key, which is why the key type is Void.
 * bindValues writes team_name, team_tag and team_domain to parameters 1 to 3, and the readEntity
 * pair reads them from cursor columns offset to offset+2 in the same order. Every key method
 * returns null or false, so an inserted entity is never given an id and holds nothing that points
 * back to its row.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.TeamDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TEAM_DATA_BEAN".
 */
public class TeamDataBeanDao extends AbstractDao<TeamDataBean, Void> {

    /**
     * Used as a name only; the createTable and dropTable SQL repeat the literal, so both must
     * change together.
     */
    public static final String TABLENAME = "TEAM_DATA_BEAN";

    /**
     * Properties of entity TeamDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All three properties pass false as the primary-key flag, and their indexes 0 to 2 equal
         * the bind parameter numbers minus one and the cursor offsets.
         */
        public final static Property Team_name = new Property(0, String.class, "team_name", false, "TEAM_NAME");
        public final static Property Team_tag = new Property(1, String.class, "team_tag", false, "TEAM_TAG");
        public final static Property Team_domain = new Property(2, String.class, "team_domain", false, "TEAM_DOMAIN");
    }


    public TeamDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TeamDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key or unique constraint is declared, so SQLite keeps only its hidden rowid, no
        // column exposes it, and identical rows can be stored side by side.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_DATA_BEAN\" (" +
                "\"TEAM_NAME\" TEXT," + // 0: team_name
                "\"TEAM_TAG\" TEXT," + // 1: team_tag
                "\"TEAM_DOMAIN\" TEXT);"); // 2: team_domain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TeamDataBean entity) {
        // Resets all parameters to NULL first, so a null field is written as NULL rather than as a
        // value left over from the previous entity.
        stmt.clearBindings();
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(1, team_name);
        }
 
        String team_tag = entity.getTeam_tag();
        if (team_tag != null) {
            stmt.bindString(2, team_tag);
        }
 
        String team_domain = entity.getTeam_domain();
        if (team_domain != null) {
            stmt.bindString(3, team_domain);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TeamDataBean entity) {
        // Android SQLiteStatement twin of the overload above, with identical parameter numbers.
        stmt.clearBindings();
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(1, team_name);
        }
 
        String team_tag = entity.getTeam_tag();
        if (team_tag != null) {
            stmt.bindString(2, team_tag);
        }
 
        String team_domain = entity.getTeam_domain();
        if (team_domain != null) {
            stmt.bindString(3, team_domain);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor and the offset is ignored.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TeamDataBean readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 gives team_name, column 1 team_tag and column 2 team_domain; a
        // SQL NULL stays a Java null.
        TeamDataBean entity = new TeamDataBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // team_name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // team_tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // team_domain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamDataBean entity, int offset) {
        // Overwrites all three fields of the given instance, setting a field to null wherever its
        // column is NULL.
        entity.setTeam_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeam_tag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeam_domain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(TeamDataBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TeamDataBean entity) {
        // Returns null whatever the entity holds.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TeamDataBean entity) {
        // false for every entity, since there is no key field to check.
        return false;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // true because each of the three columns has a setter, which the in-place readEntity uses.
        return true;
    }
    
}
