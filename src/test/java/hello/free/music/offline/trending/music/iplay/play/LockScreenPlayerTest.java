/*
 * Plays two local songs with the lock-screen switch on, then sends ACTION_SCREEN_OFF. The activity
 * started in reply must be LockerActivity, and the test builds it itself from the recorded intent.
 * Its next button must move the service and its title to the second song, and its play button must
 * pause.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.app;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.song;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.locker.LockerActivity;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * With the lock-screen switch on, turning the screen off opens the lock-screen player, and its
 * buttons drive PlayService.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPlayerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private PlayService service;

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void screenOffOpensTheLockerWhoseButtonsControlPlayback() throws Exception {
        List<Music> songs = Arrays.asList(song("One", MusicType.LOCAL_MP3, dir.newFile("one.wav")),
                song("Two", MusicType.LOCAL_MP3, dir.newFile("two.wav")));
        service = startService(new PlayTests.Recorder());
        // Turned on before the screen-off broadcast, so the receiver sees it on.
        PrefsUtils.putBoolean("LOCKER_ENABLE", true);
        service.setPlayList(songs);
        waitFor(service::isPlaying);

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the receivers queued on the main looper, so the started activity has been recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow app records the started activity instead of launching it;
        // getNextStartedActivity takes that intent off the queue.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the recorded intent gives LockerActivity exactly what the app sent.
        ActivityController<LockerActivity> controller = Robolectric.buildActivity(LockerActivity.class, opened).setup();
        LockerActivity locker = controller.get();
        waitFor(() -> "One".equals(((TextView) locker.findViewById(R.id.tv_title)).getText().toString()));
        locker.findViewById(R.id.iv_next).performClick();
        // Both the service and the locker's title must reach the second song; the current Music is
        // compared by identity.
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(1)
                && "Two".equals(((TextView) locker.findViewById(R.id.tv_title)).getText().toString()));
        // With a song playing, the play button pauses it.
        locker.findViewById(R.id.iv_play).performClick();
        waitFor(service::isPaused);
        controller.pause().stop().destroy();
    }
}
