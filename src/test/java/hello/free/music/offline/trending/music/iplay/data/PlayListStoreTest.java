/*
 * Walks one custom playlist through LocalPlayListPresenter2, the DAO calls the edit and manage
 * screens make, LocalPlayListSource's loading, and MusicUtils' remove and delete helpers. The test
 * class is itself handed to the presenter. The presenter's calls to deletePlayList and
 * renamePlayList land in the created and refused lists, which the test reads to see what happened.
 * setUp must run first to make the io scheduler immediate and initialise the singletons, and
 * idle() drains what returns on the main looper. Order matters: the list is created before the
 * parcel round trip, and songs are linked before the reorder.
 */
package hello.free.music.offline.trending.music.iplay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.main.playlist.LocalPlayListPresenter2;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListEditContract;
import hello.free.music.offline.trending.music.iplay.playlist.LocalPlayListSource;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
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
 * A custom playlist through its life: created from the library screen, renamed, filled, reordered,
 * emptied and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayListStoreTest implements PlayListEditContract.PlayListEditPresenter {

    /**
     * Filled by deletePlayList; after the two showMessage calls it must hold exactly one PlayList,
     * the one the rest of the test edits.
     */
    private final List<PlayList> created = new ArrayList<>();
    /**
     * Filled by renamePlayList; after the test's two calls it must hold "Road" once, from the
     * second, repeated showMessage.
     */
    private final List<String> refused = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // What the Application's onCreate does for the library (the real Application is not used here).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        DataManager.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DaoSession db() {
        return DataManager.getInstance().getDaoSession();
    }

    /**
     * The path is only stored and no file is written; these songs are never deleted from disk
     * here.
     */
    private static Music song(String title) {
        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setPath("/sdcard/Music/" + title + ".mp3");
        MusicUtils.insertMusicIfAbsent(music);
        return music;
    }

    /** The song list screen's view of the playlist, in its order. */
    private static List<String> songsOf(PlayList playList) {
        final List<String> titles = new ArrayList<>();
        // A null result is read as empty; the callback may arrive on the main looper, hence idle()
        // before the titles are returned.
        new LocalPlayListSource(playList).loadMusics().subscribe(musics -> {
            for (Music music : musics == null ? new ArrayList<Music>() : musics) {
                titles.add(music.getTitle());
            }
        });
        idle();
        return titles;
    }

    @Test
    public void aPlayListIsCreatedRenamedFilledReorderedEmptiedAndDeleted() {
        // The presenter gets this test as its callback target, so its results arrive in created
        // and refused.
        LocalPlayListPresenter2 library = new LocalPlayListPresenter2(this);
        library.showMessage("Road");
        idle();
        // The same name a second time must not make another list: created stays at one, and the
        // name comes back through renamePlayList instead.
        library.showMessage("Road");
        idle();
        assertEquals(1, created.size());
        assertEquals(Arrays.asList("Road"), refused);

        // The edit screen gets the list as a parcel, attaches it again and saves the new name.
        Parcel parcel = Parcel.obtain();
        // The parcel is rewound to position 0 after writing, or createFromParcel would start
        // reading at the end of the data.
        created.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PlayList playList = PlayList.CREATOR.createFromParcel(parcel);
        // A PlayList read from a parcel has no session; attaching db() lets its DAO-backed
        // relations work again.
        playList.__setDaoSession(db());
        playList.setPlayListName("Night drive");
        // The name is read back through getDisPlayName, so setPlayListName must feed that getter.
        db().getPlayListDao().rx().update(playList).subscribe();
        assertEquals("Night drive", db().getPlayListDao().load(playList.getPlayListId()).getDisPlayName());

        // The add screen stores each song and links it with order 0, so the newest comes first.
        Music one = song("One");
        Music two = song("Two");
        Music three = song("Three");
        // Inserted One, Two, Three, so each link gets a larger PlayMusicId; with every order at 0,
        // that id decides the order.
        for (Music music : Arrays.asList(one, two, three)) {
            db().getPlayMusicTableDao().insert(new PlayMusicTable(null, playList.getPlayListId(), 0,
                    System.currentTimeMillis(), music.getMusicId()));
        }
        assertEquals(Arrays.asList("Three", "Two", "One"), songsOf(playList));

        // The songs manager, in the same order, drags "One" to the top and saves every row's order.
        List<PlayMusicTable> rows = db().getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                .orderDesc(PlayMusicTableDao.Properties.PlayMusicId).list();
        // The rows come back as [Three, Two, One]; moving index 2 to the front gives [One, Three,
        // Two], and each row then gets its index 0, 1, 2 as its order, so the orders no longer
        // tie.
        rows.add(0, rows.remove(2));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setPlayMusicOrder(i);
        }
        // updateInTx writes all three orders in one transaction; with the immediate scheduler it
        // is done when subscribe returns.
        db().getPlayMusicTableDao().rx().updateInTx(rows).subscribe();
        assertEquals(Arrays.asList("One", "Three", "Two"), songsOf(playList));

        // Removes only the links for One and Three; the Music rows stay, as the next check on One
        // shows.
        MusicUtils.removeMusicsFromPlayList(playList, Arrays.asList(one, three), RuntimeEnvironment.getApplication());
        idle();
        assertEquals(Arrays.asList("Two"), songsOf(playList));
        assertNotNull(db().getMusicDao().load(one.getMusicId()));

        // Deleting the list must also delete its remaining link row, here the one for Two.
        MusicUtils.deletePlayLists(playList).subscribe();
        assertNull(db().getPlayListDao().load(playList.getPlayListId()));
        assertEquals(0, db().getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())).count());
    }

    /**
     * Presenter callback; in this test it receives the newly created list.
     */
    @Override
    public void deletePlayList(PlayList item) {
        created.add(item);
    }

    /**
     * Presenter callback; in this test it receives the name from the second, repeated showMessage.
     */
    @Override
    public void renamePlayList(String name) {
        refused.add(name);
    }

    /**
     * Not needed by this test, so left empty.
     */
    @Override
    public void showPlayLists(List<MultiItemEntity> items) {
    }

    /**
     * Not needed by this test, so left empty.
     */
    @Override
    public void setPresenter(PlayListEditContract.PlayListEditView presenter) {
    }
}
