/*
 * Queues two YouTube-type items on PlayService with the in-app player switch on. The first id is
 * one StandInServer serves, and its resolved URL has shadow media info registered. The test checks
 * that the current RemotePlayer plays that URL. Skipping to the second, unknown id must take it
 * out of the play list and leave playback on the first item.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raldeza.music.player.remote.RemotePlayer;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * A YouTube item is resolved by the stream service to the stand-in server's stream and played; an
 * id the server does not know is dropped from the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStreamTest {
    private PlayService service;

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void youTubeItemPlaysTheStandInStreamAndAnUnknownOneIsDropped() throws Exception {
        // start returns the server's base URL; the known id's stream path is appended to it.
        String stream = StandInServer.start() + "/stream/va01standin";
        // Media info is registered for this exact data source only: 1000 ms long, no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        // The id goes in the path field; StandInServer does not serve the second id.
        Music known = video("Aria Stone - Morning Light", "va01standin");
        Music unknown = video("Nobody - Nothing", "zz99unknown");

        service = startService(new PlayTests.Recorder());
        PrefsUtils.putBoolean("USE_IN_APP_PLAYER", true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Arrays.asList alone is fixed-size, so the items are copied into an ArrayList.
        service.setPlayList(new ArrayList<>(Arrays.asList(known, unknown)));
        waitFor(service::isPlaying);
        // The cast requires the current player to be a RemotePlayer for a YouTube item with the
        // switch on.
        assertEquals(stream, ((RemotePlayer) service.getCurrentPlayer()).getDataSource());

        // Moving to the unknown item must end with it gone from the queue and the known item, the
        // only one left, playing again.
        service.next();
        waitFor(() -> !service.getPlayList().contains(unknown) && service.isPlaying()
                && service.getCurrentMusic() == known);
        screen.pause().stop().destroy();
    }

    private static Music video(String title, String id) {
        Music music = new Music();
        music.setTitle(title);
        music.setMusicType(MusicType.YOUTUBE);
        music.setPath(id);
        return music;
    }
}
