/*
 * Maps ReadHistoryEntity objects, holding a book id, chapter id, chapter name, page index and a
 * boolean flag, to rows of READ_HISTORY_ENTITY. Each Properties ordinal is the cursor index
 * readEntity uses past the offset and one less than the bind position in bindValues. The ordinals,
 * the CREATE order and both methods therefore have to change together. The base class calls
 * bindValues when writing, readKey and readEntity when loading, and updateKeyAfterInsert to copy
 * the new row id into the entity.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_HISTORY_ENTITY", written by hand in the form the greenDAO generator gives.
 */
public class ReadHistoryEntityDao extends AbstractDao<ReadHistoryEntity, Long> {

    public static final String TABLENAME = "READ_HISTORY_ENTITY";

    /**
     * Properties of entity ReadHistoryEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(2, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property PageIndex = new Property(4, String.class, "pageIndex", false, "PAGE_INDEX");
        /**
         * Declared as primitive boolean, which is why the column is INTEGER NOT NULL and holds 0
         * or 1.
         */
        public final static Property IsTransCode = new Property(5, boolean.class, "isTransCode", false, "IS_TRANS_CODE");
    }

    public ReadHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public ReadHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"CHAPTER_ID\" TEXT," + // 2: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"PAGE_INDEX\" TEXT," + // 4: pageIndex
                "\"IS_TRANS_CODE\" INTEGER NOT NULL);"); // 5: isTransCode
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistoryEntity entity) {
        // Clears values left by a previous entity on a reused statement; each null field below is
        // then left unbound and so written as NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null id leaves position 1 as NULL on insert, so SQLite's AUTOINCREMENT assigns the
        // next row id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(3, chapterId);
        }
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        String pageIndex = entity.getPageIndex();
        if (pageIndex != null) {
            stmt.bindString(5, pageIndex);
        }
        // Bound without a null check since the column is NOT NULL: true is stored as 1, false as
        // 0.
        stmt.bindLong(6, entity.getIsTransCode() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistoryEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at the given offset into the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadHistoryEntity readEntity(Cursor cursor, int offset) {
        ReadHistoryEntity entity = new ReadHistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistoryEntity entity, int offset) {
        // Columns are read at offset plus the property ordinal; with offset 3, for example, bookId
        // comes from cursor column 4.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageIndex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No null check because the column is NOT NULL; any non-zero value, not only 1, becomes
        // true.
        entity.setIsTransCode(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadHistoryEntity entity, long rowId) {
        // Receives SQLite's new row id, e.g. 42, which becomes both the entity's _id and the
        // returned key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadHistoryEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ReadHistoryEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write state back into these objects, such as the row id
        // after an insert.
        return true;
    }
}
