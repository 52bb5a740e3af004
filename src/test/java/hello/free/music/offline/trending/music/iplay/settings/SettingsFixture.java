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

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }
}
