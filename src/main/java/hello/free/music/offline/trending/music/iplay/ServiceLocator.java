package hello.free.music.offline.trending.music.iplay;

import hello.free.music.offline.trending.music.iplay.util.init.Initializer;
import hello.free.music.offline.trending.music.iplay.util.init.NoOpInitializer;

public final class ServiceLocator {
    public static final Initializer service = new NoOpInitializer();
}
