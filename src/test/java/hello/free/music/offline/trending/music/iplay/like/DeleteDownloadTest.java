/*
 * Sets up a downloaded YouTube song by hand, with its file on disk, its Music row and a link in
 * the DOWNLOAD system list. It then drives LikedMusicFragment's row menu and confirmation dialog
 * as a user would. LikeFixture supplies the host activity, the looper helpers and the menu choice.
 * waitFor polls the main looper because the list loads, and the delete lands, asynchronously. The
 * checks are that the adapter empties, the file is gone and the row can no longer be loaded.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.idle;
import static hello.free.music.offline.trending.music.iplay.like.LikeFixture.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikedMusicFragment;
import hello.free.music.offline.trending.music.iplay.lists.ListsFixture;

/**
 * Deleting a song in the download centre removes its file and its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteDownloadTest {

    @Test
    public void deletingADownloadedSongRemovesFileAndRow() throws Exception {
        LikeFixture fixture = new LikeFixture();
        Music song = LikeFixture.video("va05standin", "Summer Rain");
        // The flag is set before the insert so that the stored row carries it.
        song.setDownloaded(true);
        // getDownloadPath gives the path the app expects; its parent folder may not exist yet,
        // hence the mkdirs.
        File file = new File(song.getDownloadPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 64 zero bytes: only the file's existence matters here.
            out.write(new byte[64]);
        }
        DataManager.getInstance().getDaoSession().getMusicDao().insert(song);
        // The DOWNLOAD list already exists from DataManager's init; unique() finds the single row
        // for that type.
        PlayList downloads = DataManager.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
        // Links the song into the download list, which is what the test expects the centre to
        // show.
        DataManager.getInstance().getDaoSession().getPlayMusicTableDao()
                .insert(new PlayMusicTable(null, downloads.getPlayListId(), 0, 0, song.getMusicId()));

        LikedMusicFragment centre = fixture.show(new LikedMusicFragment());
        RecyclerView list = ListsFixture.find(centre.getView(), RecyclerView.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the asynchronous load to show the song before its row's view holder is used.
        waitFor(() -> rows.getData().contains(song));
        // Position 0 is the song's row because it is the only one; iv_menu opens its popup menu.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menu).performClick();
        fixture.choose(R.string.common_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive button queued on the main looper.
        idle();

        // The adapter emptying signals that the delete has finished; the file and row checks
        // follow it.
        waitFor(() -> rows.getData().isEmpty());
        assertFalse(file.exists());
        assertNull(DataManager.getInstance().getDaoSession().getMusicDao().load(song.getMusicId()));
    }
}
