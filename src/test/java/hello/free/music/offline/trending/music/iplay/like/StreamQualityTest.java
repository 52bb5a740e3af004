/*
 * Checks that with automatic quality turned off, enqueueing a liked video shows
 * StreamQualityDialog, and that the resolution picked there is stored with the song. The test
 * turns the preference off, enqueues through the engine with the fixture's activity and drains the
 * looper so the dialog fragment is attached. It then clicks a quality row and the action button,
 * and once the song is downloaded it reads the song's stream metadata back through the DAO.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.android.business.video.VideoResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.engine.StreamQualityDialog;
import hello.free.music.offline.trending.music.iplay.lists.ListsFixture;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * With automatic quality off, liking a video asks for the quality; the song is downloaded and
 * stored at the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamQualityTest {

    @Test
    public void theChosenQualityIsKeptWithTheDownloadedSong() throws Exception {
        LikeFixture fixture = new LikeFixture();
        // This must be written before enqueueFrom, since the preference decides whether the dialog
        // appears at all.
        PrefsUtils.putBoolean("STREAM_LIKE_AUTO_QUALITY", false);
        Music song = LikeFixture.video("vb01standin", "Harbor Lights");

        MusicDownloadEngine.getInstance().enqueueFrom(fixture.activity(), song);
        LikeFixture.idle();
        // The dialog is fetched by a tag equal to its class name, so it has to be added under
        // exactly that tag.
        StreamQualityDialog dialog = (StreamQualityDialog) fixture.activity().getSupportFragmentManager()
                .findFragmentByTag(StreamQualityDialog.class.getName());
        // Goes up to the dialog window's root view and takes the first RecyclerView found beneath
        // it.
        RecyclerView rows = ListsFixture.find(dialog.getDialog().findViewById(R.id.recyclerView).getRootView(), RecyclerView.class);
        // Row 3 is the one the assertion below expects to be 720p, so reordering the dialog's rows
        // breaks this test.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        dialog.getDialog().findViewById(R.id.action).performClick();
        waitFor(() -> song.isDownloaded());

        Music stored = DataManager.getInstance().getDaoSession().getMusicDao().load(song.getMusicId());
        assertEquals(VideoResolution.RES_720P, stored.getStreamMetaData().getResolution());
    }
}
