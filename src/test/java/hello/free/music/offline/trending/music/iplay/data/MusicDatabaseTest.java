/*
 * Exercises the library's music database under Robolectric. Each test builds songs or online
 * playlists through MusicUtils and FavoritePlayListManager, then checks the rows through the
 * DaoSession and DataManager's contains checks. setUp must run before any helper: it routes the io
 * scheduler onto the calling thread and initialises AppContextHolder, PrefsUtils and DataManager
 * against the test application. Work that comes back on the main looper only lands after idle(),
 * so every toggle is followed by it. The delete calls are asserted straight after subscribe,
 * relying on the immediate scheduler.
 */
package hello.free.music.offline.trending.music.iplay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.playlist.FavoritePlayListManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The music database as the screens use it: favourites, online playlists, deleting a song, and the
 * data kept across a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicDatabaseTest {

    /**
     * The Robolectric application, set in setUp; localSong writes its files into this app's files
     * directory.
     */
    private Application app;

    @Before
    public void setUp() {
        // The database work that the app sends to the io scheduler runs in place; results still
        // come back through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // What the Application's onCreate does for the library (the real Application is not used here).
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        PrefsUtils.init(app);
        // Opens DataManager's DaoSession on the test application; the restart test repeats this
        // call to model a fresh start.
        DataManager.getInstance().init(app);
        // Runs any main-looper work queued during init, so the first query in a test sees a
        // finished setup.
        idle();
    }

    @After
    public void tearDown() {
        // Removes the io-scheduler override so it does not carry into other test classes run in
        // the same process.
        RxJavaHooks.reset();
    }

    /**
     * Runs every task queued on the paused main looper; results delivered there stay invisible
     * until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always reads the current session from the singleton, so after a second init the helpers
     * query the new session.
     */
    private static DaoSession db() {
        return DataManager.getInstance().getDaoSession();
    }

    /** A local mp3 on the storage, stored as the app stores a song it adds to a list. */
    private Music localSong(String title) throws Exception {
        // A real file is needed because the delete test expects deleteMusicFile to remove it;
        // three bytes are enough to make it exist.
        File file = new File(app.getFilesDir(), title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3'});
        }
        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setPath(file.getAbsolutePath());
        // Stores the row; the tests then use song.getMusicId() from this same object for their
        // lookups.
        MusicUtils.insertMusicIfAbsent(music);
        return music;
    }

    /**
     * Matches the LocalPlayListType column against the enum's ordinal; unique() yields the single
     * row, or null if there is none.
     */
    private static PlayList systemList(LocalPlayListType type) {
        return db().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(type.ordinal())).unique();
    }

    /**
     * Keeps the list order, so toString gives "[Loved]" for a one-song list.
     */
    private static List<String> titles(List<Music> musics) {
        List<String> titles = new ArrayList<>();
        for (Music music : musics) {
            titles.add(music.getTitle());
        }
        return titles;
    }

    /**
     * Toggling twice must return the database to its start: the first call links the song into the
     * FAVORITE system list, the second removes that link.
     */
    @Test
    public void markingASongFavouriteAddsItToTheFavouritesListAndUnmarkingRemovesIt() throws Exception {
        Music song = localSong("Loved");

        MusicUtils.toggleFavorite(song);
        idle();
        assertTrue(DataManager.getInstance().containsMusic(song));
        assertEquals(titles(systemList(LocalPlayListType.FAVORITE).getMusics()).toString(), "[Loved]");

        // The same call now takes the opposite branch because the song is already a favourite.
        MusicUtils.toggleFavorite(song);
        idle();
        assertFalse(DataManager.getInstance().containsMusic(song));
        assertTrue(systemList(LocalPlayListType.FAVORITE).getMusics().isEmpty());
    }

    /**
     * An online list is saved by FavoritePlayListManager's toggle and removed by MusicUtils; the
     * values given to the constructor must come back from the stored row.
     */
    @Test
    public void anOnlinePlayListIsSavedAndDeleted() {
        // The null first argument leaves the key for the database to assign; "PL-road" and 12 are
        // checked against the saved row below.
        OnlinePlayList mix = new OnlinePlayList(null, "Road mix", 0L, 0L, "", OnlinePlayListType.YOUTUBE, 0L,
                "PL-road", 12);

        new FavoritePlayListManager().toggleFavorite(mix);
        idle();
        List<OnlinePlayList> saved = db().getOnlinePlayListDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("PL-road", saved.get(0).getOnlineAddress());
        assertEquals(12, saved.get(0).getMusicCount());
        assertTrue(DataManager.getInstance().containsOnlinePlayList(mix));

        // Deletes through the loaded row rather than mix; with the io scheduler made immediate,
        // the row is gone once subscribe returns, so no idle() is needed.
        MusicUtils.deleteOnlinePlayLists(saved.get(0)).subscribe();
        assertTrue(db().getOnlinePlayListDao().loadAll().isEmpty());
        assertFalse(DataManager.getInstance().containsOnlinePlayList(mix));
    }

    /**
     * The song is made a favourite first so that a PlayMusicTable link exists whose removal can be
     * checked.
     */
    @Test
    public void deletingALocalSongRemovesItsRowItsListEntriesAndItsFile() throws Exception {
        Music song = localSong("Gone");
        MusicUtils.toggleFavorite(song);
        idle();

        // deleteMusic handles the database and deleteMusicFile the file on disk; both are called,
        // and the file delete must report true.
        MusicUtils.deleteMusic(song);
        assertTrue(MusicUtils.deleteMusicFile(app, song));

        // Looks up by the id kept on the in-memory object, since the row itself should be gone.
        assertNull(db().getMusicDao().load(song.getMusicId()));
        assertEquals(0, db().getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(song.getMusicId())).count());
        assertFalse(new File(song.getPath()).exists());
    }

    @Test
    public void theSystemListsAndTheFavouritesSurviveARestart() throws Exception {
        Music song = localSong("Kept");
        MusicUtils.toggleFavorite(song);
        idle();

        // The app starts again: a new DaoSession on the same database file.
        DataManager.getInstance().init(app);
        // Lets the second init finish its looper work before the lists are counted.
        idle();

        // Each system list must appear exactly once after the second init; a count of 2 would mean
        // init added the lists again instead of finding the saved ones.
        for (LocalPlayListType type : new LocalPlayListType[]{LocalPlayListType.FAVORITE,
                LocalPlayListType.RECENT_PLAY, LocalPlayListType.DOWNLOAD}) {
            assertEquals(1, db().getPlayListDao().queryBuilder()
                    .where(PlayListDao.Properties.LocalPlayListType.eq(type.ordinal())).count());
        }
        assertTrue(DataManager.getInstance().containsMusic(song));
        // Reads the link rows rather than getMusics, to show the link itself came back from the
        // file together with its Music.
        List<PlayMusicTable> entries = systemList(LocalPlayListType.FAVORITE).getPlayMusicTables();
        assertEquals(1, entries.size());
        assertEquals("Kept", entries.get(0).getMusic().getTitle());
    }
}
