/*
 * Builds the app's running screens for the online tests and gives static helpers to find, tap and
 * wait on their views. open first deletes the cached HTTP answers and all preferences, then sets
 * the flags the app reads at start. It creates PlayService and registers its binder for
 * bindService, so the activity and the test share one service. It then sets up MainActivity. The
 * view helpers walk trees depth first, and waitFor polls a condition while idling the main looper,
 * because the app finishes its work on other threads.
 */
package hello.free.music.offline.trending.music.iplay.online;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app as a user meets it, against the stand-in server: PlayService bound as the app binds it,
 * then MainActivity on its home tab (not the first run unless asked).
 */
final class OnlineScreens {
    /** The app API's HTTP cache: its client is built once, in the first test's cache folder. */
    private static File httpCache;
    MainActivity activity;
    PlayService service;

    /** Starts the main screen; the test has started the stand-in before (the app builds its clients once). */
    static OnlineScreens open(boolean firstRun) {
        OnlineScreens screens = new OnlineScreens();
        // each test sees the server's answers, not those an earlier test left in the cache
        if (httpCache == null) {
            httpCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "soundmusic/request");
        }
        // listFiles returns null while the folder does not exist, as before the app's first
        // request; the null check in the loop condition then skips deleting.
        File[] cached = httpCache.listFiles();
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
        // The clear must come before the keys set below, or it would wipe them; commit writes
        // synchronously, so the clear is done before the next put.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", firstRun);
        AppPreferences.setYoutubeApiKeys(Collections.singletonList("standin-key-1"));
        // the server's in-app player switch as the stand-in sets it; its streams play as one-second sounds
        PrefsUtils.putBoolean("USE_IN_APP_PLAYER", true);
        // Every data source the shadow player opens reports a 1000 ms duration and a zero
        // preparation delay, so streams prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        screens.service = Robolectric.buildService(PlayService.class).create().get();
        // Binding to PlayService from the app context now returns this instance's binder, which is
        // why the service is created before the activity binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), screens.service.onBind(null));
        screens.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup, up to 50 ms of looper time.
        idle();
        return screens;
    }

    @SuppressWarnings("unchecked")
    <F extends Fragment> F top(Class<F> type) throws Exception {
        // The top fragment appears after asynchronous work, so this polls for up to 30 s before it
        // throws AssertionError.
        waitFor(() -> type.isInstance(activity.getTopFragment()));
        return (F) activity.getTopFragment();
    }

    /** The texts of the shown text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and all its ancestors visible, so text in hidden views is left
        // out; a hidden group is still walked, but its text views fail this check.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view under root that shows this text. */
    static View withText(View root, String text) {
        // Matches exact text only; children are searched in index order, so the first match in
        // layout order wins, and null means no shown match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (of the innermost list under root) that shows this text. */
    static View row(View root, String text) {
        View view = withText(root, text);
        // Precondition: the text is shown under root and sits inside a RecyclerView; otherwise the
        // walk starts from null or climbs past the root. The result is the nearest RecyclerView's
        // direct child, that is, the row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void tap(View view) {
        // performClick runs the listener at once; idle then lets the follow-up work it posted run.
        view.performClick();
        idle();
    }

    static void idle() {
        // idleFor moves the main looper's clock forward 50 ms and runs the tasks due by then, so
        // short posted delays fire too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; the app's loads and delays run on real threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 s of wall-clock time; the condition is checked after each idle, so
        // one that already holds returns after a single round.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("condition not met");
    }
}
