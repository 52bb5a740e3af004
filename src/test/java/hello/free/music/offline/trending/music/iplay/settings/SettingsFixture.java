/*
 * Helpers shared by the settings tests. open navigates to a screen as the app does, then runs the
 * main looper so the fragment transaction commits before the fragment is looked up. waitFor polls
 * a condition while work finishes on real threads.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import hello.free.music.offline.trending.music.iplay.base.BaseActivity;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

/**
 * What the settings tests share: opening a screen as the app opens it, and waiting for the main
 * looper and the io threads.
 */
final class SettingsFixture {

    static <T extends BaseFragment> T open(BaseActivity<?> activity, Class<T> screen) {
        Navigator.navigateToFragment(activity, screen, null);
        idle();
        return activity.findFragment(screen);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; images and server answers come on real threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 30 s. Each round runs the main looper first, so results
        // posted from other threads are delivered before the check; if time runs out it throws
        // AssertionError.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("condition not met");
    }
}
