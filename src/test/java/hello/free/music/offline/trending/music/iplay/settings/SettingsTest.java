/*
 * Each test starts MainActivity with cleared preferences, opens a screen through
 * SettingsFixture.open and drives its views. It then checks what the app reads back:
 * AppPreferences, the cache folder, the scan screen's progress, and strings under a chosen locale.
 * The After hook puts the static LanguageConstants.DEFAULT entry back to English, since it
 * outlives a test and the Spanish-locale test can leave it changed.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.open;
import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.config.LanguageConstants;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * The settings screen and the scan and language screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void startMain() {
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        // setup takes the activity through create, start and resume; idle then runs what those
        // steps posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void englishSystemLanguageForTheNextTests() {
        // the "follow system" entry is made once per process and kept up to date by the app
        LanguageConstants.DEFAULT.setShortName("US");
        LanguageConstants.DEFAULT.setShortLanguage("en");
    }

    @Test
    public void switchesChangeWhatTheCodeReads() {
        SettingsFragment settings = open(activity, SettingsFragment.class);
        // The defaults with empty preferences: locker on and video wifi-only off.
        assertTrue(AppPreferences.isLockerEnabled());
        assertFalse(AppPreferences.isVideoWifiOnly());

        // Each click flips one preference, and AppPreferences reads it straight back without a
        // restart.
        settings.getView().findViewById(R.id.sc_lockscreen).performClick();
        settings.getView().findViewById(R.id.sc_wifi_play).performClick();
        assertFalse(AppPreferences.isLockerEnabled());
        assertTrue(AppPreferences.isVideoWifiOnly());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        // The file sits under the soundmusic folder, but the test later expects the whole cache
        // dir to be emptied, folder included.
        File cached = new File(app.getCacheDir(), "soundmusic/song.tmp");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // One MiB, so the size label cannot read "0.00M" before clearing.
            out.write(new byte[1024 * 1024]);
        }
        SettingsFragment settings = open(activity, SettingsFragment.class);
        TextView size = settings.getView().findViewById(R.id.tv_cache_size);
        assertNotEquals("0.00M", size.getText().toString());

        settings.getView().findViewById(R.id.setting_clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Every entry is gone from the cache dir, and the label already shows zero after the same
        // looper pass.
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("0.00M", size.getText().toString());
    }

    @Test
    public void scanShowsTheWalkAsProgressNotAsASongCount() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File song = new File(Environment.getExternalStorageDirectory(), "Music/Found.mp3");
        song.getParentFile().mkdirs();
        // An empty file under the external Music folder gives the walk one file to hand on.
        new FileOutputStream(song).close();
        open(activity, SettingsFragment.class).getView().findViewById(R.id.setting_scan).performClick();
        idle();
        LocalScanFragment scan = activity.findFragment(LocalScanFragment.class);

        // the walk is over once its files go to the media scanner
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // Once the walk ends, the bar is full at 100 and the text under it is left empty.
        assertEquals(100, ((ProgressBar) scan.getView().findViewById(R.id.progress)).getProgress());
        assertEquals("", ((TextView) scan.getView().findViewById(R.id.tv_scan_progress)).getText().toString());
    }

    @Test
    @Config(qualifiers = "es-rES")
    public void choosingALanguageChangesTheStringsAndSurvivesARestart() {
        // the phone's language is Spanish; the app follows the system until a language is chosen
        app.onConfigurationChanged(app.getResources().getConfiguration());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Reproducción en segundo plano", activity.getString(R.string.settings_background_play));
        ChangeLanguageFragment languages = open(activity, ChangeLanguageFragment.class);
        RecyclerView list = languages.getView().findViewById(R.id.recyclerView);
        // "Follow system" comes first, then the languages of assets/language.json
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Choosing a language restarts by starting MainActivity; the new activity is built from
        // that very intent.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Background play", restarted.getString(R.string.settings_background_play));

        // the system hands the app its own language again, as on a new start: the app keeps the
        // saved one
        RuntimeEnvironment.setQualifiers("es-rES");
        assertEquals("Reproducción en segundo plano", app.getString(R.string.settings_background_play));
        // After the app handles the change, a fresh activity is English again, so the saved choice
        // beats the system language.
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals("Background play", Robolectric.buildActivity(MainActivity.class).setup().get()
                .getString(R.string.settings_background_play));
    }
}
