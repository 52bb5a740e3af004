package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import h.f_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface MusicCacheService {
    /**
     * Results are cached for 30 minutes. The key and evict arguments pick out and invalidate the
     * cache entry.
     */
    @c.b.j(a = 30, b = TimeUnit.MINUTES)
    f_2<List<Music>> getMusic(f_2<List<Music>> musics, c.b.c_2 key, c.b.g_2 evict);
}
