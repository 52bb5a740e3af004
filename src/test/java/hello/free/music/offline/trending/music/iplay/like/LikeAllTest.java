/*
 * Opens LikeAllFragment on three unsaved YouTube songs, selects all and presses
 * delete_selected_parent, recording the engine's start and complete callbacks. The listener is
 * added to MusicDownloadEngine's singleton before the screen starts, so no event is missed. The
 * exact list of six events shows that the downloads ran one after another in list order;
 * overlapping downloads would interleave the starts. waitFor keeps running the main looper while
 * the downloads proceed on other threads.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertEquals;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.engine.DownloadCallback;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikeAllFragment;

/**
 * "Download all" on a playlist queues every chosen song; they download one at a time, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeAllTest {

    @Test
    public void everySongIsQueuedAndTheyFinishOneAtATime() throws Exception {
        LikeFixture fixture = new LikeFixture();
        ArrayList<Music> songs = new ArrayList<>(Arrays.asList(LikeFixture.video("va01standin", "Morning Light"),
                LikeFixture.video("va02standin", "Paper Boats"), LikeFixture.video("va03standin", "Golden Hour")));
        List<String> events = new ArrayList<>();
        // Only onStarted and onComplete record anything; the other callbacks stay empty.
        MusicDownloadEngine.getInstance().addListener(new DownloadCallback() {
            public void onStarted(BaseDownloadTask task) { events.add("started " + title(task)); }
            public void onComplete(BaseDownloadTask task) { events.add("completed " + title(task)); }
            public void onConnected(BaseDownloadTask task, String etag, boolean isResume, int soFarBytes, int totalBytes) { }
            public void onError(BaseDownloadTask task, Throwable err) { }
            public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) { }
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) { }
            public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) { }
        });

        LikeAllFragment screen = fixture.show(LikeAllFragment.newInstance(songs));
        screen.getView().findViewById(R.id.select_all).performClick();
        // The click on delete_selected_parent queues the songs selected by the click before it.
        screen.getView().findViewById(R.id.delete_selected_parent).performClick();
        // Six events means three starts and three completes.
        waitFor(() -> events.size() == 6);

        assertEquals(Arrays.asList("started Morning Light", "completed Morning Light", "started Paper Boats",
                "completed Paper Boats", "started Golden Hour", "completed Golden Hour"), events);
        // The downloaded count may update after the last complete callback, so it is polled
        // separately.
        waitFor(() -> MusicDownloadEngine.getInstance().getDownloadedCount() == 3);
    }

    /**
     * The engine tags each task with its Music under R.id.download_music_id, and the title is read
     * from that Music.
     */
    private static String title(BaseDownloadTask task) {
        return ((Music) task.getTag(R.id.download_music_id)).getTitle();
    }
}
