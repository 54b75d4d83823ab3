/*
 * Maps PraiseTeamDataBean objects to rows of a four-column SQLite table and back for greenDAO.
 * createTable and dropTable manage the schema. The bindValues pair writes an entity's fields into
 * statement parameters 1 to 4, and the readEntity pair reads them from cursor columns offset to
 * offset+3, so all of them follow the column order given by the Properties ordinals. The key is
 * the nullable id stored in _id, which SQLite fills in on insert when it is left unbound.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseTeamDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class PraiseTeamDataBeanDao extends AbstractDao<PraiseTeamDataBean, Long> {

    public static final String TABLENAME = "PRAISE_TEAM_DATA_BEAN";

    /**
     * Properties of entity PraiseTeamDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key; its column _id is what readKey
         * reads and what PraiseUserDataBeanDao's deep join compares against.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Team_name = new Property(1, String.class, "team_name", false, "TEAM_NAME");
        public final static Property Team_tag = new Property(2, String.class, "team_tag", false, "TEAM_TAG");
        public final static Property Team_domain = new Property(3, String.class, "team_domain", false, "TEAM_DOMAIN");
    }


    public PraiseTeamDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PraiseTeamDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false SQLite fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRAISE_TEAM_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEAM_NAME\" TEXT," + // 1: team_name
                "\"TEAM_TAG\" TEXT," + // 2: team_tag
                "\"TEAM_DOMAIN\" TEXT);"); // 3: team_domain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRAISE_TEAM_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PraiseTeamDataBean entity) {
        // The statement is reused, and a null field skips its bind; clearing first makes that slot
        // SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(2, team_name);
        }
 
        String team_tag = entity.getTeam_tag();
        if (team_tag != null) {
            stmt.bindString(3, team_tag);
        }
 
        String team_domain = entity.getTeam_domain();
        if (team_domain != null) {
            stmt.bindString(4, team_domain);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload above, written against greenDAO's statement
     * abstraction; a column change has to be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PraiseTeamDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(2, team_name);
        }
 
        String team_tag = entity.getTeam_tag();
        if (team_tag != null) {
            stmt.bindString(3, team_tag);
        }
 
        String team_domain = entity.getTeam_domain();
        if (team_domain != null) {
            stmt.bindString(4, team_domain);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public PraiseTeamDataBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+3 in Properties order, turning each
        // NULL column into a null field, e.g. a row whose TEAM_TAG is NULL yields getTeam_tag() ==
        // null.
        PraiseTeamDataBean entity = new PraiseTeamDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // team_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // team_tag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // team_domain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PraiseTeamDataBean entity, int offset) {
        // Refreshes an existing instance in place instead of allocating one, reading the same four
        // columns as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeam_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeam_tag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeam_domain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PraiseTeamDataBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY it aliases SQLite's rowid, so copying rowId back
        // gives the inserted entity its key, e.g. rowId 42 makes getId() return 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PraiseTeamDataBean entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PraiseTeamDataBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
