/*
 * PlayQueueFactory.create turns each kind of playlist (a genre playlist, a YouTube playlist, a
 * SoundCloud search result, a local custom mix) into a DailyItemListener. Each loadMusics() call
 * on it yields the next page, and hasMore() tells whether pages remain. RxAwait.await collects the
 * emissions, and each test reads the first one. One test also checks that OnlinePlayListLoader
 * refreshes a stored followed playlist's song count. The setup initialises AppContextHolder and
 * PrefsUtils, which the loaders read.
 */
package hello.free.music.offline.trending.music.iplay.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import hello.free.music.offline.trending.music.iplay.api.SoundCloudClient;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.GenresPlayList;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.data.SoundCloudPlayList;
import hello.free.music.offline.trending.music.iplay.data.YouTubePlayList;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.playlist.OnlinePlayListLoader;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueFactory;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The online playlist loaders as PlayQueueFactory picks them, against the stand-in server (standin-data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlinePlayListTest {
    private Application context;

    @Before
    public void setUp() {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        PrefsUtils.init(context);
    }

    @Test
    public void genrePlayListPagesItsSongs() {
        // The arguments 0, 1, 1 and 20 go to the server as they are, and the first genre playlist
        // in the answer is used.
        GenresPlayList popRising = ApiClients.getCachedContextService(context)
                .getGenresPlayLists(0, 1, 1, 20).toBlocking().single().getData().get(0);
        DailyItemListener source = PlayQueueFactory.create(popRising);
        // Each loadMusics() call moves the same source forward a page, so the calls must run in
        // this order. The first call gives 20 songs, the second page has the expected titles at
        // indexes 0 and 4, and the third call is empty with hasMore() false.
        assertEquals(20, RxAwait.await(source.loadMusics()).get(0).size());
        List<Music> second = RxAwait.await(source.loadMusics()).get(0);
        assertEquals(Arrays.asList("Delta Nova - Night Drive", "Echo Vale - Valley Echo"),
                Arrays.asList(second.get(0).getTitle(), second.get(4).getTitle()));
        assertTrue(RxAwait.await(source.loadMusics()).get(0).isEmpty());
        assertFalse(source.hasMore());
    }

    @Test
    public void youTubePlayListPagesByToken() {
        // Only the playlist id is set. The 60 videos arrive as 50 and then 10, with hasMore() true
        // after the first page and false after the last. Each Music's path holds the video id.
        YouTubePlayList mix = new YouTubePlayList();
        mix.setPlayListId("PLStandInLongMix");
        DailyItemListener source = PlayQueueFactory.create(mix);
        assertEquals(50, RxAwait.await(source.loadMusics()).get(0).size());
        assertTrue(source.hasMore());
        List<Music> last = RxAwait.await(source.loadMusics()).get(0);
        assertEquals("vc03standin", last.get(0).getPath());
        assertEquals(10, last.size());
        assertFalse(source.hasMore());
    }

    @Test
    public void soundCloudPlayListFromTheSearchLoadsItsTracks() {
        // The first playlist from a "house" search is used, and its five tracks must come back as
        // SOUND_CLOUD music. The path is the iplay.server system property followed by
        // /stream/1003.
        SoundCloudPlayList house = SoundCloudClient.getSoundCloudApiV2()
                .searchPlaylists(1, "house", 20, 0).toBlocking().single().collection.get(0);
        List<Music> tracks = RxAwait.await(PlayQueueFactory.create(house).loadMusics()).get(0);
        assertEquals(5, tracks.size());
        assertEquals(MusicType.SOUND_CLOUD, tracks.get(0).getMusicType());
        assertEquals("nightowl", tracks.get(0).getArtist());
        assertEquals(System.getProperty("iplay.server") + "/stream/1003", tracks.get(0).getPath());
    }

    @Test
    public void followedPlayListRefreshesItsCount() {
        // DataManager is initialised before its DAO session is used. The followed playlist is
        // stored with a count of 0, and the loader must raise it to 60 both in the emitted
        // playlist and in the stored row.
        DataManager.getInstance().init(context);
        OnlinePlayList followed = new OnlinePlayList(null, "Long Mix", 0, 0, null, OnlinePlayListType.YOUTUBE, 0, "PLStandInLongMix", 0);
        DataManager.getInstance().getDaoSession().getOnlinePlayListDao().insert(followed);
        assertEquals(60, RxAwait.await(new OnlinePlayListLoader().loadPlayList(followed)).get(0).getMusicCount());
        assertEquals(60, DataManager.getInstance().getDaoSession().getOnlinePlayListDao().loadAll().get(0).getMusicCount());
    }

    @Test
    public void customMixHasSongsOfTheCheckedTags() {
        // The tags come from search("en"), and saveChecked marks the tags at indexes 0 and 2 as
        // checked. A PlayListData with LOCAL_CUSTOM_SERVICE_ID then builds a mix of 20 songs, all
        // by artists of those tags.
        PlayListRepositoryImpl tags = new PlayListRepositoryImpl(context);
        List<CustomizedTag> all = tags.search("en").toBlocking().single().getData();
        tags.saveChecked(all, new HashSet<>(Arrays.asList(0, 2)));
        List<Music> mix = RxAwait.await(PlayQueueFactory.create(new PlayListData("Mix", null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID))
                .loadMusics()).get(0);
        assertEquals(20, mix.size());
        for (Music music : mix) {
            // The artist is the assertion message, so a failure names the artist that did not
            // belong.
            assertTrue(music.getArtist(), Arrays.asList("Blue Harbor", "Echo Vale", "Felix Rowe", "Cedar Lane").contains(music.getArtist()));
        }
    }
}
