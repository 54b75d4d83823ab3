package com.ixvolio.commonlibrary.utils.dao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the tables of the given DAOs to their current columns and keeps their rows: each old
 * table is copied to a temp table, dropped and created again from its DAO, and the columns that
 * still exist are copied back before the temp table is dropped.
 */
public class DBMigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";
    private static final DBMigrationHelper instance = new DBMigrationHelper();

    public static DBMigrationHelper getInstance() {
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        // Keep the old rows of every table that exists.
        List<String> saved = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                String temp = config.tablename + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TEMP TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                saved.add(config.tablename);
            }
        }
        // Recreate each table with its current columns.
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        // Copy back the columns that the old and the new table share, then drop the temp table.
        for (DaoConfig config : configs) {
            if (!saved.contains(config.tablename)) {
                continue;
            }
            String temp = config.tablename + TEMP_SUFFIX;
            List<String> oldColumns = getColumns(db, temp);
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            boolean copied = false;
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                boolean present = oldColumns.contains(property.columnName);
                if (property.type.isPrimitive()) {
                    // Primitive properties are NOT NULL columns: a new or empty one gets 0.
                    columns.add(column);
                    values.add(present ? "IFNULL(" + column + ", 0)" : "0");
                } else if (present) {
                    columns.add(column);
                    values.add(column);
                }
                copied |= present;
            }
            if (copied) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void invokeTableMethod(Class<? extends AbstractDao<?, ?>> daoClass, String name, Database db, boolean flag) {
        try {
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot " + name + " for " + daoClass.getName(), e);
        }
    }
}
