/*
 * Opens the greenDAO database and, when the stored schema version is below the code's, rebuilds
 * the tables while keeping the rows of the six listed entity tables. MigrationHelper saves those
 * tables' data, uses the listener to drop and then recreate every table from the current DaoMaster
 * schema, and restores the saved rows.
 */
package com.belrivel.qbxsreader.support.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import greendao.BookUnLockEntityDao;
import greendao.DaoMaster;
import greendao.ReadHistoryEntityDao;
import greendao.SearchHistoryEntityDao;
import greendao.TranCodeHistoryEntityDao;
import greendao.TransCodeBookShelfEntityDao;
import greendao.UserDao;

import org.greenrobot.greendao.database.Database;

public class UpdateDbOpenHelper extends DaoMaster.OpenHelper {
    public UpdateDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public UpdateDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // A lower-or-equal old version skips migration entirely. Only the classes listed below
        // keep their data through an upgrade, so a new entity whose rows must survive has to be
        // added to this list.
        if (oldVersion < newVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                        @Override
                        public void onCreateAllTables(Database db, boolean ifNotExists) {
                            DaoMaster.createAllTables(db, ifNotExists);
                        }

                        @Override
                        public void onDropAllTables(Database db, boolean ifExists) {
                            DaoMaster.dropAllTables(db, ifExists);
                        }
                    },

                    SearchHistoryEntityDao.class,
                    TranCodeHistoryEntityDao.class,
                    ReadHistoryEntityDao.class,
                    TransCodeBookShelfEntityDao.class,
                    BookUnLockEntityDao.class,
                    UserDao.class
            );
        }
    }
}
