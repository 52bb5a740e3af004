/*
 * Starts PlayService on two local songs, then opens FullScreenActivity over the playing one. The
 * next and previous buttons must move the service between the songs and update the title. A seek
 * through the activity's own seek bar callbacks must move the playback position, and the play
 * button must pause.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.song;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;

import android.widget.SeekBar;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;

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
 * The full-screen player shows the playing song and its buttons and seek bar drive PlayService.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private PlayService service;

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void buttonsAndSeekBarControlThePlayingSong() throws Exception {
        // newFile creates empty files in the rule's folder, so each song has an existing path.
        List<Music> songs = Arrays.asList(song("Song A", MusicType.LOCAL_MP3, dir.newFile("a.wav")),
                song("Song B", MusicType.LOCAL_MP3, dir.newFile("b.wav")));
        service = startService(new PlayTests.Recorder());
        service.setPlayList(songs);
        waitFor(service::isPlaying);

        // Built after playback has started, so the screen shows the current song when it opens.
        ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class).setup();
        FullScreenActivity screen = controller.get();
        waitFor(() -> "Song A".equals(((TextView) screen.findViewById(R.id.tv_title)).getText().toString()));

        screen.findViewById(R.id.iv_next).performClick();
        // The current Music is compared by identity with the object from the list.
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(1)
                && "Song B".equals(((TextView) screen.findViewById(R.id.tv_title)).getText().toString()));
        screen.findViewById(R.id.iv_prev).performClick();
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(0));

        SeekBar seekBar = screen.findViewById(R.id.sb_progress);
        // The listener methods are called directly, in the order a drag makes them, with the
        // progress set in between, so the stop callback reads 600.
        screen.onStartTrackingTouch(seekBar);
        seekBar.setProgress(600);
        screen.onStopTrackingTouch(seekBar);
        waitFor(() -> service.getCurrentPosition() >= 600);

        // With a song playing, the play button pauses it.
        screen.findViewById(R.id.iv_play).performClick();
        waitFor(service::isPaused);
        // Runs the activity down through its lifecycle before tearDown destroys the service.
        controller.pause().stop().destroy();
    }
}
