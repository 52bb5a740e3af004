/*
 * With no application override, Robolectric builds the manifest's Application and runs its
 * onCreate. The test checks the singletons that onCreate sets, and that building one activity
 * makes the Application count exactly one.
 */
package hello.free.music.offline.trending.music.iplay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.splash.SplashActivity;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

/**
 * The manifest's Application starts: its onCreate runs to the end, main-process part included.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationOnCreateRunsWhole() {
        Application app = RuntimeEnvironment.getApplication();
        // Both static holders must hold the very instance Robolectric created.
        assertSame(app, HelloFreeMusicApplication.getInstance());
        assertSame(app, AppContextHolder.getAppContext());
        // The main-process part opened the database and registered the activity tracker.
        assertNotNull(DataManager.getInstance().getDaoSession());
        // Building the splash activity runs the lifecycle callbacks the Application registered; a
        // count of 0 or 2 means the tracker is missing or registered twice.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, HelloFreeMusicApplication.getInstance().getActivityCount());
    }
}
