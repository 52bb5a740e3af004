/*
 * RxCache provider declaration that caches lists of Music per dynamic key group.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import io.rx_cache.DynamicKeyGroup;
import io.rx_cache.EvictDynamicKeyGroup;
import io.rx_cache.LifeCache;
import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface MusicCacheService {
    /**
     * Records expire after 30 minutes; the first argument supplies the list when the cache holds
     * none for the key.
     */
    @LifeCache(duration = 30, timeUnit = TimeUnit.MINUTES)
    Observable<List<Music>> getMusic(Observable<List<Music>> musics, DynamicKeyGroup key, EvictDynamicKeyGroup evict);
}
