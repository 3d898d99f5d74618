package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.download.BookLocalEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_LOCAL_ENTITY", written by hand in the form the greenDAO generator gives.
 */
public class BookLocalEntityDao extends AbstractDao<BookLocalEntity, Long> {

    public static final String TABLENAME = "BOOK_LOCAL_ENTITY";

    /**
     * Properties of entity BookLocalEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BooId = new Property(1, String.class, "booId", false, "BOO_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterContent = new Property(5, String.class, "chapterContent", false, "CHAPTER_CONTENT");
        public final static Property ChapterURL = new Property(6, String.class, "chapterURL", false, "CHAPTER_URL");
        public final static Property CatalogueURL = new Property(7, String.class, "catalogueURL", false, "CATALOGUE_URL");
        public final static Property ChapterPreURL = new Property(8, String.class, "chapterPreURL", false, "CHAPTER_PRE_URL");
        public final static Property ChapterNextURL = new Property(9, String.class, "chapterNextURL", false, "CHAPTER_NEXT_URL");
        public final static Property IsTransCode = new Property(10, boolean.class, "isTransCode", false, "IS_TRANS_CODE");
        public final static Property BookEndType = new Property(11, String.class, "bookEndType", false, "BOOK_END_TYPE");
        public final static Property Path = new Property(12, String.class, "path", false, "PATH");
        public final static Property AbsolutePath = new Property(13, String.class, "absolutePath", false, "ABSOLUTE_PATH");
    }

    public BookLocalEntityDao(DaoConfig config) {
        super(config);
    }

    public BookLocalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_LOCAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BOO_ID\" TEXT," + // 1: booId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"CHAPTER_ID\" TEXT," + // 4: chapterId
                "\"CHAPTER_CONTENT\" TEXT," + // 5: chapterContent
                "\"CHAPTER_URL\" TEXT," + // 6: chapterURL
                "\"CATALOGUE_URL\" TEXT," + // 7: catalogueURL
                "\"CHAPTER_PRE_URL\" TEXT," + // 8: chapterPreURL
                "\"CHAPTER_NEXT_URL\" TEXT," + // 9: chapterNextURL
                "\"IS_TRANS_CODE\" INTEGER NOT NULL," + // 10: isTransCode
                "\"BOOK_END_TYPE\" TEXT," + // 11: bookEndType
                "\"PATH\" TEXT," + // 12: path
                "\"ABSOLUTE_PATH\" TEXT);"); // 13: absolutePath
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_LOCAL_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookLocalEntity entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String booId = entity.getBooId();
        if (booId != null) {
            stmt.bindString(2, booId);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }
        String chapterContent = entity.getChapterContent();
        if (chapterContent != null) {
            stmt.bindString(6, chapterContent);
        }
        String chapterURL = entity.getChapterURL();
        if (chapterURL != null) {
            stmt.bindString(7, chapterURL);
        }
        String catalogueURL = entity.getCatalogueURL();
        if (catalogueURL != null) {
            stmt.bindString(8, catalogueURL);
        }
        String chapterPreURL = entity.getChapterPreURL();
        if (chapterPreURL != null) {
            stmt.bindString(9, chapterPreURL);
        }
        String chapterNextURL = entity.getChapterNextURL();
        if (chapterNextURL != null) {
            stmt.bindString(10, chapterNextURL);
        }
        stmt.bindLong(11, entity.getIsTransCode() ? 1L : 0L);
        String bookEndType = entity.getBookEndType();
        if (bookEndType != null) {
            stmt.bindString(12, bookEndType);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(13, path);
        }
        String absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            stmt.bindString(14, absolutePath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookLocalEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookLocalEntity readEntity(Cursor cursor, int offset) {
        BookLocalEntity entity = new BookLocalEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookLocalEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBooId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterURL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCatalogueURL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterPreURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapterNextURL(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsTransCode(cursor.getShort(offset + 10) != 0);
        entity.setBookEndType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAbsolutePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookLocalEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookLocalEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(BookLocalEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
