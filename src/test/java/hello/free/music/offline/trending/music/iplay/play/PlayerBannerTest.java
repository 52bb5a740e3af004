/*
 * Checks that PlayBannerActivity's banner both follows and drives PlayService. Two songs are
 * queued so playback starts with the first. The activity is then opened on AboutFragment, and
 * next, play and the play container are clicked in turn. After each click the test waits until the
 * service state and the banner title agree. The activity reaches the test's service through the
 * binder that startService registers, so the test sees the effect of each click.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.app;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.song;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;

import android.content.Intent;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.settings.AboutFragment;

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
 * The player banner shows the playing song's title and its buttons drive PlayService.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerBannerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * onDestroy is called by hand in tearDown because startService keeps no controller that could
     * destroy the service.
     */
    private PlayService service;

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void bannerShowsTheTitleAndItsButtonsControlPlayback() throws Exception {
        List<Music> songs = Arrays.asList(song("One", MusicType.LOCAL_MP3, dir.newFile("one.wav")),
                song("Two", MusicType.LOCAL_MP3, dir.newFile("two.wav")));
        service = startService(new PlayTests.Recorder());
        // The test expects setPlayList to start the first song, and waitFor waits until it plays.
        service.setPlayList(songs);
        waitFor(service::isPlaying);

        // FRAGMENT_OPEN carries a Fragment class as a Serializable extra, so the activity opens
        // with AboutFragment.
        Intent intent = new Intent(app(), PlayBannerActivity.class).putExtra("FRAGMENT_OPEN", AboutFragment.class);
        ActivityController<PlayBannerActivity> controller = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup();
        PlayBannerActivity screen = controller.get();
        // The title is polled rather than read once, so an update posted after setup still counts.
        waitFor(() -> "One".equals(((TextView) screen.findViewById(R.id.play_title)).getText().toString()));

        screen.findViewById(R.id.iv_next).performClick();
        // The comparison is by identity: getCurrentMusic must return the very Music object that is
        // second in the list.
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() == songs.get(1)
                && "Two".equals(((TextView) screen.findViewById(R.id.play_title)).getText().toString()));
        // While playing, iv_play pauses, and the container's click then resumes, so both controls
        // are exercised.
        screen.findViewById(R.id.iv_play).performClick();
        waitFor(service::isPaused);
        // the banner's play button, in its container
        screen.findViewById(R.id.iv_play_container).performClick();
        waitFor(service::isPlaying);
        // Ends the activity's lifecycle before tearDown destroys the service it was bound to.
        controller.pause().stop().destroy();
    }
}
