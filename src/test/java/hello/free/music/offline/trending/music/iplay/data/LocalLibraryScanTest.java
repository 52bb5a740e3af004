/*
 * Feeds MusicLibraryManager the way a device would. An in-memory ContentProvider registered under
 * the MediaStore authority answers audio queries, mp3 files are written to external storage, and
 * scan() replays the media scanner. It inserts rows for the new files, then calls onScanCompleted
 * for each path the manager asked to scan. The test object is both the library listener and an
 * EventBus subscriber, recording loaded batches and string events that the assertions check
 * together with the Music rows in the app database.
 */
package hello.free.music.offline.trending.music.iplay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.MusicDao;
import hello.free.music.offline.trending.music.iplay.observer.MusicStoreObserver;
import hello.free.music.offline.trending.music.iplay.playlist.LocalMusicScanListener;
import hello.free.music.offline.trending.music.iplay.playlist.MusicLibraryManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Local songs reach the library the way the device hands them over: mp3 files on the storage and
 * their rows in the media store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalLibraryScanTest implements LocalMusicScanListener {

    /** The device's media store: one table of audio rows, queried as the platform provider is. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Created in onCreate and kept for the provider's life, so rows from a first scan are
         * still there for a second scan in the same test.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database.
            db = SQLiteDatabase.create(null);
            // Column names match MediaStore.Audio's, so the manager's projections and selections
            // run against this table unchanged.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, artist TEXT,"
                    + " artist_id INTEGER, album TEXT, album_id INTEGER, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the external audio Uri is answered; any other Uri gets a null cursor.
            return uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                    ? db.query("audio", projection, selection, args, null, null, sort) : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the Uri; a failed insert returns -1, which is appended
            // the same way.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates and deletes change nothing and report zero rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private Application app;
    private MediaStoreProvider mediaStore;
    /**
     * One entry per onMusicLoaded call, in call order.
     */
    private final List<List<Music>> loaded = new ArrayList<>();
    /**
     * Strings posted on the default EventBus while addAndAnnounce has this object registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // What the Application's onCreate does for the library (the real Application is not used here).
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        PrefsUtils.init(app);
        DataManager.getInstance().init(app);
        // Grants storage read access before the manager queries the store or walks the files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the provider under MediaStore.AUTHORITY, so resolver calls on MediaStore Uris
        // reach this table.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The manager is a singleton, so the listener is added per test and removed in tearDown to
        // stop old test instances from receiving calls.
        MusicLibraryManager.getInstance().addListener(this);
    }

    @After
    public void tearDown() {
        MusicLibraryManager.getInstance().removeListener(this);
        // Undoes the scheduler hooks that addAndAnnounce sets.
        RxJavaHooks.reset();
    }

    /** Writes a small mp3 file on the storage; the media scanner has not seen it yet. */
    private File songFile(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name + ".mp3");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes five bytes, so the file exists with the length of 5 that its row records as
            // _size.
            out.write(new byte[]{'I', 'D', '3', 3, 0});
        }
        return file;
    }

    /** The media scanner's part: the file gets its media store row. */
    private Uri addToMediaStore(File file) {
        ContentValues row = new ContentValues();
        // The title is the file name without .mp3: First.mp3 gives First.
        String title = file.getName().replace(".mp3", "");
        row.put("title", title);
        row.put("title_key", title);
        row.put("artist", "Artist");
        row.put("album", "Album");
        row.put("_data", file.getAbsolutePath());
        row.put("_size", file.length());
        row.put("duration", 185000L);
        // date_added is stored in seconds, hence the division by 1000.
        row.put("date_added", System.currentTimeMillis() / 1000);
        return mediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Runs a scan: the file walk, then the media scanner's callbacks for the files it was given. */
    private void scan(File... newFiles) throws Exception {
        // Clears paths saved by earlier scans, so the wait below sees only this scan's requests.
        ShadowMediaScannerConnection.reset();
        MusicLibraryManager.getInstance().scan(app);
        // Waits up to 10 s for the manager to ask the scanner for a path, idling the looper each
        // round so main-thread steps can run.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowMediaScannerConnection.getSavedPaths().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Rows are inserted after the scan request and before the completion callbacks, so the
        // store holds them when the manager is told a path is done.
        for (File file : newFiles) {
            addToMediaStore(file);
        }
        // A null Uri is passed for every path, so the manager must find the songs by querying the
        // store.
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            MusicLibraryManager.getInstance().onScanCompleted(path, null);
        }
        // Runs whatever the callbacks posted to the main thread, such as delivering the loaded
        // batch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> storedPaths() {
        List<String> paths = new ArrayList<>();
        // Ordered by path, so the result compares stably with the expected list: the path ending
        // First.mp3 sorts before the one ending Second.mp3.
        for (Music music : DataManager.getInstance().getDaoSession().getMusicDao().queryBuilder()
                .orderAsc(MusicDao.Properties.Path).list()) {
            paths.add(music.getPath());
        }
        return paths;
    }

    @Test
    public void scanStoresTheSongsOnTheDeviceAndASecondScanAddsOnlyNewOnes() throws Exception {
        File first = songFile("First");
        scan(first);

        // First scan: one batch whose song has the file's path and the artist taken from its row,
        // and one database row.
        assertEquals(1, loaded.size());
        assertEquals(first.getAbsolutePath(), loaded.get(0).get(0).getPath());
        assertEquals("Artist", loaded.get(0).get(0).getArtist());
        assertEquals(1, storedPaths().size());

        File second = songFile("Second");
        scan(second);

        // The second batch holds only Second, although First is still on disk and in the store,
        // while the database holds both paths in sorted order.
        assertEquals(2, loaded.size());
        assertEquals(1, loaded.get(1).size());
        assertEquals(second.getAbsolutePath(), loaded.get(1).get(0).getPath());
        List<String> expected = new ArrayList<>();
        expected.add(first.getAbsolutePath());
        expected.add(second.getAbsolutePath());
        assertEquals(expected, storedPaths());
    }

    @Test
    public void aNewMediaStoreRowIsStoredAndAnnounced() throws Exception {
        addAndAnnounce("Fresh");

        assertTrue(events.contains("NEW_MUSIC_ADDED"));
        assertEquals(1, storedPaths().size());
    }

    @Test
    public void aScanThatFindsNoSongsEndsSoNewMediaStoreRowsAreStillTakenIn() throws Exception {
        // With no files written, the wait is on loaded rather than on scanner paths; if no batch
        // arrives within 10 s, loaded.get(0) throws.
        MusicLibraryManager.getInstance().scan(app);
        long end = System.currentTimeMillis() + 10000;
        while (loaded.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An empty batch must still be delivered, and after it a new store row must still be taken
        // in and announced.
        assertEquals(0, loaded.get(0).size());

        addAndAnnounce("Fresh");

        assertTrue(events.contains("NEW_MUSIC_ADDED"));
    }

    /** A song reaches the media store, and the store's observer hears of the change. */
    private void addAndAnnounce(String name) throws Exception {
        // Work on the computation scheduler waits on this virtual clock until it is advanced,
        // while IO work runs inline on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        EventBus.getDefault().register(this);
        try {
            addToMediaStore(songFile(name));
            new MusicStoreObserver().onChange(false);
            // Releases computation work due within two virtual seconds; the looper idle then runs
            // what that work posted to the main thread.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistered in finally so a failure does not leave this object on the global bus
            // for later tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Scan progress is not checked by these tests.
     */
    @Override
    public void onScanProgress(String filePath, int count) {
    }

    @Override
    public void onMusicLoaded(List<Music> musics) {
        // Stores a copy, so later changes to the manager's list do not alter what this scan
        // recorded.
        loaded.add(new ArrayList<>(musics));
    }

    /**
     * The end of a scan is detected through onMusicLoaded instead.
     */
    @Override
    public void onScanFinished() {
    }
}
