package hello.free.music.offline.trending.music.iplay.api;

import d.x;

import g.a.a.i;
import g.n;

import java.util.concurrent.TimeUnit;

/**
 * Lazily builds one shared service per SoundCloud base address; synchronized so concurrent first
 * calls build only one instance each.
 */
public class SoundCloudClient {

    private static SoundCloudService soundCloudApi;
    private static SoundCloudService soundCloudApiV2;

    public static synchronized SoundCloudService getSoundCloudApi() {
        if (soundCloudApi == null) {
            soundCloudApi = new n.a_2().a(g.b.a.a_2.a()).a("http://api.soundcloud.com")
                    .a(i.a()).a(createHttpClient()).a()
                    .a(SoundCloudService.class);
        }
        return soundCloudApi;
    }

    public static synchronized SoundCloudService getSoundCloudApiV2() {
        if (soundCloudApiV2 == null) {
            soundCloudApiV2 = new n.a_2().a(g.b.a.a_2.a()).a("https://api-v2.soundcloud.com")
                    .a(i.a()).a(createHttpClient()).a().a(SoundCloudService.class);
        }
        return soundCloudApiV2;
    }

    private static x createHttpClient() {
        x.a_2 builder = new x.a_2();

        // Read and connect timeouts of 600 seconds each, so a stalled request can block for up to
        // ten minutes per phase.
        return builder.b(600L, TimeUnit.SECONDS
        )
                .a(600L, TimeUnit.SECONDS
                )
                .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                .a();
    }
}
