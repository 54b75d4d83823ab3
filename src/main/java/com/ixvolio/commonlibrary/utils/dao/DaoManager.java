/*
 * Keeps one database connection per process in static fields. getDaoMaster opens the database
 * named DB_NAME through MyDbOpenHelper with the Context from init, and getDaoSession builds one
 * session on it. Both getters are synchronized and reuse these objects until closeConnection
 * clears them.
 */
package com.ixvolio.commonlibrary.utils.dao;

import android.content.Context;

import com.green.dao.DaoMaster;
import com.green.dao.DaoSession;

/**
 * Dao使用前先调用init方法，使用完毕后需要调用 closeConnection方法
 */
public class DaoManager {
    public static final String TAG = "DaoManager";
    public static final String DB_NAME = "fiveeDB";
    /**
     * Created eagerly, so getInstance needs no locking.
     */
    public static volatile DaoManager manager = new DaoManager();
    public static DaoSession sDaoSession;
    public static DaoMaster sDaoMaster;
    public static DaoMaster.DevOpenHelper sHelper;
    /**
     * Must be set by init before the first getDaoMaster or getDaoSession call.
     */
    public Context context;

    public static DaoManager getInstance() {
        return manager;
    }

    public void init(Context context) {
        this.context = context;
    }

    public synchronized DaoMaster getDaoMaster() {
        if (sDaoMaster == null) {
            sHelper = new MyDbOpenHelper(context, DB_NAME, null);
            sDaoMaster = new DaoMaster(sHelper.getWritableDatabase());
        }
        return sDaoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (sDaoSession == null) {
            if (sDaoMaster == null) {
                sDaoMaster = getDaoMaster();
            }
            sDaoSession = sDaoMaster.newSession();
        }

        return sDaoSession;
    }

    public void closeConnection() {
        closeHelper();
        // The helper's database is closed and sDaoMaster dropped, so the next getDaoSession opens
        // the database again.
        closeDaoSession();
    }

    public void closeHelper() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
            sDaoMaster = null;
        }
    }

    public void closeDaoSession() {
        if (sDaoSession != null) {
            // clear empties the session's identity cache, so entities it handed out are no longer
            // reused.
            sDaoSession.clear();
            sDaoSession = null;
        }
    }

}
