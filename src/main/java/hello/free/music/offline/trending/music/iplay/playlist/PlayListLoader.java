package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;

/**
 * Produces a result from a given online playlist; the implementation decides how.
 */
public interface PlayListLoader {
    h.f_2<OnlinePlayList> load(OnlinePlayList PlayList);
}
