package hello.free.music.offline.trending.music.iplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;

/**
 * Starts the program as a phone would: the manifest's Application and launcher activity, the first
 * run's welcome button, then the main screen; prints what each screen shows. Run it alone with
 * {@code mvn -B test -Dtest=StartScreenTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherLeadsToMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        idle();
        print(splash);

        // The first run's welcome page: its start button.
        splash.findViewById(R.id.splash_first_btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        idle();
        print(main);
        assertEquals(MainActivity.class, main.getClass());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void print(Activity activity) {
        System.out.println("Activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        System.out.println("Texts:");
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printFragments(FragmentManager fm, String indent) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.getView() != null && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                System.out.println(indent + "Fragment: " + fragment.getClass().getName());
                printFragments(fragment.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
