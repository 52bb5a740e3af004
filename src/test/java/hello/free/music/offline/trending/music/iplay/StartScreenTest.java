/*
 * Walks the launch path end to end. It resolves the launcher activity through the package manager,
 * builds it, and clicks the welcome button. It then builds whatever activity that click started
 * and polls until the main screen shows feed texts taken from StandInServer's data. A job
 * scheduler shadow records every queued work intent in a static list, and idle() drains that list
 * into PreloadService before advancing the main looper. print and texts walk the fragment and view
 * trees, for output and for the assertions.
 */
package hello.free.music.offline.trending.music.iplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.service.PreloadService;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;

/**
 * Starts the program as a phone would, with its servers (the stand-in, up before the Application
 * starts): the manifest's Application and launcher activity, the first run's welcome button, then
 * the main screen with the home feed; prints what each screen shows. The phone's part for the work
 * that the app queues for PreloadService is played here: each queued intent goes, in order, to the
 * real service. Run it alone with {@code mvn -B test -Dtest=StartScreenTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartScreenTest.QueuedWork.class)
public class StartScreenTest {

    /** The phone's job scheduler, which keeps the intents queued through JobIntentService.enqueueWork. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static so that idle(), which holds no shadow instance, can drain it; entries are taken
         * oldest first, in the order they were enqueued.
         */
        static final List<Intent> intents = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // The intent is recorded before the parent shadow takes the job, so the scheduler's
            // own bookkeeping still happens as without this shadow.
            intents.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    @BeforeClass
    public static void startServers() {
        // Runs once before the test method, so the server is already listening when the first
        // screen asks for data.
        StandInServer.start();
    }

    @Test
    public void launcherLeadsToMainScreen() throws Exception {
        // Drains work that the Application's startup queued before any activity is built.
        idle();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match from the manifest rather than a fixed class; get(0)
        // throws if nothing is marked as launcher.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out for the text walk.
        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        idle();
        print(splash);

        // The first run's welcome page: its start button.
        splash.findViewById(R.id.splash_first_btn).performClick();
        // Null if the click started nothing, in which case the next line throws
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent, so the later class check tests where the click really
        // leads.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // the home feed: the first banner and the first genre of the stand-in's data
        String banner = StandInServer.data().getAsJsonArray("banners").get(0).getAsJsonObject().get("title").getAsString();
        String genre = StandInServer.data().getAsJsonArray("genres").get(0).getAsJsonObject().get("title").getAsString();
        List<String> feed = List.of(banner, genre);
        // Polls for up to 30 s of wall-clock time because the feed arrives from the server off the
        // main thread. Each round drains queued work, advances the looper 500 ms and then sleeps
        // 10 ms. The loop stops as soon as both texts show; on timeout the assertTrue below fails.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !texts(main.getWindow().getDecorView()).containsAll(feed); Thread.sleep(10)) {
            idle();
        }
        print(main);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(feed));
    }

    /** Hands the queued work to PreloadService, one service for the queue as the system runs it, then runs the main looper. */
    private static void idle() {
        // A service is created only when there is work, and one instance handles the whole queue.
        if (!QueuedWork.intents.isEmpty()) {
            ServiceController<PreloadService> service = Robolectric.buildService(PreloadService.class).create();
            while (!QueuedWork.intents.isEmpty()) {
                // onHandleWork is not public, so it is called by reflection. Because the while
                // loop re-checks the list, intents queued while one is handled are run in the same
                // pass.
                ReflectionHelpers.callInstanceMethod(service.get(), "onHandleWork",
                        ClassParameter.from(Intent.class, QueuedWork.intents.remove(0)));
            }
            // Destroyed only once the queue is empty, so its onDestroy runs after all the work.
            service.destroy();
        }
        // idleFor moves the paused looper's clock forward 500 ms, so posts delayed up to that
        // point also run, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void print(Activity activity) {
        System.out.println("Activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        System.out.println("Texts:");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  \"" + text + "\"");
        }
    }

    private static void printFragments(FragmentManager fm, String indent) {
        for (Fragment fragment : fm.getFragments()) {
            // Skips fragments without a view, hidden ones, and pager pages whose user-visible hint
            // is false; children print two spaces deeper than their parent.
            if (fragment != null && fragment.getView() != null && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                System.out.println(indent + "Fragment: " + fragment.getClass().getName());
                printFragments(fragment.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out, so a blank label never matches a feed title.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, a parent before its children, and children in index order; this is the
            // layout order that print shows.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
