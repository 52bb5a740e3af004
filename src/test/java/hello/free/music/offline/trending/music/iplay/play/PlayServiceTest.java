/*
 * Tests PlayService on three empty local files, with a fresh service built in setUp for each test
 * and destroyed in tearDown. The tests cover the notification title and start count, and control
 * through notification broadcasts and media-button keys. They also cover loss of audio focus and
 * the end-of-song choice in each play mode. The last test covers the exit-notify service start
 * when the last screen closes, and the daily alarm that posts notification 7. A song's end is
 * reached by moving the main looper's clock, not by waiting in real time.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.app;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.notificationTitle;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.song;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.receiver.RemoteControlReceiver;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Local songs played by PlayService, driven the ways a user drives them outside the player screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Records what the service reports, read here as the start count and the last play mode; a new
     * one is made for each test.
     */
    private final PlayTests.Recorder recorder = new PlayTests.Recorder();
    private PlayService service;
    private List<Music> songs;

    @Before
    public void setUp() throws Exception {
        // newFile creates empty files, so each song has an existing path.
        songs = Arrays.asList(song("One", MusicType.LOCAL_MP3, dir.newFile("one.wav")),
                song("Two", MusicType.LOCAL_MP3, dir.newFile("two.wav")),
                song("Three", MusicType.LOCAL_MP3, dir.newFile("three.wav")));
        service = startService(recorder);
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void localSongPlaysWithItsTitleInTheNotification() throws Exception {
        service.setPlayList(songs);
        waitFor(() -> service.isPlaying() && "One".equals(notificationTitle()));
        // Exactly one start is recorded once the first song is playing.
        assertEquals(1, recorder.starts);
    }

    @Test
    public void notificationButtonsAndMediaKeysControlPlayback() throws Exception {
        // Makes the shadow ActivityManager list PlayService as running before any of the
        // broadcasts below are sent.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), PlayService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // Registers the receiver for ACTION_MEDIA_BUTTON, so the explicit media-key broadcasts
        // from pressMediaKey are delivered.
        PlayTests.registerManifestReceiver(new RemoteControlReceiver(), Intent.ACTION_MEDIA_BUTTON);
        service.setPlayList(songs);
        waitFor(service::isPlaying);

        // The action must match the string the notification's play/pause button sends, character
        // for character.
        app().sendBroadcast(new Intent("hello.free.music.offline.trending.music.iplay.notification.ACTION_PLAY_PAUSE"));
        waitFor(service::isPaused);
        app().sendBroadcast(new Intent("hello.free.music.offline.trending.music.iplay.notification.ACTION_NEXT"));
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(1));

        // From Two, previous goes back to One.
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(0));
        // HEADSETHOOK toggles, so with One playing it pauses.
        pressMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        waitFor(service::isPaused);
        // Next while paused moves to Two, and the wait requires it to be playing.
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(1));
    }

    @Test
    public void anotherPlayerTakingTheAudioFocusForGoodPausesPlayback() throws Exception {
        service.setPlayList(songs);
        waitFor(service::isPlaying);

        // Calls the listener from the service's last focus request directly, with a permanent
        // loss.
        shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

        waitFor(service::isPaused);
    }

    @Test
    public void loopShuffleAndSinglePickTheNextSongAtTheEnd() throws Exception {
        // Starts at index 2, the last song, so the first finish shows playback wrapping around to
        // index 0 in the starting mode.
        service.setPlayListAt(songs, 2);
        waitFor(service::isPlaying);
        finishSong();
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(0));

        // Each switch moves to the next mode, loop then shuffle then single; the wait reads the
        // mode the recorder last saw.
        service.switchPlayMode();
        waitFor(() -> recorder.mode == PlayMode.SHUFFLE);
        finishSong();
        // Shuffle may pick any song, the same one included, so only membership is checked.
        waitFor(() -> service.isPlaying() && songs.contains(service.getCurrentMusic()));

        service.switchPlayMode();
        waitFor(() -> recorder.mode == PlayMode.SINGLE);
        Music current = service.getCurrentMusic();
        finishSong();
        // starts == 4 counts the first play plus three finishes, so the same song was started
        // again instead of being left ended.
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == current && recorder.starts == 4);
    }

    @Test
    public void playbackGoesOnWhenTheLastScreenClosesAndTheExitReminderShows() throws Exception {
        // The only screen is open while playback starts, so closing it closes the last screen.
        org.robolectric.android.controller.ActivityController<Activity> screen =
                Robolectric.buildActivity(Activity.class).setup();
        service.setPlayList(songs);
        waitFor(service::isPlaying);

        screen.pause().stop().destroy();
        // The shadow records the requested service start without running it, so the test hands the
        // intent to the service itself.
        Intent exit = shadowOf(app()).getNextStartedService();
        assertEquals("hello.free.music.offline.trending.music.iplay.ACTION_START_EXIT_NOTIFY", exit.getAction());
        service.onStartCommand(exit, 0, 1);
        assertTrue(service.isPlaying());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm daily = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Keeps the last scheduled alarm whose intent carries NOTIFY_TYPE 7; the -1 default
            // skips alarms without that extra.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("NOTIFY_TYPE", -1) == 7) {
                daily = alarm;
            }
        }
        assertNotNull(daily);
        // Example: an alarm due 24 h from now passes, one due within 23 h fails.
        assertTrue(daily.triggerAtTime - System.currentTimeMillis() > Duration.ofHours(23).toMillis());
        // Fires the PendingIntent, then idles so its receiver posts the notification with id 7.
        daily.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(7));
    }

    private void pressMediaKey(int keyCode) {
        // An explicit intent to RemoteControlReceiver carrying one ACTION_UP key event, so each
        // call is one key press.
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app(), RemoteControlReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
    }

    private void finishSong() {
        // Moving the looper's clock 1100 ms lets a song up to 1.1 s long reach its end and its
        // completion work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
