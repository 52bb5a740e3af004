/*
 * Takes an OnlinePlayList and returns an Observable that emits an OnlinePlayList.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;

import rx.Observable;

public interface PlayListLoader {
    Observable<OnlinePlayList> loadPlayList(OnlinePlayList PlayList);
}
