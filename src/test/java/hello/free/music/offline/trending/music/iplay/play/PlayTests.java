/*
 * Builds the fixtures the playback tests share. song writes a small WAV file, gives
 * ShadowMediaPlayer a one-second duration for its path, and wraps the path in a Music entity.
 * startService clears preferences, creates PlayService, waits on the Recorder until the last
 * playlist is restored, and registers the service's binder so activities that bind it reach this
 * same instance. waitFor runs the main looper between checks so posted callbacks are delivered
 * while it polls. notificationTitle reads the title back out of the posted notification's remote
 * views.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.service.PlayServiceCallback;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the playback tests share: songs written as small WAV files, a started PlayService whose
 * last playlist has been restored, and waiting for the main looper and the io threads.
 */
final class PlayTests {

    /**
     * Every helper uses this one Robolectric application, so the receivers, bindings and
     * notifications set up here are the ones the service and activities see.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A one-second 8 kHz mono WAV file of silence, registered with the shadow media player. */
    static Music song(String title, MusicType type, File file) throws IOException {
        // One byte per sample at 8000 samples per second gives 8000 data bytes, which is one
        // second of sound and matches the 1000 ms given to the shadow player below.
        int samples = 8000;
        // A canonical WAV header is 44 bytes, and its numeric fields are little-endian, hence the
        // byte order.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes, 44 - 8 + 8000 = 8036, which is
        // written as 36 + samples. The fmt chunk is 16 bytes: PCM format 1, one channel, 8000 Hz,
        // 8000 bytes per second, block align 1 and 8 bits per sample; the data chunk follows with
        // its length.
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        // Creates the folder when the path's parent is missing. The result is ignored, so a
        // failure surfaces as the stream's IOException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // The data is samples zero bytes, so the file is 44 + 8000 = 8044 bytes long.
            out.write(new byte[samples]);
        }
        // Registers the path with the shadow player as 1000 ms long with a preparation delay of 0,
        // so preparing the file completes at once with a one-second duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Music music = new Music();
        music.setTitle(title);
        // The artist is derived from the title, for example "Artist of One", so every song has a
        // distinct, non-empty artist.
        music.setArtist("Artist of " + title);
        music.setMusicType(type);
        music.setPath(file.getPath());
        return music;
    }

    /**
     * Polls up to 300 times. Before each check it idles the main looper, which runs the tasks
     * already due; after a miss it sleeps 10 ms. The sleeps alone come to about 3 s before the
     * test fails.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    /** Creates PlayService, waits for its last playlist to be restored and lets clients bind it. */
    static PlayService startService(Recorder recorder) throws Exception {
        // Cleared first so that preference values written by an earlier test never reach this
        // service.
        clearPrefs();
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class).create();
        final PlayService service = controller.get();
        // The recorder must be added before loadRecentPlayList. Otherwise onPlayListRestored could
        // fire unheard, and the waitFor below would time out.
        service.addPlayerListener(recorder);
        service.loadRecentPlayList();
        waitFor(() -> recorder.restored);
        // Robolectric resolves bindService only for components registered here. Handing it this
        // instance's binder means the activities under test drive the same service the test
        // inspects.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PlayService.class),
                service.onBind(null));
        return service;
    }

    /** The app keeps its preferences in a static field, so earlier tests' values are cleared first. */
    static void clearPrefs() {
        // Uses commit rather than apply, so the clear is finished before the next step reads
        // preferences.
        PrefsUtils.getPrefs().edit().clear().commit();
    }

    /** Robolectric does not register the manifest's receivers here, so the tests do it as the manifest declares them. */
    static void registerManifestReceiver(BroadcastReceiver receiver, String action) {
        app().registerReceiver(receiver, new IntentFilter(action));
    }

    /** Title shown by the ongoing playback notification (id 1). */
    static String notificationTitle() {
        // The shadow notification manager keeps what was posted; it returns null for id 1 when the
        // service has posted nothing.
        Notification notification = shadowOf((android.app.NotificationManager)
                app().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(1);
        if (notification == null) {
            return null;
        }
        // The title exists only inside the notification's RemoteViews, so they are inflated into a
        // throwaway FrameLayout parent to read the TextView back.
        View view = notification.contentView.apply(app(), new FrameLayout(app()));
        return ((TextView) view.findViewById(R.id.play_notify_name)).getText().toString();
    }

    /** Records what PlayService tells its listeners. */
    static class Recorder implements PlayServiceCallback {
        /**
         * Read by waitFor's polling on the test thread. It is volatile so that a write made on
         * another thread is seen there.
         */
        volatile boolean restored;
        /**
         * Plain counters of start and pause callbacks, unlike the volatile restored flag.
         */
        int starts;
        int pauses;
        /**
         * Holds the last play mode reported; it stays null until the service reports one.
         */
        PlayMode mode;

        @Override public void onMusicChanged(Music music) { }
        @Override public void onPrepared() { }
        @Override public void onPlayerStart() { starts++; }
        @Override public void onPlayerPause() { pauses++; }
        @Override public void onPlayerStop() { }
        @Override public void onProgressUpdate(int position) { }
        @Override public void onBufferingUpdate(int percent) { }
        @Override public void onPlayerInfo(PlayerControl player, int what, int extra) { }
        @Override public void onPlayModeChanged(PlayMode playMode) { mode = playMode; }
        @Override public void onPlayListChanged() { }
        @Override public void onPlayListCleared() { }
        @Override public void onPlayListRestored() { restored = true; }
        @Override public void onPlayError() { }
    }
}
