/*
 * Maps TranCodeHistoryEntity objects to TRAN_CODE_HISTORY_ENTITY, a ten-column table. It holds the
 * auto-assigned _id, eight text fields and a last-read time. The text fields are a catalog URL,
 * book name, URL, date, current, previous and next chapter URLs, and chapter name. None of the
 * columns is declared NOT NULL, so bindValues skips each null field and readEntity checks isNull
 * before every read. The Properties ordinals, the CREATE order, the bind positions (ordinal plus
 * one) and the cursor reads (offset plus ordinal) must stay aligned whenever a column is added or
 * moved.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.bookshelf.data.bean.TranCodeHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAN_CODE_HISTORY_ENTITY", written by hand in the form the greenDAO generator gives.
 */
public class TranCodeHistoryEntityDao extends AbstractDao<TranCodeHistoryEntity, Long> {

    public static final String TABLENAME = "TRAN_CODE_HISTORY_ENTITY";

    /**
     * Properties of entity TranCodeHistoryEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property CatalogUrl = new Property(1, String.class, "CatalogUrl", false, "CATALOG_URL");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * Stored as TEXT rather than a number, so SQLite compares this column as strings when
         * sorting or filtering.
         */
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property CurrentChapterUrl = new Property(5, String.class, "currentChapterUrl", false, "CURRENT_CHAPTER_URL");
        public final static Property PreUrl = new Property(6, String.class, "preUrl", false, "PRE_URL");
        public final static Property NextUrl = new Property(7, String.class, "nextUrl", false, "NEXT_URL");
        public final static Property ChapterName = new Property(8, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * Boxed Long, so a missing time stays null; unlike the bookshelf table's last-read time,
         * this column accepts NULL.
         */
        public final static Property LastReadTime = new Property(9, Long.class, "lastReadTime", false, "LAST_READ_TIME");
    }

    public TranCodeHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public TranCodeHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column carries NOT NULL, so a row with nothing but an id is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAN_CODE_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CATALOG_URL\" TEXT," + // 1: CatalogUrl
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"URL\" TEXT," + // 3: url
                "\"DATE\" TEXT," + // 4: date
                "\"CURRENT_CHAPTER_URL\" TEXT," + // 5: currentChapterUrl
                "\"PRE_URL\" TEXT," + // 6: preUrl
                "\"NEXT_URL\" TEXT," + // 7: nextUrl
                "\"CHAPTER_NAME\" TEXT," + // 8: chapterName
                "\"LAST_READ_TIME\" INTEGER);"); // 9: lastReadTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAN_CODE_HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranCodeHistoryEntity entity) {
        // Cleared first so that a field that is null in this entity is written as NULL, not left
        // over from an earlier bind on the same statement.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null id leaves position 1 unbound, so AUTOINCREMENT picks the next row id on insert.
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
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        String currentChapterUrl = entity.getCurrentChapterUrl();
        if (currentChapterUrl != null) {
            stmt.bindString(6, currentChapterUrl);
        }
        String preUrl = entity.getPreUrl();
        if (preUrl != null) {
            stmt.bindString(7, preUrl);
        }
        String nextUrl = entity.getNextUrl();
        if (nextUrl != null) {
            stmt.bindString(8, nextUrl);
        }
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        Long lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            // Position 10 is the last one; a null time leaves the column NULL.
            stmt.bindLong(10, lastReadTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranCodeHistoryEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at the offset; isNull is checked because getLong
        // alone cannot tell NULL from 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TranCodeHistoryEntity readEntity(Cursor cursor, int offset) {
        TranCodeHistoryEntity entity = new TranCodeHistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TranCodeHistoryEntity entity, int offset) {
        // The offset shifts every index: with offset 0, url is read from column 3, and with offset
        // 10 it is read from column 13.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentChapterUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNextUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // lastReadTime also checks isNull, so a NULL stays null instead of becoming 0.
        entity.setLastReadTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(TranCodeHistoryEntity entity, long rowId) {
        // For example, an insert returning row id 5 sets _id to 5, which readKey later reads back
        // from the first column.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TranCodeHistoryEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(TranCodeHistoryEntity entity) {
        // Needs a non-null entity; before the first insert _id is null, so this returns false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update these objects after writes, such as setting _id after an
        // insert.
        return true;
    }
}
