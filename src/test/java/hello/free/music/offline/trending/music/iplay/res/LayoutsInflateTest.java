/*
 * Inflates every layout resource under the app theme and collects every failure instead of
 * stopping at the first. The static holders that views read are filled by hand first. Layout ids
 * are read by reflection from R.layout's public static int fields. Each failure is reduced to its
 * innermost cause and reported together in one assertion message.
 */
package hello.free.music.offline.trending.music.iplay.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs with a plain Application, so the app's own application class and its start-up work do not
 * run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same holders HelloFreeMusicApplication fills before any view is made.
        AppContextHolder.init(app);
        PrefsUtils.init(app);
        DensityUtil.setAppContext(app);
        // Layouts that use theme attributes need AppTheme, which the bare application context does
        // not carry.
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        // getFields returns only public fields. Each one in R.layout is a static int, so
        // getInt(null) reads the id without an instance.
        for (Field field : R.layout.class.getFields()) {
            try {
                // Each layout gets a fresh FrameLayout parent with attachToRoot true, so the
                // root's layout params are resolved against a real parent.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Throwable e) {
                // The exception is followed to its innermost cause, so the report names the
                // underlying error rather than the inflation wrapper around it.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        // The message counts the failures and lists one per line, for example "2 layouts fail:"
        // followed by lines of the form "name: exception".
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
