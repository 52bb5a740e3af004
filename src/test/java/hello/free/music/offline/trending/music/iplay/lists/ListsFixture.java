/*
 * Shared set-up and helpers for the list tests. When the plain Application is in use, it starts
 * the app singletons itself. It then clears preferences and makes RxJava IO work run on the
 * subscribing thread, so database loads finish inside the test. song and playList write fixtures
 * to disk and to greenDAO; show hosts a fragment in a new themed activity and drains the main
 * looper. The static helpers find views, adapters, popup items and dialogs. close must be called
 * after each test, because the RxJava hook is global.
 */
package hello.free.music.offline.trending.music.iplay.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * What the Application's onCreate sets up for the library screens (when the test runs without
 * it), songs and playlists made in the greenDAO database, and a themed activity that shows a
 * fragment as the app adds it.
 */
public final class ListsFixture {

    /**
     * Holds the activity built by the last show call; every call replaces it.
     */
    ActivityController<AppCompatActivity> controller;

    ListsFixture() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the plain Application needs this; the real one has already done it in onCreate, so
        // it is not repeated.
        if (app.getClass() == Application.class) {
            // the real Application does these in its onCreate
            AppContextHolder.init(app);
            PrefsUtils.init(app);
            DensityUtil.setAppContext(app);
            DataManager.getInstance().init(app);
        }
        // Every fixture starts from empty preferences, so values written by an earlier test do not
        // carry over.
        PrefsUtils.getPrefs().edit().clear().commit();
        // database work runs where it is subscribed; results still reach the main looper
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    void close() {
        // Removes every RxJava hook, the IO scheduler override included, so later code gets the
        // normal schedulers.
        RxJavaHooks.reset();
    }

    static DaoSession db() {
        return DataManager.getInstance().getDaoSession();
    }

    Music song(String title) throws Exception {
        // Each song gets a real 16-byte file named after its title, so titles must differ or the
        // files overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        Music music = new Music(null, MusicType.LOCAL_MP3, title, "Artist", "Album", "", 1000,
                file.getPath(), 16, System.currentTimeMillis(), null, false, 0, false);
        // The id passed in is null, so insert assigns one and this same object then carries it for
        // playList and the tests.
        db().getMusicDao().insert(music);
        return music;
    }

    PlayList playList(String name, Music... songs) {
        long now = System.currentTimeMillis();
        // Lists made here are always of type CUSTOM.
        PlayList playList = new PlayList(null, name, now, now, "", LocalPlayListType.CUSTOM, 0L);
        db().getPlayListDao().insert(playList);
        // A song's index in the arguments becomes its position, so the list keeps the order the
        // songs were passed in.
        for (int i = 0; i < songs.length; i++) {
            db().getPlayMusicTableDao().insert(new PlayMusicTable(null, playList.getPlayListId(), i, now, songs[i].getMusicId()));
        }
        return playList;
    }

    <F extends Fragment> F show(F fragment, Bundle args) {
        // args may be null; they are set before the fragment is added, so they are in place when
        // it is created.
        fragment.setArguments(args);
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup, because the activity's window and support widgets are
        // built during setup.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        // commitNow adds the fragment at once into the content view, so its view exists when this
        // returns.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static void idle() {
        // Runs every main-looper task now due, including results that RxJava posts back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Drains the looper so the click's effects have landed before the caller checks them.
        idle();
    }

    /** The data of the fragment's list. */
    static java.util.List<?> rows(Fragment fragment) {
        // Works only when the fragment's first RecyclerView uses a BaseQuickAdapter; any other
        // adapter fails the cast.
        return adapter(fragment).getData();
    }

    static com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter(Fragment fragment) {
        return (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) find(fragment.getView(),
                android.support.v7.widget.RecyclerView.class).getAdapter();
    }

    /** Chooses the item with this title in the popup menu shown last. */
    public static void choose(int title) {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the ListView inside the last popup window and matches its items by title text
        // against the string resource.
        android.widget.ListView items = find(shadowOf(app).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(app.getString(title))) {
                // Clicks by position through the ListView, as tapping that item would.
                items.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // The loop returns on a match, so reaching this line means no item had the title.
        throw new AssertionError("no menu item " + app.getString(title));
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first matching
     * descendant, or null.
     */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
