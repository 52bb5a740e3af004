/*
 * Robolectric tests that start PlayService on three silent WAV songs, open the equalizer screen in
 * MainActivity, and check the Equalizer bound to the audio session of the song now playing. A
 * shadow of the platform Equalizer records each instance it builds with its session and gives
 * fixed answers to level-range, band-frequency and preset queries. Setup clears preferences, binds
 * the service, starts playback and waits for it before it builds the activity. Helpers find the
 * newest equalizer on the current player's session and move to the next song.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.idle;
import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.open;
import static hello.free.music.offline.trending.music.iplay.settings.SettingsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.raldeza.music.player.engine.MediaPlayerBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.equalizer.EqualizerFragment;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.widget.CircleSeekBar;

/**
 * The equalizer screen acts on the effect of the playing song, and the next song gets the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerTest.DeviceEqualizer.class)
public class EqualizerTest {

    /** The phone's equalizer engine: five bands of -15..15 dB and two presets. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Insertion order lets playingEqualizer take the newest entry for a session. The map is
         * static, so setup clears it before each test.
         */
        static final Map<Equalizer, Integer> sessions = new LinkedHashMap<>();

        @RealObject
        private Equalizer equalizer;

        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            // The real constructor runs first so the Equalizer is fully built before it is
            // recorded with its session.
            Shadow.invokeConstructor(Equalizer.class, equalizer, ClassParameter.from(int.class, priority),
                    ClassParameter.from(int.class, audioSession));
            sessions.put(equalizer, audioSession);
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // A duplicate keeps the caller's buffer position unchanged. The absolute reads take
            // the parameter id from byte 0 and its argument, a band or preset index, from byte 4.
            ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
            // 32 bytes hold the longest answer here, a preset name plus its terminator.
            ByteBuffer value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
            switch (key.getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    // The range is in millibels, so -1500..1500 is -15..15 dB and a bar span of
                    // 3000.
                    value.putShort((short) -1500).putShort((short) 1500);
                    break;
                case Equalizer.PARAM_CENTER_FREQ:
                    // Band centres double per band and are given in milliHertz: band 0 is 60000
                    // (60 Hz), band 1 is 120000, band 2 is 240000.
                    value.putInt(60000 << key.getInt(4));
                    break;
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    value.putShort((short) 2);
                    break;
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // Index 0 is "Rock" and every other index is "Jazz". The zero byte ends the
                    // string.
                    value.put((key.getInt(4) == 0 ? "Rock" : "Jazz").getBytes()).put((byte) 0);
                    break;
                default:
                    // Any other parameter falls back to ShadowEqualizer's own default.
                    return super.getDefaultParameter(parameter);
            }
            // Flipping limits the buffer to the written bytes and rewinds it to 0 for the reader.
            value.flip();
            return Optional.of(value);
        }
    }

    /**
     * Holds the WAV files, which are removed after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private MainActivity activity;

    @Before
    public void playSongs() throws Exception {
        // Clearing first stops equalizer choices saved by an earlier test from carrying into this
        // one.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        DeviceEqualizer.sessions.clear();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        service = Robolectric.buildService(PlayService.class).create().get();
        // Any bindService call for PlayService receives this instance's binder, so the activity
        // drives the same service the test checks.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        List<Music> songs = new ArrayList<>();
        for (String title : new String[]{"One", "Two", "Three"}) {
            songs.add(song(title, dir.newFile(title + ".wav")));
        }
        service.setPlayList(songs);
        // Waiting until playback starts ensures the first song's equalizer exists before the
        // screen opens.
        waitFor(service::isPlaying);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void stopPlaying() {
        service.onDestroy();
    }

    @Test
    public void switchBandAndPresetActOnThePlayingSongAndStayForTheNext() throws Exception {
        EqualizerFragment screen = open(activity, EqualizerFragment.class);
        screen.getView().findViewById(R.id.equalizer_switch).performClick();
        // The first click turns the effect off and the second turns it back on, each acting on the
        // playing song's equalizer.
        assertFalse(playingEqualizer().getEnabled());
        screen.getView().findViewById(R.id.equalizer_switch).performClick();
        assertTrue(playingEqualizer().getEnabled());
        // the bar runs from the lowest level: 2000 of 3000 is +5 dB
        ((SeekBar) screen.getView().findViewById(R.id.seekBar2)).setProgress(2000);
        assertEquals(500, playingEqualizer().getBandLevel((short) 1));

        // Idling after closing the screen lets its pending work finish before the song changes.
        screen.handleBackPress();
        idle();
        nextSong();
        // The next song has a new session and so a new Equalizer, and it must get the same switch
        // and band level.
        assertTrue(playingEqualizer().getEnabled());
        assertEquals(500, playingEqualizer().getBandLevel((short) 1));

        screen = open(activity, EqualizerFragment.class);
        // Idling the main looper for 200 ms runs delayed screen work, so the preset tabs are built
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TabLayout presets = screen.getView().findViewById(R.id.equalizer_type_tablayout);
        // There are three tabs for two presets, and tab 2 maps to preset 1, so preset tabs start
        // at index 1.
        assertEquals(3, presets.getTabCount());
        presets.getTabAt(2).select();
        assertEquals(1, playingEqualizer().getCurrentPreset());

        screen.handleBackPress();
        idle();
        nextSong();
        assertEquals(1, playingEqualizer().getCurrentPreset());
    }

    @Test
    public void bassCircleDraggedIntoTheGapBelowItsEndStopsAtTheMaximum() throws Exception {
        EqualizerFragment screen = open(activity, EqualizerFragment.class);
        CircleSeekBar bass = screen.getView().findViewById(R.id.stress_bar);
        // below the centre, just right of it: past the arc's end at the maximum
        float x = bass.getWidth() * 0.6f;
        float y = bass.getHeight() - 2;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
            bass.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // 1000 is the maximum, so a drag below the arc's end clamps there and does not wrap to 0.
        assertEquals(1000, bass.getCurProcess());
    }

    private void nextSong() throws Exception {
        Music current = service.getCurrentMusic();
        service.next();
        // The check compares references, so it waits until a different Music object is current and
        // playing.
        waitFor(() -> service.isPlaying() && service.getCurrentMusic() != current);
    }

    /** The equalizer made last on the audio session of the song that plays. */
    private Equalizer playingEqualizer() {
        // The cast fails if the current player is not a MediaPlayerBackend.
        int session = ((MediaPlayerBackend) service.getCurrentPlayer()).getAudioSessionId();
        Equalizer found = null;
        for (Map.Entry<Equalizer, Integer> made : DeviceEqualizer.sessions.entrySet()) {
            // The loop keeps overwriting the match, so the newest equalizer for the session wins.
            // The result is null if none was made.
            if (made.getValue() == session) {
                found = made.getKey();
            }
        }
        return found;
    }

    /** A one-second WAV file of silence, known to the shadow media player. */
    private static Music song(String title, File file) throws Exception {
        // This is the standard 44-byte RIFF header, little-endian.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the 8000 data bytes. The fmt chunk gives PCM, mono, 8000 Hz,
        // 8000 bytes/s, block align 1 and 8 bits, so 8000 bytes play for one second.
        header.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[8000]);
        }
        // Without this entry the shadow player cannot prepare the file. The song lasts 1000 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Music music = new Music();
        music.setTitle(title);
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setPath(file.getPath());
        return music;
    }
}
