/*
 * Contract for checking, adding and removing online playlists and music tracks, and for reloading
 * favourites. DataManager and PlayListCache both implement it, and the manager delegates to the
 * cache.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;

import java.util.Collection;

public interface MusicStore {
    boolean containsOnlinePlayList(IOnlinePlayList onlinePlayList);

    void addOnlinePlayList(IOnlinePlayList onlinePlayList);

    void removeOnlinePlayList(IOnlinePlayList playList);

    void addOnlinePlayLists(Collection<? extends IOnlinePlayList> onlinePlayListCollection);

    /**
     * In PlayListCache, this answers only from the in-memory favourite track list.
     */
    boolean containsMusic(Music music);

    void addMusic(Music music);

    void addMusics(Collection<Music> musics);

    void removeMusic(Music music);

    void reloadFavorites();

}
