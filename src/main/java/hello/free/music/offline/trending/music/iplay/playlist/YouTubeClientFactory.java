/*
 * Builds a new YouTube Data API client on each call, using the java.net HTTP transport and Jackson
 * for JSON. Every request the client makes gets two extra headers whose names come from string
 * resources: one with a fixed value and one with the signature ServiceUtils returns for the app's
 * package name. The root URL is the library default passed through ApiClients.resolveUrl.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;

public class YouTubeClientFactory {

    public static YouTube buildYouTube() {
        return new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                request.getHeaders().set(AppContextHolder.getAppContext().getString(R.string.head_set_xp),
                        "music.app.example");
                request.getHeaders().set(AppContextHolder.getAppContext().getString(R.string.head_set_xc),
                        ServiceUtils.getSignature(AppContextHolder.getAppContext()
                                .getPackageName(), AppContextHolder.getAppContext()));

            }
        })
                .setApplicationName("Hello Free Music")
                .setRootUrl(ApiClients.resolveUrl(YouTube.DEFAULT_ROOT_URL))
                .build();
    }
}
