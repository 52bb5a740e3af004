/*
 * Shared setup for the download tests. Each new LikeFixture binds FileDownloader's
 * separate-process service within the test process, starts StandInServer, grants network-state
 * access and reports a connected Wi-Fi network. It also hosts screens in one lazily built
 * AppCompatActivity and provides the looper helpers. idle advances the paused main looper by 100
 * ms, and waitFor repeats that until a condition holds or 20 seconds of real time pass. Build the
 * fixture before touching the download engine or showing a screen, so that the binding and network
 * state are already in place.
 */
package hello.free.music.offline.trending.music.iplay.like;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.lists.ListsFixture;
import hello.free.music.offline.trending.music.iplay.standin.StandInServer;

/**
 * FileDownloader's service as Android would bind it, the stand-in server, a Wi-Fi or mobile
 * network, and a host activity for the screens.
 */
final class LikeFixture {

    /**
     * Robolectric's application for the current test; every shadow here is set on it.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first call to activity() and reused, so every shown fragment shares one
     * activity.
     */
    ActivityController<AppCompatActivity> controller;

    LikeFixture() {
        // Android creates FileDownloader's service when it is bound; Robolectric needs its binder given.
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        // Registers the binder of a service that Robolectric has set up, so a bindService call for
        // that component gets it directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service.getName()),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent(app, service)));
        // Starts StandInServer, whose data the tests also edit directly.
        StandInServer.start();
        // a normal permission: Android grants it at install
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Wi-Fi by default; a test can call network with another type to change it.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Replaces the active network with a connected one of the given ConnectivityManager type.
     */
    void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A YouTube song of the stand-in server, not yet stored. */
    static Music video(String id, String title) {
        // The null first argument leaves the key unset until the song is stored; only the id and
        // title change from call to call.
        return new Music(null, MusicType.YOUTUBE, title, "Aria Stone", "", "", 1000, id, 0,
                System.currentTimeMillis(), null, false, 0, false);
    }

    AppCompatActivity activity() {
        // The theme is set before setup() runs the activity's creation, so AppCompat views inflate
        // with the app's theme.
        if (controller == null) {
            controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            controller.setup();
        }
        return controller.get();
    }

    <F extends Fragment> F show(F fragment) {
        // commitNow attaches the fragment at once, so its view exists when this returns; idle then
        // runs what its start-up posted.
        activity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static void idle() {
        // Advances the main looper's clock by 100 ms and runs what falls due, so delayed posts up
        // to that point fire too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (downloads run on their own threads) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Twenty seconds of wall-clock time, because downloads finish on real threads; once it
        // passes, the assert fails the test with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // Gives the download threads time between looper runs.
            Thread.sleep(10);
        }
    }

    /**
     * The notification posted under this id, or null if none is showing.
     */
    Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Chooses the item with this title in the popup menu shown last. */
    void choose(int title) {
        ListsFixture.choose(title);
        // Runs the work the chosen menu item posted.
        idle();
    }
}
