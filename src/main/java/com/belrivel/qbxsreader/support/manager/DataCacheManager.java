/*
 * Holds one process-wide greenDAO session over the local database file. init must run once, before
 * getDaoSession or callInTx, or those calls find a null session.
 */
package com.belrivel.qbxsreader.support.manager;

import android.content.Context;

import greendao.DaoMaster;
import greendao.DaoSession;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;

public class DataCacheManager {
    private static DataCacheManager instance;
    private DaoSession daoSession;
    private Context applicationContext;

    private DataCacheManager(){

    }

    public static DataCacheManager getInstance() {
        if (instance == null) {
            synchronized (DataCacheManager.class) {
                if (instance == null) {
                    instance = new DataCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        applicationContext = context.getApplicationContext();
        UpdateDbOpenHelper db = new UpdateDbOpenHelper(context.getApplicationContext(), "hyyd.db", null);
        // getWritableDb opens or creates the file, and runs the helper's create or upgrade step
        // when the stored schema version calls for it.
        Database database = db.getWritableDb();
        daoSession = new DaoMaster(database).newSession();
    }
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public <V> V callInTx(Callable<V> callable) throws Exception {
        // The transaction commits if the callable returns normally; if it throws, the work is
        // rolled back and the exception reaches the caller.
        return daoSession.callInTx(callable);
    }
}
