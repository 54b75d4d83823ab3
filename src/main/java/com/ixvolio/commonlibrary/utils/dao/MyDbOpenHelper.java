/*
 * Opens the greenDAO database through the development helper and overrides its upgrade step
 * without calling super, so the parent's upgrade behaviour never runs. On a version rise, only the
 * user and domain DAO classes are handed to DBMigrationHelper.
 */
package com.ixvolio.commonlibrary.utils.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.green.dao.DaoMaster;
import com.green.dao.DomainBeanDao;
import com.green.dao.UserBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyDbOpenHelper extends DaoMaster.DevOpenHelper {

    public MyDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {//如果旧版本小于新版本，则更新表结构
            DBMigrationHelper.getInstance().migrate(db, UserBeanDao.class, DomainBeanDao.class);//修改表字段后，继续添加表
        }
    }
}
