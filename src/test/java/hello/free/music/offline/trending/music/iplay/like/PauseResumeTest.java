/*
 * Checks that tapping a song waiting on the download screen starts its download, a second tap
 * pauses it and a third resumes it to completion. The test writes the data straight to the
 * database: a video Music row, plus a join row linking it to the system DOWNLOAD playlist. It then
 * has MusicDownloadEngine reload, so the song is pending work before the fragment is shown. Every
 * tap goes to the first row of the fragment's RecyclerView. The result is judged only by the
 * download file on disk and the song's downloaded flag.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.idle;
import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikingMusicFragment;
import hello.free.music.offline.trending.music.iplay.lists.ListsFixture;

/**
 * On the downloading screen a tap starts a song left in the download list, a second tap pauses it
 * and a third resumes it until it is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

    @Test
    public void aTapPausesTheDownloadAndAnotherResumesIt() throws Exception {
        LikeFixture fixture = new LikeFixture();
        Music song = LikeFixture.video("va04standin", "Quiet River");
        DataManager.getInstance().getDaoSession().getMusicDao().insert(song);
        // The DOWNLOAD list is looked up by its type's ordinal, so exactly one playlist of that
        // type must exist for unique() to return it.
        PlayList downloads = DataManager.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
        DataManager.getInstance().getDaoSession().getPlayMusicTableDao()
                .insert(new PlayMusicTable(null, downloads.getPlayListId(), 0, 0, song.getMusicId()));
        MusicDownloadEngine.getInstance().reload();
        // The engine may finish reloading later, so the test waits for exactly one pending
        // download before building the screen over the queue.
        waitFor(() -> MusicDownloadEngine.getInstance().getPendingDownloads().size() == 1);
        LikingMusicFragment screen = fixture.show(new LikingMusicFragment());
        RecyclerView list = ListsFixture.find(screen.getView(), RecyclerView.class);
        File file = new File(song.getDownloadPath());

        // Two taps back to back: the first starts the download and the second pauses it before it
        // can finish.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Thirty rounds of draining the main looper with a 20 ms sleep, about 600 ms in all, give
        // a download that had not paused time to write its file, so the assertion below has
        // meaning.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(20);
        }
        assertFalse(file.exists());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The third tap resumes; the wait ends only when the file exists and the entity is marked
        // downloaded.
        waitFor(() -> file.exists() && song.isDownloaded());
    }
}
