/*
 * Eagerly created singleton holding one RxCache-backed MusicCacheService, persisted with Gson at
 * the location ArtistNameFormatter.getBaseUrl returns for the app context.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;

import io.rx_cache.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

public class MusicServiceHolder {
    private static final MusicServiceHolder INSTANCE = new MusicServiceHolder();
    private MusicCacheService service;

    public static MusicServiceHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Runs during class initialization, so AppContextHolder must already hold a context the first
     * time this class is used.
     */
    private MusicServiceHolder() {
        service = new RxCache.Builder()
                .persistence(ArtistNameFormatter.getBaseUrl(AppContextHolder.getAppContext()), new GsonSpeaker())
                .using(MusicCacheService.class);
    }

    public MusicCacheService getService() {
        return service;
    }
}
