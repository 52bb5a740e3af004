/*
 * Tests the library fragments one at a time inside ListsFixture's plain AppCompatActivity. The
 * plain Application class is configured, so the fixture performs the app's start-up itself. Data
 * goes straight into greenDAO and into files under the app's files directory. The fragments'
 * adapters are read through rows and adapter, and menus and dialogs are driven through choose,
 * confirm and ShadowDialog. JUnit makes a new instance for each test, so every test gets its own
 * fixture, and tearDown resets the RxJava hook that fixture set.
 */
package hello.free.music.offline.trending.music.iplay.lists;

import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.choose;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.confirm;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.db;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.find;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.lists.ListsFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.LocalMusicManagerFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MyLibraryFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.OfflineFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListSelectFragment;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * My library, the local songs with their menu and batch manager, and creating a playlist, on data
 * made in the database. The fixture does what the Application's onCreate would for these screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryTest {

    /**
     * The field is built before each test, so every test begins with cleared preferences and an
     * immediate IO scheduler.
     */
    private final ListsFixture app = new ListsFixture();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void myLibraryListsTheSystemAndCustomPlayLists() {
        app.playList("Road");

        MyLibraryFragment fragment = app.show(new MyLibraryFragment(), null);

        // Favourites are counted to show that the system list appears exactly once, alongside the
        // custom list.
        int favorites = 0;
        boolean road = false;
        for (Object row : rows(fragment)) {
            if (row instanceof PlayList) {
                favorites += ((PlayList) row).getLocalPlayListType() == LocalPlayListType.FAVORITE ? 1 : 0;
                road |= "Road".equals(((PlayList) row).getPlayListName());
            }
        }
        assertEquals(1, favorites);
        assertTrue(road);
    }

    @Test
    public void offlineTabListsTheDownloadsAndTheLocalSongsRow() {
        // This is written after the fixture has cleared preferences, so it holds when the fragment
        // reads it.
        PrefsUtils.putBoolean("DOWN_ENABLE", true);

        OfflineFragment fragment = app.show(new OfflineFragment(), null);

        // Two rows: the DOWNLOAD playlist first, then a second row that the test identifies only
        // by its item type.
        assertEquals(2, rows(fragment).size());
        assertEquals(LocalPlayListType.DOWNLOAD, ((PlayList) rows(fragment).get(0)).getLocalPlayListType());
        assertEquals(-4, ((MultiItemEntity) rows(fragment).get(1)).getItemType());
    }

    @Test
    public void addPlaylistDialogCreatesTheListWithTheSongs() throws Exception {
        Music song = app.song("First");
        // The song reaches the fragment through the arguments built by newInstance, so a playlist
        // created here receives it.
        PlayListSelectFragment fragment = app.show(new PlayListSelectFragment(), PlayListSelectFragment.newInstance(song));

        // Position 0 opens the create dialog; the handler is called with a null adapter and view.
        fragment.onItemClick(null, null, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Chill");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();

        PlayList chill = db().getPlayListDao().queryBuilder().where(PlayListDao.Properties.PlayListName.eq("Chill")).unique();
        assertEquals(LocalPlayListType.CUSTOM, chill.getLocalPlayListType());
        // Attaching the session lets getMusics load the linked songs.
        chill.__setDaoSession(db());
        assertEquals("First", chill.getMusics().get(0).getTitle());
    }

    @Test
    public void localMusicWithoutSongsShowsTheEmptyState() {
        // No songs were written, so the list must be empty and the empty layout visible.
        LocalMusicFragment fragment = app.show(new LocalMusicFragment(), null);

        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_layout).getVisibility());
        assertEquals(0, rows(fragment).size());
    }

    @Test
    public void songMenuDeletesTheSongAfterConfirmation() throws Exception {
        Music first = app.song("First");
        app.song("Second");
        LocalMusicFragment fragment = app.show(new LocalMusicFragment(), null);
        assertEquals(2, rows(fragment).size());

        // The child click opens the song's popup menu; the row is found by the song object.
        fragment.onItemChildClick(ListsFixture.adapter(fragment), fragment.getView(), rows(fragment).indexOf(first));
        choose(R.string.common_delete);
        // confirm presses the positive button of the delete confirmation dialog.
        confirm();

        assertEquals(1, db().getMusicDao().count());
        // Deleting removes the audio file as well as the database row.
        assertFalse(new File(first.getPath()).exists());
        // The fragment's own list drops the row without the screen being rebuilt.
        assertEquals(1, rows(fragment).size());
    }

    @Test
    public void batchManagerDeletesAllSelectedSongs() throws Exception {
        app.song("First");
        app.song("Second");
        LocalMusicManagerFragment fragment = app.show(new LocalMusicManagerFragment(), null);

        // select_all then delete_selected_parent deletes every song after one confirmation.
        fragment.getView().findViewById(R.id.select_all).performClick();
        fragment.getView().findViewById(R.id.delete_selected_parent).performClick();
        confirm();

        assertEquals(0, db().getMusicDao().count());
    }
}
