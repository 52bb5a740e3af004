/*
 * One operation that adds a playlist to favorites or removes it, depending on its current state.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;

public interface FavoriteAction {
    void toggleFavorite(IOnlinePlayList playList);
}
