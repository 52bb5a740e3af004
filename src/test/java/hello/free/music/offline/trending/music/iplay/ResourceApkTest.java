/*
 * Checks under Robolectric that the packaged manifest and resources are loaded: the package name,
 * the theme the manifest gives the splash activity, and that this theme resolves AppCompat's
 * colorPrimary.
 */
package hello.free.music.offline.trending.music.iplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the manifest's one, so only the packaged resources and manifest are
 * exercised, not the app's startup code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceApkTest {

    @Test
    public void resourceApkGivesManifestAndAppCompatTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("hello.free.music.offline.trending.music.iplay", app.getPackageName());
        // GET_META_DATA looks the activity up by the class name the manifest declares; it throws
        // NameNotFoundException if the manifest has no such activity.
        ActivityInfo splash = app.getPackageManager().getActivityInfo(
                new android.content.ComponentName(app, "hello.free.music.offline.trending.music.iplay.splash.SplashActivity"),
                PackageManager.GET_META_DATA);
        assertEquals(R.style.AppTheme, splash.getThemeResource());
        app.setTheme(R.style.AppTheme);
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when neither AppTheme nor any theme it inherits defines
        // colorPrimary, so this fails if AppTheme is not built on an AppCompat theme.
        assertTrue(app.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true));
    }
}
