/*
 * Maps BookUnLockEntity objects to rows of one SQLite table for greenDAO. The table has an
 * autoincrement _id key and two text columns. bindValues copies an entity's fields into an insert
 * or update statement by position, readEntity copies a cursor row back into an entity, and the key
 * methods tie each entity to its row through _id. The column order is the same in Properties, the
 * CREATE statement, the bind indices and the cursor offsets, so changing it means changing all
 * four together.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.download.BookUnLockEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_UN_LOCK_ENTITY", written by hand in the form the greenDAO generator gives.
 */
public class BookUnLockEntityDao extends AbstractDao<BookUnLockEntity, Long> {

    public static final String TABLENAME = "BOOK_UN_LOCK_ENTITY";

    /**
     * Properties of entity BookUnLockEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column positions in the table and the cursor offsets in
         * readEntity. true marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BooId = new Property(1, String.class, "booId", false, "BOO_ID");
        public final static Property UnlockChapterId = new Property(2, String.class, "unlockChapterId", false, "UNLOCK_CHAPTER_ID");
    }

    public BookUnLockEntityDao(DaoConfig config) {
        super(config);
    }

    public BookUnLockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of failing
        // with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_UN_LOCK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BOO_ID\" TEXT," + // 1: booId
                "\"UNLOCK_CHAPTER_ID\" TEXT);"); // 2: unlockChapterId
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_UN_LOCK_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookUnLockEntity entity) {
        // Clearing comes first because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of leaving it
        // NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind indices start at 1, so column ordinal n binds at n + 1. A null _id leaves slot
            // 1 NULL, so SQLite assigns the next autoincrement value.
            stmt.bindLong(1, _id);
        }
        String booId = entity.getBooId();
        if (booId != null) {
            stmt.bindString(2, booId);
        }
        String unlockChapterId = entity.getUnlockChapterId();
        if (unlockChapterId != null) {
            stmt.bindString(3, unlockChapterId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookUnLockEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain query. The
        // key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookUnLockEntity readEntity(Cursor cursor, int offset) {
        BookUnLockEntity entity = new BookUnLockEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookUnLockEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBooId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnlockChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookUnLockEntity entity, long rowId) {
        // greenDAO passes the new row's id after an insert. Storing it here lets later updates and
        // deletes of the same object find its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookUnLockEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(BookUnLockEntity entity) {
        // Unlike getKey, this takes no null entity. The entity counts as stored once _id is set.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
