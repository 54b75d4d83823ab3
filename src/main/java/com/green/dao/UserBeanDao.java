/*
 * Stores UserBean objects as rows of the SQLite table USER_BEAN and reads them back, using
 * greenDAO's AbstractDao, with the domain string as primary key. One column layout is repeated
 * across Properties, createTable, both bindValues methods and both readEntity methods: property
 * ordinal n is cursor column offset+n and statement bind index n+1, so a column change must be
 * made in all of them together. Writes go through bindValues, and loads go through readEntity and
 * readKey. Null strings are left unbound and so stored as NULL, while the three int fields are
 * always bound and are declared NOT NULL.
 */
package com.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The second type argument is the key type, a String taken from the entity's domain field instead
 * of a numeric row id.
 */
public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * The same table name is written out literally in createTable and dropTable, so renaming it
     * means editing those SQL strings too.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used as the cursor offset and bind
         * index, and the fourth marks the primary key.
         */
        public final static Property Username = new Property(0, String.class, "username", false, "USERNAME");
        public final static Property User_token = new Property(1, String.class, "user_token", false, "USER_TOKEN");
        /**
         * Domain is the only property flagged as primary key, matching the DOMAIN TEXT PRIMARY KEY
         * NOT NULL column in createTable.
         */
        public final static Property Domain = new Property(2, String.class, "domain", true, "DOMAIN");
        public final static Property Ecoin = new Property(3, String.class, "ecoin", false, "ECOIN");
        public final static Property Credit1 = new Property(4, String.class, "credit1", false, "CREDIT1");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Advanced_identity_status = new Property(7, String.class, "advanced_identity_status", false, "ADVANCED_IDENTITY_STATUS");
        public final static Property Certify_status = new Property(8, String.class, "certify_status", false, "CERTIFY_STATUS");
        /**
         * Days, Is_vip and Vip_level are primitive ints backed by NOT NULL INTEGER columns, so no
         * null check is made for them on read or write.
         */
        public final static Property Days = new Property(9, int.class, "days", false, "DAYS");
        public final static Property Is_vip = new Property(10, int.class, "is_vip", false, "IS_VIP");
        public final static Property Vip_level = new Property(11, int.class, "vip_level", false, "VIP_LEVEL");
        public final static Property Avatar_url = new Property(12, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Password = new Property(13, String.class, "password", false, "PASSWORD");
        public final static Property Account = new Property(14, String.class, "account", false, "ACCOUNT");
        public final static Property DynamicToken = new Property(15, String.class, "dynamicToken", false, "DYNAMIC_TOKEN");
    }


    /**
     * Builds the DAO without a session, passing only the table configuration to AbstractDao.
     */
    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the owning DaoSession, which is handed to AbstractDao along with the
     * configuration.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "USER_BEAN", so repeated
        // calls succeed; with false, SQLite rejects the statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in property-ordinal order, so the trailing ordinal comments must keep
        // matching Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"USERNAME\" TEXT," + // 0: username
                "\"USER_TOKEN\" TEXT," + // 1: user_token
                "\"DOMAIN\" TEXT PRIMARY KEY NOT NULL ," + // 2: domain
                "\"ECOIN\" TEXT," + // 3: ecoin
                "\"CREDIT1\" TEXT," + // 4: credit1
                "\"EMAIL\" TEXT," + // 5: email
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"ADVANCED_IDENTITY_STATUS\" TEXT," + // 7: advanced_identity_status
                "\"CERTIFY_STATUS\" TEXT," + // 8: certify_status
                "\"DAYS\" INTEGER NOT NULL ," + // 9: days
                "\"IS_VIP\" INTEGER NOT NULL ," + // 10: is_vip
                "\"VIP_LEVEL\" INTEGER NOT NULL ," + // 11: vip_level
                "\"AVATAR_URL\" TEXT," + // 12: avatar_url
                "\"PASSWORD\" TEXT," + // 13: password
                "\"ACCOUNT\" TEXT," + // 14: account
                "\"DYNAMIC_TOKEN\" TEXT);"); // 15: dynamicToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists false this yields DROP TABLE "USER_BEAN", which SQLite rejects if the table
        // is absent; true adds IF EXISTS and makes the call a no-op then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing is required because null fields are skipped below, so without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        String username = entity.getUsername();
        if (username != null) {
            // Bind indices are 1-based, one above the property ordinal: username is ordinal 0 and
            // so bind index 1.
            stmt.bindString(1, username);
        }

        String user_token = entity.getUser_token();
        if (user_token != null) {
            stmt.bindString(2, user_token);
        }

        // If domain is null, index 3 stays unbound and is written as NULL, which the NOT NULL
        // primary key column rejects on insert.
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }

        String ecoin = entity.getEcoin();
        if (ecoin != null) {
            stmt.bindString(4, ecoin);
        }

        String credit1 = entity.getCredit1();
        if (credit1 != null) {
            stmt.bindString(5, credit1);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String advanced_identity_status = entity.getAdvanced_identity_status();
        if (advanced_identity_status != null) {
            stmt.bindString(8, advanced_identity_status);
        }

        String certify_status = entity.getCertify_status();
        if (certify_status != null) {
            stmt.bindString(9, certify_status);
        }
        // The int fields are widened to long and always bound, which keeps the NOT NULL INTEGER
        // columns satisfied.
        stmt.bindLong(10, entity.getDays());
        stmt.bindLong(11, entity.getIs_vip());
        stmt.bindLong(12, entity.getVip_level());

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(13, avatar_url);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(14, password);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(15, account);
        }
 
        String dynamicToken = entity.getDynamicToken();
        if (dynamicToken != null) {
            stmt.bindString(16, dynamicToken);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(1, username);
        }

        String user_token = entity.getUser_token();
        if (user_token != null) {
            stmt.bindString(2, user_token);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }

        String ecoin = entity.getEcoin();
        if (ecoin != null) {
            stmt.bindString(4, ecoin);
        }

        String credit1 = entity.getCredit1();
        if (credit1 != null) {
            stmt.bindString(5, credit1);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }

        String advanced_identity_status = entity.getAdvanced_identity_status();
        if (advanced_identity_status != null) {
            stmt.bindString(8, advanced_identity_status);
        }

        String certify_status = entity.getCertify_status();
        if (certify_status != null) {
            stmt.bindString(9, certify_status);
        }
        stmt.bindLong(10, entity.getDays());
        stmt.bindLong(11, entity.getIs_vip());
        stmt.bindLong(12, entity.getVip_level());

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(13, avatar_url);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(14, password);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(15, account);
        }
 
        String dynamicToken = entity.getDynamicToken();
        if (dynamicToken != null) {
            stmt.bindString(16, dynamicToken);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(UserBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDomain();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.getDomain() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true for every call, so AbstractDao treats UserBean as an entity whose existing
        // objects may be updated.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the cursor: with offset 0 domain is
        // column 2, and with offset 16, for example when these columns follow another entity's 16,
        // domain is column 18. Each string column is checked with isNull so a SQL NULL becomes a
        // Java null.
        UserBean entity = new UserBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ecoin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // credit1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // advanced_identity_status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // certify_status
            cursor.getInt(offset + 9), // days
            cursor.getInt(offset + 10), // is_vip
            cursor.getInt(offset + 11), // vip_level
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatar_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // password
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // account
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // dynamicToken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Overwrites every field of an existing object, domain included, from the same column
        // layout as the constructor-based readEntity, so the two must change together.
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEcoin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCredit1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdvanced_identity_status(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCertify_status(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDays(cursor.getInt(offset + 9));
        entity.setIs_vip(cursor.getInt(offset + 10));
        entity.setVip_level(cursor.getInt(offset + 11));
        entity.setAvatar_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPassword(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAccount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDynamicToken(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The rowId is ignored because the key is the entity's own domain string, which is already
        // set before insert.
        return entity.getDomain();
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only column offset+2, domain, is read to recover the key. A NULL there gives a null key,
        // though the NOT NULL constraint keeps stored rows from having one.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }


}
