/*
 * Sets up the SQLite schema for seven entity tables and hands out sessions over it. The
 * constructor registers each DAO class so the base class can build one config per DAO into
 * daoConfigMap. newSession passes that map to DaoSession, which clones the configs. The static
 * create and drop helpers run each DAO's table statement in the same order, and OpenHelper calls
 * createAllTables when Android creates a new database file.
 */
package greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version {@value #SCHEMA_VERSION}): knows all DAOs, written by hand in the
 * form the greenDAO generator gives.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base master and to OpenHelper; raising it makes Android run the helper's
     * upgrade path on databases made at the lower number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped instead of making execSQL
        // throw.
        UserDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        TransCodeBookShelfEntityDao.createTable(db, ifNotExists);
        TranCodeHistoryEntityDao.createTable(db, ifNotExists);
        ReadHistoryEntityDao.createTable(db, ifNotExists);
        BookUnLockEntityDao.createTable(db, ifNotExists);
        CataLogueLocalEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
        TransCodeBookShelfEntityDao.dropTable(db, ifExists);
        TranCodeHistoryEntityDao.dropTable(db, ifExists);
        ReadHistoryEntityDao.dropTable(db, ifExists);
        BookUnLockEntityDao.dropTable(db, ifExists);
        CataLogueLocalEntityDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO must be registered here before newSession is called, because DaoSession looks up
     * and clones each class's config from daoConfigMap.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(TransCodeBookShelfEntityDao.class);
        registerDaoClass(TranCodeHistoryEntityDao.class);
        registerDaoClass(ReadHistoryEntityDao.class);
        registerDaoClass(BookUnLockEntityDao.class);
        registerDaoClass(CataLogueLocalEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session gives
        // the same object; each call builds a new session with its own caches.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables in a new database; upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate runs only for a new, empty database, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }
}
