/*
 * Builds the per-session set of DAOs from the master's shared config map. For each entity the
 * constructor clones that DAO's config, gives the clone an identity scope of the requested type,
 * builds the DAO against this session, and registers it under the entity class. Registration lets
 * the base session's generic calls find the right DAO from an entity's class. Because only clones
 * are scoped, the master's configs are left as they were and sessions do not share caches. Getters
 * hand the finished DAOs to callers.
 */
package greendao;

import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistoryEntity;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchHistoryEntity;
import com.belrivel.qbxsreader.bookshelf.data.bean.TranCodeHistoryEntity;
import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.download.BookUnLockEntity;
import com.belrivel.qbxsreader.download.CataLogueLocalEntity;
import com.belrivel.qbxsreader.mine.data.bean.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over the database: a DAO per entity, sharing one identity scope of the given type.
 * Written by hand in the form the greenDAO generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned config clones, each carrying the identity scope created for this session.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig transCodeBookShelfEntityDaoConfig;
    private final DaoConfig tranCodeHistoryEntityDaoConfig;
    private final DaoConfig readHistoryEntityDaoConfig;
    private final DaoConfig bookUnLockEntityDaoConfig;
    private final DaoConfig cataLogueLocalEntityDaoConfig;

    /**
     * DAOs bound to this session, each built from the matching config clone above.
     */
    private final UserDao userDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final TransCodeBookShelfEntityDao transCodeBookShelfEntityDao;
    private final TranCodeHistoryEntityDao tranCodeHistoryEntityDao;
    private final ReadHistoryEntityDao readHistoryEntityDao;
    private final BookUnLockEntityDao bookUnLockEntityDao;
    private final CataLogueLocalEntityDao cataLogueLocalEntityDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, as the DaoMaster constructor
     * provides; a missing key makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning comes before initIdentityScope so that the scope lands on this session's copy;
        // scoping the shared config itself would let sessions from one master share a cache.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // With IdentityScopeType.None no cache is created and each load builds a new object; with
        // Session, loaded objects are cached by key.
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        // Registering under User.class lets base-session calls such as insert(entity) pick this
        // DAO from the entity's class.
        registerDao(User.class, userDao);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);

        transCodeBookShelfEntityDaoConfig = daoConfigMap.get(TransCodeBookShelfEntityDao.class).clone();
        transCodeBookShelfEntityDaoConfig.initIdentityScope(type);
        transCodeBookShelfEntityDao = new TransCodeBookShelfEntityDao(transCodeBookShelfEntityDaoConfig, this);
        registerDao(TransCodeBookShelfEntity.class, transCodeBookShelfEntityDao);

        tranCodeHistoryEntityDaoConfig = daoConfigMap.get(TranCodeHistoryEntityDao.class).clone();
        tranCodeHistoryEntityDaoConfig.initIdentityScope(type);
        tranCodeHistoryEntityDao = new TranCodeHistoryEntityDao(tranCodeHistoryEntityDaoConfig, this);
        registerDao(TranCodeHistoryEntity.class, tranCodeHistoryEntityDao);

        readHistoryEntityDaoConfig = daoConfigMap.get(ReadHistoryEntityDao.class).clone();
        readHistoryEntityDaoConfig.initIdentityScope(type);
        readHistoryEntityDao = new ReadHistoryEntityDao(readHistoryEntityDaoConfig, this);
        registerDao(ReadHistoryEntity.class, readHistoryEntityDao);

        bookUnLockEntityDaoConfig = daoConfigMap.get(BookUnLockEntityDao.class).clone();
        bookUnLockEntityDaoConfig.initIdentityScope(type);
        bookUnLockEntityDao = new BookUnLockEntityDao(bookUnLockEntityDaoConfig, this);
        registerDao(BookUnLockEntity.class, bookUnLockEntityDao);

        cataLogueLocalEntityDaoConfig = daoConfigMap.get(CataLogueLocalEntityDao.class).clone();
        cataLogueLocalEntityDaoConfig.initIdentityScope(type);
        cataLogueLocalEntityDao = new CataLogueLocalEntityDao(cataLogueLocalEntityDaoConfig, this);
        registerDao(CataLogueLocalEntity.class, cataLogueLocalEntityDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public TransCodeBookShelfEntityDao getTransCodeBookShelfEntityDao() {
        return transCodeBookShelfEntityDao;
    }

    public CataLogueLocalEntityDao getCataLogueLocalEntityDao() {
        return cataLogueLocalEntityDao;
    }
}
