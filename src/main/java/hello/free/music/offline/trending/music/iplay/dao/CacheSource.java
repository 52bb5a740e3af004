/*
 * A music store that also hands out the database session behind it.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;

public interface CacheSource extends MusicStore{
    DaoSession getDaoSession();


}
