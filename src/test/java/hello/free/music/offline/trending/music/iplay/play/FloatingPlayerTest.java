/*
 * Plays one local MP4 through PlayService with the float-window switch and overlay permission on,
 * while a plain activity is the only screen. Stopping that activity must bring up
 * PlayerPopupManager's float with playback still running. The float is read back from the shadow
 * window manager as the last view added, and the test checks its size and its x offset against the
 * screen width.
 */
package hello.free.music.offline.trending.music.iplay.play;

import static hello.free.music.offline.trending.music.iplay.play.PlayTests.song;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.startService;
import static hello.free.music.offline.trending.music.iplay.play.PlayTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * A video keeps playing in the floating window once the app's last screen goes to the background:
 * a small window flush with the screen's right edge.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingPlayerTest {
    private PlayService service;

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void videoShowsTheFloatingPlayerWhenTheAppGoesToTheBackground() throws Exception {
        // Grants the overlay permission as the shadow settings report it.
        ShadowSettings.setCanDrawOverlays(true);
        Music downloaded = new Music();
        downloaded.setTitle("Clip");
        downloaded.setMusicType(MusicType.LOCAL_MP4);
        // The path comes from a Music set up with only the same title and type, so the song points
        // at the file the app treats as that clip's download.
        Music video = song("Clip", MusicType.LOCAL_MP4, new File(downloaded.getDownloadPath()));

        // A screen is up before playback starts, so stopping it later is the move to the
        // background.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        service = startService(new PlayTests.Recorder());
        // Set after the service starts but before the play list is given.
        PrefsUtils.putBoolean("FLOAT_WINDOW_ENABLE", true);
        service.setPlayList(Collections.singletonList(video));
        waitFor(service::isPlaying);
        // The float is hidden while the screen is visible, which shows the background move is what
        // brings it up.
        assertFalse(PlayerPopupManager.getInstance().isFloatShowing());

        screen.pause().stop();
        waitFor(() -> PlayerPopupManager.getInstance().isFloatShowing() && service.isPlaying());
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(WindowManager.class));
        // The float is taken to be the most recently added window.
        View floating = windows.getViews().get(windows.getViews().size() - 1);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) floating.getLayoutParams();
        int screenWidth = service.getResources().getDisplayMetrics().widthPixels;
        // Example: with a 320 px wide screen the window must be under 160 px wide and shorter than
        // it is wide.
        assertTrue(window.width < screenWidth / 2 && window.height < window.width);
        // x equals the screen width minus the window width, so the window's right edge meets the
        // screen's right edge.
        assertEquals(screenWidth - window.width, window.x);
        screen.destroy();
    }
}
