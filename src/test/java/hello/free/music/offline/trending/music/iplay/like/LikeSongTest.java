/*
 * Starts a single download through MusicDownloadEngine.enqueueFrom, then steps the main looper in
 * one-second jumps until notification 2 appears, noting whether notification 3 was seen along the
 * way. Afterwards it checks several results: notification 3 has been cleared, and the file sits in
 * ArtistNameFormatter's download folder and is over 1000 bytes. The song object must be flagged as
 * downloaded and the engine must count one download. Finally, LikedMusicFragment must list the
 * song.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikedMusicFragment;
import hello.free.music.offline.trending.music.iplay.lists.ListsFixture;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;

/**
 * Liking a song downloads it from the stand-in server into the download folder; the progress and
 * done notifications show, and the song is listed in the download centre and counted as downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeSongTest {

    @Test
    public void aLikedSongIsDownloadedAndListed() throws Exception {
        LikeFixture fixture = new LikeFixture();
        Music song = LikeFixture.video("va01standin", "Morning Light");
        // The path is read before the download, so the file checks below use the path the song had
        // from the start.
        File file = new File(song.getDownloadPath());

        MusicDownloadEngine.getInstance().enqueueFrom(fixture.activity(), song);
        boolean progressShown = false;
        long end = System.currentTimeMillis() + 20000;
        // Loops until notification 2 shows or 20 seconds of real time pass; a timeout is caught by
        // the asserts that follow.
        while (fixture.notification(2) == null && System.currentTimeMillis() < end) {
            // a second of the app's clock for each millisecond of the download: the debounced
            // progress notification shows while the file is still coming
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Notification 3 can appear and disappear between checks, so it is sampled on every
            // pass and remembered once seen.
            progressShown |= fixture.notification(3) != null;
            // A short sleep lets the download threads run between looper jumps.
            Thread.sleep(1);
        }

        assertTrue(progressShown);
        // Once the download has finished, notification 3 must be gone.
        assertNull(fixture.notification(3));
        assertEquals(new File(ArtistNameFormatter.getDownloadDir()), file.getParentFile());
        assertTrue(file.length() > 1000);
        // Checked on the same Music object passed to enqueueFrom, so the engine must update that
        // object.
        assertTrue(song.isDownloaded());
        assertEquals(1, MusicDownloadEngine.getInstance().getDownloadedCount());
        LikedMusicFragment centre = fixture.show(new LikedMusicFragment());
        RecyclerView list = ListsFixture.find(centre.getView(), RecyclerView.class);
        // The centre loads asynchronously, so its adapter is polled until the song appears.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().contains(song));
    }
}
