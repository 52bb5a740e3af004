/*
 * Covers the two paths of SplashActivity chosen by the PREFS_KEY_FIRST_START preference. Clearing
 * preferences before each test makes it a first start, where the welcome page's button leads on.
 * The second test sets the flag false and routes the computation scheduler to the main thread, so
 * the looper's virtual clock times the delay.
 */
package hello.free.music.offline.trending.music.iplay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.splash.SplashActivity;
import hello.free.music.offline.trending.music.iplay.splash.SplashFirstFragment;
import hello.free.music.offline.trending.music.iplay.splash.SplashFragment;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * The launcher screen: a fresh install shows the welcome page whose button opens the main screen;
 * later starts open the main screen by themselves after one second.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void freshPrefs() {
        // PrefsUtils keeps its preferences object across the tests of this class.
        PrefsUtils.getPrefs().edit().clear().commit();
    }

    @After
    public void resetHooks() {
        // RxJavaHooks is global, so without this the main-thread redirect would stay in place for
        // later tests in the same process.
        RxJavaHooks.reset();
    }

    @Test
    public void freshInstallShowsWelcomeWhoseButtonOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragment placed in common_content shows which page the activity chose.
        Fragment shown = splash.getSupportFragmentManager().findFragmentById(R.id.common_content);
        assertTrue(shown instanceof SplashFirstFragment);

        splash.findViewById(R.id.splash_first_btn).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both effects of the click are required: MainActivity is started and the splash finishes.
        assertTrue(splash.isFinishing());
        // The default of true means a key the click never wrote also fails, so the click must
        // store false for the next launch to take the delayed path.
        assertFalse(PrefsUtils.getBoolean("PREFS_KEY_FIRST_START", true));
    }

    @Test
    public void laterStartOpensMainAfterOneSecond() {
        // The splash delay runs on the main looper here so that the test clock drives it.
        RxJavaHooks.setOnComputationScheduler(s -> AndroidSchedulers.mainThread());
        PrefsUtils.putBoolean("PREFS_KEY_FIRST_START", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.common_content) instanceof SplashFragment);

        // After 900 ms nothing has started; 100 ms more reaches 1000 ms, so the delay falls after
        // 900 ms and at or before 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
