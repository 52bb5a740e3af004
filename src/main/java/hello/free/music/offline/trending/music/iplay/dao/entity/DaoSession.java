/*
 * Holds one DAO per entity for a single session over a shared database. The constructor clones
 * each config registered by DaoMaster so this session gets its own identity scope, builds the DAO
 * on that clone, and registers it under its entity class. clear() empties those four caches
 * without touching the database.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig playListDaoConfig;
    private final DaoConfig onlinePlayListDaoConfig;
    private final DaoConfig playMusicTableDaoConfig;
    private final DaoConfig musicDaoConfig;

    private final PlayListDao playListDao;
    private final OnlinePlayListDao onlinePlayListDao;
    private final PlayMusicTableDao playMusicTableDao;
    private final MusicDao musicDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity scopes separate across sessions; the map must contain all four
        // DAO classes, since a missing one makes get return null and the clone call fail.
        playListDaoConfig = daoConfigMap.get(PlayListDao.class).clone();
        playListDaoConfig.initIdentityScope(type);

        onlinePlayListDaoConfig = daoConfigMap.get(OnlinePlayListDao.class).clone();
        onlinePlayListDaoConfig.initIdentityScope(type);

        playMusicTableDaoConfig = daoConfigMap.get(PlayMusicTableDao.class).clone();
        playMusicTableDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, so entities it loads can reach the other DAOs through it.
        playListDao = new PlayListDao(playListDaoConfig, this);
        onlinePlayListDao = new OnlinePlayListDao(onlinePlayListDaoConfig, this);
        playMusicTableDao = new PlayMusicTableDao(playMusicTableDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);

        // Registration lets the generic session calls find the right DAO from an entity's class.
        registerDao(PlayList.class, playListDao);
        registerDao(OnlinePlayList.class, onlinePlayListDao);
        registerDao(PlayMusicTable.class, playMusicTableDao);
        registerDao(Music.class, musicDao);
    }
    
    /**
     * After clear(), a later load rebuilds entities from the database instead of returning cached
     * instances.
     */
    public void clear() {
        playListDaoConfig.clearIdentityScope();
        onlinePlayListDaoConfig.clearIdentityScope();
        playMusicTableDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
    }

    public PlayListDao getPlayListDao() {
        return playListDao;
    }

    public OnlinePlayListDao getOnlinePlayListDao() {
        return onlinePlayListDao;
    }

    public PlayMusicTableDao getPlayMusicTableDao() {
        return playMusicTableDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

}
