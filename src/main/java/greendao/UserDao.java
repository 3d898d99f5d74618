/*
 * Maps User objects to the USER table: an auto-assigned _id, six nullable text fields (session,
 * phone, user id, nickname, avatar id, address) and a required integer sex value. bindValues
 * writes each field to statement position ordinal plus one, skipping nulls, and readEntity reads
 * column offset plus ordinal. The Properties ordinals, the CREATE order and both methods therefore
 * have to move together. After an insert the new row id is written back into the entity. The base
 * class reads keys with readKey when loading rows and asks getKey and hasKey for an object's key.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrivel.qbxsreader.mine.data.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER", written by hand in the form the greenDAO generator gives.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Session = new Property(1, String.class, "session", false, "SESSION");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property AvatarId = new Property(5, String.class, "avatarId", false, "AVATAR_ID");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        /**
         * Primitive int, hence INTEGER NOT NULL in the schema and the unconditional bind at
         * position 8.
         */
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, creating the table when USER already exists makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SESSION\" TEXT," + // 1: session
                "\"PHONE\" TEXT," + // 2: phone
                "\"USER_ID\" TEXT," + // 3: userId
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"AVATAR_ID\" TEXT," + // 5: avatarId
                "\"ADDRESS\" TEXT," + // 6: address
                "\"SEX\" INTEGER NOT NULL);"); // 7: sex
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing matters because null strings are skipped below; a reused statement would
        // otherwise keep the previous user's values in those positions.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id is left unbound, so on insert SQLite assigns the next AUTOINCREMENT id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(2, session);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
        String avatarId = entity.getAvatarId();
        if (avatarId != null) {
            stmt.bindString(6, avatarId);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
        // The int is widened to long for bindLong; position 8 is the last column.
        stmt.bindLong(8, entity.getSex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset plus 0; isNull separates a NULL id from a real 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Each value comes from offset plus its ordinal; with offset 2, for example, nickname is
        // read from column 6.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSession(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatarId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without a null check because the NOT NULL column always holds a value.
        entity.setSex(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies SQLite's new row id, e.g. 3, into _id so later updates and deletes target that
        // row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this requires a non-null entity; a user not yet inserted has no _id, so
        // this returns false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO modify these objects after writes, such as setting _id after an
        // insert.
        return true;
    }
}
