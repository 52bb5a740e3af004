package hello.free.music.offline.trending.music.iplay.playlist;

import com.google.api.services.youtube.YouTube;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;

public class YouTubeClientFactory {

    public static YouTube buildYouTube() {
        // Every request carries two headers whose names come from string resources: one with a
        // fixed value, and one with the app package's signature.
        return new YouTube.Builder(new com.google.api.a.c.b.e_2(), new com.google.api.a.d.a.a_2(), new com.google.api.a.c.q() {
            @Override
            public void a(com.google.api.a.c.o request) {
                request.g().a(AppContextHolder.getAppContext().getString(R.string.head_set_xp),
                        "music.app.example");
                request.g().a(AppContextHolder.getAppContext().getString(R.string.head_set_xc),
                        ServiceUtils.getSignature(AppContextHolder.getAppContext()
                                .getPackageName(), AppContextHolder.getAppContext()));

            }
        })
                .setApplicationName("Hello Free Music")
                .build();
    }
}
