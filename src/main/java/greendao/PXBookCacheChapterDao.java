package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.download.PXBookCacheChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PXBOOK_CACHE_CHAPTER", written by hand in the form the greenDAO generator gives.
 */
public class PXBookCacheChapterDao extends AbstractDao<PXBookCacheChapter, Long> {

    public static final String TABLENAME = "PXBOOK_CACHE_CHAPTER";

    /**
     * Properties of entity PXBookCacheChapter, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
    }

    public PXBookCacheChapterDao(DaoConfig config) {
        super(config);
    }

    public PXBookCacheChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PXBOOK_CACHE_CHAPTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BOOK_ID\" TEXT);"); // 1: bookId
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PXBOOK_CACHE_CHAPTER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PXBookCacheChapter entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PXBookCacheChapter entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PXBookCacheChapter readEntity(Cursor cursor, int offset) {
        PXBookCacheChapter entity = new PXBookCacheChapter();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PXBookCacheChapter entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PXBookCacheChapter entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PXBookCacheChapter entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(PXBookCacheChapter entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
