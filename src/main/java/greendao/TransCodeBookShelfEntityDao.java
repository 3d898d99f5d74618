/*
 * Maps TransCodeBookShelfEntity objects to TRANS_CODE_BOOK_SHELF_ENTITY. Besides the auto-assigned
 * _id, each row stores a catalog URL, book name, chapter name, a last-read time and a local type
 * string. bindValues writes each field to statement position ordinal plus one, and readEntity
 * reads cursor column offset plus ordinal. The Properties list, the CREATE order and both methods
 * therefore have to change together. Of the fields other than _id, only the last-read time is
 * always written and never read as null.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANS_CODE_BOOK_SHELF_ENTITY", written by hand in the form the greenDAO generator gives.
 */
public class TransCodeBookShelfEntityDao extends AbstractDao<TransCodeBookShelfEntity, Long> {

    public static final String TABLENAME = "TRANS_CODE_BOOK_SHELF_ENTITY";

    /**
     * Properties of entity TransCodeBookShelfEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property CatalogUrl = new Property(1, String.class, "catalogUrl", false, "CATALOG_URL");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * Declared as primitive long, matching the NOT NULL column and the unconditional bind in
         * bindValues.
         */
        public final static Property LastReadTime = new Property(4, long.class, "lastReadTime", false, "LAST_READ_TIME");
        public final static Property LocalType = new Property(5, String.class, "localType", false, "LOCAL_TYPE");
    }

    public TransCodeBookShelfEntityDao(DaoConfig config) {
        super(config);
    }

    public TransCodeBookShelfEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // exists makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANS_CODE_BOOK_SHELF_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CATALOG_URL\" TEXT," + // 1: catalogUrl
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"LAST_READ_TIME\" INTEGER NOT NULL," + // 4: lastReadTime
                "\"LOCAL_TYPE\" TEXT);"); // 5: localType
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANS_CODE_BOOK_SHELF_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransCodeBookShelfEntity entity) {
        // Clears the previous entity's values on a reused statement, so skipped null fields end up
        // as NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String catalogUrl = entity.getCatalogUrl();
        if (catalogUrl != null) {
            stmt.bindString(2, catalogUrl);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        // Bound with no null check because the column forbids NULL; a time of 0 is stored as 0,
        // not as a missing value.
        stmt.bindLong(5, entity.getLastReadTime());
        String localType = entity.getLocalType();
        if (localType != null) {
            stmt.bindString(6, localType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TransCodeBookShelfEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column at the offset; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TransCodeBookShelfEntity readEntity(Cursor cursor, int offset) {
        TransCodeBookShelfEntity entity = new TransCodeBookShelfEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransCodeBookShelfEntity entity, int offset) {
        // With offset 0 the reads are _id from 0, catalogUrl 1, bookName 2, chapterName 3,
        // lastReadTime 4 and localType 5, matching the CREATE order.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check, since the NOT NULL column always holds a value.
        entity.setLastReadTime(cursor.getLong(offset + 4));
        entity.setLocalType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TransCodeBookShelfEntity entity, long rowId) {
        // The row id SQLite assigns, e.g. 12, becomes the entity's _id and the returned key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TransCodeBookShelfEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(TransCodeBookShelfEntity entity) {
        // getKey accepts null but this method needs a real entity; it returns false until the
        // entity has an _id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write back into entities, such as the new _id after an insert.
        return true;
    }
}
