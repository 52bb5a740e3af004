/*
 * A single shared instance through which callers reach the music and playlist store. init builds a
 * PlayListCache over the "music-db" database, so init must run before any other method. Every
 * MusicStore method forwards unchanged to that cache. The session getters return the cache's
 * session, cleared first when asked. If creating the cache throws SQLiteFullException, the error
 * is only logged and cache stays unset.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import com.android.a.c.LogUtils;

import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;

import java.util.Collection;

public class DataManager implements MusicStore {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DataManager instance;
    /**
     * Set only by init; every other method reads it.
     */
    private CacheSource cache;


    private DataManager(){}

    public void init(Context context) {
        try {
            cache = new PlayListCache(context, "music-db");
        }catch (SQLiteFullException e) {
            LogUtils.logTaggedMessage(DataManager.class.getSimpleName(), e.toString());
        }

    }


    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DataManager getInstance() {
        if(instance == null) {
            synchronized (DataManager.class) {
                if(instance == null) {
                    instance = new DataManager();
                }
            }
        }

        return instance;
    }


    /**
     * Always requests a cleared session, so entities fetched through it come from the database
     * rather than from earlier cached objects.
     */
    public DaoSession getDaoSession() {
        return getSession(true);
    }

    /**
     * With needDetach true, clear() empties the greenDAO session's identity scope, so entities
     * loaded before are no longer the ones handed back. With false, the same cached objects stay
     * in use.
     */
    public DaoSession getSession(boolean needDetach) {
        DaoSession session = cache.getDaoSession();
        if(needDetach) {
            session.clear();
        }
        return session;
    }

    @Override
    public boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList) {
        return cache.containsOnlinePlayList(onlinePlayList);
    }

    @Override
    public void addOnlinePlayList(IOnlinePlayList onlinePlayList) {
        cache.addOnlinePlayList(onlinePlayList);
    }

    @Override
    public void removeOnlinePlayList(IOnlinePlayList playList) {
        cache.removeOnlinePlayList(playList);
    }

    @Override
    public void addOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayListCollection) {
        cache.addOnlinePlayLists(onlinePlayListCollection);
    }

    @Override
    public boolean containsMusic(Music music) {
        return cache.containsMusic(music);
    }

    @Override
    public void addMusic(Music music) {
        cache.addMusic(music);
    }

    @Override
    public void addMusics(Collection<Music> musicCollection) {
        cache.addMusics(musicCollection);
    }

    @Override
    public void removeMusic(Music music) {
        cache.removeMusic(music);
    }

    @Override
    public void reloadFavorites() {
        cache.reloadFavorites();
    }
}
