/*
 * Maps CataLogueLocalEntity objects to one SQLite table for greenDAO. The table has an
 * autoincrement _id key plus text columns for book id, book name and catalogue stream. Writing
 * goes through bindValues, which copies fields into a statement by position. Reading goes through
 * readEntity, which copies cursor columns back. readKey, getKey, hasKey and updateKeyAfterInsert
 * keep each entity's _id in step with its row. The four column positions are fixed alike in
 * Properties, the CREATE statement, the bind indices and the cursor offsets.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.download.CataLogueLocalEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATA_LOGUE_LOCAL_ENTITY", written by hand in the form the greenDAO generator gives.
 */
public class CataLogueLocalEntityDao extends AbstractDao<CataLogueLocalEntity, Long> {

    public static final String TABLENAME = "CATA_LOGUE_LOCAL_ENTITY";

    /**
     * Properties of entity CataLogueLocalEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position, which readEntity adds to its offset and
         * bindValues adds one to.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property CatalogueStream = new Property(3, String.class, "catalogueStream", false, "CATALOGUE_STREAM");
    }

    public CataLogueLocalEntityDao(DaoConfig config) {
        super(config);
    }

    public CataLogueLocalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoted names keep the upper-case column names exactly as Properties spells them.
        // AUTOINCREMENT makes SQLite hand out a new _id whenever one is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATA_LOGUE_LOCAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"CATALOGUE_STREAM\" TEXT);"); // 3: catalogueStream
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATA_LOGUE_LOCAL_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CataLogueLocalEntity entity) {
        // Null fields below are skipped rather than bound, so clearing first is what turns them
        // into NULL. Otherwise a reused statement would carry over the last entity's value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String catalogueStream = entity.getCatalogueStream();
        if (catalogueStream != null) {
            // Example: an entity with _id null, bookId "b1" and bookName null binds only slot 2.
            // Slots 1, 3 and 4 stay NULL, so the insert gets a fresh _id and a NULL BOOK_NAME.
            stmt.bindString(4, catalogueStream);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CataLogueLocalEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's part of the row, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CataLogueLocalEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity. The three-argument form below fills an existing one in place, for
        // example when refreshing an entity greenDAO already holds.
        CataLogueLocalEntity entity = new CataLogueLocalEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CataLogueLocalEntity entity, int offset) {
        // Each column is checked with isNull first, so a NULL column becomes null in the entity
        // rather than whatever getLong or getString returns for NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCatalogueStream(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CataLogueLocalEntity entity, long rowId) {
        // Copies the id SQLite gave the new row into the entity, so hasKey is true from then on
        // and updates reach this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CataLogueLocalEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(CataLogueLocalEntity entity) {
        // entity must not be null here, while getKey returns null for a null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table in place and attach the entities it loads
        // or inserts.
        return true;
    }
}
