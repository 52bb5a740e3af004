package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;

public class MusicServiceHolder {
    /**
     * Eagerly built singleton. The cache service is created once, when the class loads, using the
     * application context.
     */
    private static final MusicServiceHolder INSTANCE = new MusicServiceHolder();
    private MusicCacheService service;

    public static MusicServiceHolder getInstance() {
        return INSTANCE;
    }

    private MusicServiceHolder() {
        c.b.a.l.a_2 builder = new c.b.a.l.a_2();
        service = builder
                .a(ArtistNameFormatter.getBaseUrl(AppContextHolder.getAppContext()), new c.c.a.a_2())
                .a(MusicCacheService.class);
    }

    public MusicCacheService getService() {
        return service;
    }
}
