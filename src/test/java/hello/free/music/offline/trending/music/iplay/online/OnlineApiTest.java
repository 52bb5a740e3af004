/*
 * Calls the app's network clients directly against StandInServer, with no screen involved. Setup
 * initialises AppContextHolder and PrefsUtils with the Robolectric application, since the clients
 * and ChannelManager read them. The tests cover MusicApi's feed and banners, a YouTube search
 * built by YouTubeClientFactory, and how ChannelManager writes prefs from the server's config
 * answer.
 */
package hello.free.music.offline.trending.music.iplay.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.api.services.youtube.model.SearchResult;

import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.network.MusicApi;
import hello.free.music.offline.trending.music.iplay.playlist.YouTubeClientFactory;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ChannelManager;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's own API client, the YouTube client and the server switches, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineApiTest {
    private Application context;

    @Before
    public void setUp() {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        PrefsUtils.init(context);
    }

    @Test
    public void homeFeedAndBannersComeFromTheMusicApi() {
        MusicApi api = ApiClients.getCachedContextService(context);
        // toBlocking().single() blocks for exactly one emission and fails if the Observable emits
        // none or more than one. The arguments 40 and "EN" are passed as they are.
        ApiResponse<List<OnlineFirstType>> feed = api.getOnlineFirstTypes(40, "EN").toBlocking().single();
        assertEquals(200, feed.getCode());
        // The third feed entry, at index 2, is the one with this primary title.
        assertEquals("Mixed Choices", feed.getData().get(2).getPrimaryTitle());
        assertEquals("This Week's Hits", api.getBanners().toBlocking().single().getData().get(0).getTitle());
    }

    @Test
    public void youTubeSearchReturnsMatchingVideos() throws Exception {
        // Asks for id and snippet parts, videos only, the query "harbor" and up to 50 results. The
        // server returns six, all titled with the same artist prefix.
        List<SearchResult> results = YouTubeClientFactory.buildYouTube().search().list(Collections.singletonList("id,snippet"))
                .setType(Collections.singletonList("video")).setQ("harbor").setMaxResults(50L).setKey("standin-key-1")
                .execute().getItems();
        assertEquals(6, results.size());
        for (SearchResult result : results) {
            assertTrue(result.getSnippet().getTitle().startsWith("Blue Harbor - "));
        }
    }

    @Test
    public void serverSwitchesDecideDownloads() {
        // REAL_PLAYER_PASS is set before checkChannel. The check must then emit a single true and
        // store 7 under SHEILD_API_CID from the server's answer.
        PrefsUtils.putBoolean("REAL_PLAYER_PASS", true);
        assertEquals(Collections.singletonList(true), RxAwait.await(ChannelManager.getInstance().checkChannel(context)));
        assertEquals(7, PrefsUtils.getInt("SHEILD_API_CID", 0));
        // The pref is forced to false first, so reading true afterwards shows that
        // updateDownloadEnable wrote the server's download_enabled value. awaitPref waits for that
        // value.
        PrefsUtils.putBoolean("DOWN_ENABLE", false);
        ChannelManager.getInstance().updateDownloadEnable(context, false);
        assertTrue(RxAwait.awaitPref("DOWN_ENABLE", true));

        // With the server's switch off, the same call must leave the pref false. The finally block
        // turns the switch back on for other tests.
        StandInServer.data().getAsJsonObject("config").addProperty("download_enabled", false);
        try {
            ChannelManager.getInstance().updateDownloadEnable(context, false);
            assertTrue(RxAwait.awaitPref("DOWN_ENABLE", false));
        } finally {
            StandInServer.data().getAsJsonObject("config").addProperty("download_enabled", true);
        }
    }
}
