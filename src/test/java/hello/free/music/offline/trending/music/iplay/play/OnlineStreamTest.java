package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raldeza.music.player.remote.RemotePlayer;
import com.sun.net.httpserver.HttpServer;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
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
    private HttpServer server;
    private PlayService service;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stream/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/stream/known1");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? 4 : -1);
            if (known) {
                exchange.getResponseBody().write(new byte[]{'R', 'I', 'F', 'F'});
            }
            exchange.close();
        });
        server.start();
        System.setProperty("iplay.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        service.onDestroy();
        System.clearProperty("iplay.server");
        server.stop(0);
    }

    @Test
    public void youTubeItemPlaysTheStandInStreamAndAnUnknownOneIsDropped() throws Exception {
        String stream = System.getProperty("iplay.server") + "/stream/known1";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        Music known = video("Known", "known1");
        Music unknown = video("Unknown", "unknown2");

        service = startService(new PlayTests.Recorder());
        PrefsUtils.putBoolean2("USE_IN_APP_PLAYER", true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        service.setPlayList(new ArrayList<>(Arrays.asList(known, unknown)));
        waitFor(service::isPlaying);
        assertEquals(stream, ((RemotePlayer) service.getCurrentPlayer()).getDataSource());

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
