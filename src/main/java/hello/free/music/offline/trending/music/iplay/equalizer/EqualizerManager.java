/*
 * Reads the equalizer settings saved as JSON in preferences, creating and saving enabled defaults
 * on first use, and applies them to a player's audio session through the four static effect
 * wrappers. One lazily created instance holds the application context and the last settings
 * loaded. Each applyEffects() call reopens every effect, and releaseEffects() frees all four.
 */
package hello.free.music.offline.trending.music.iplay.equalizer;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldeza.music.player.engine.MediaPlayerBackend;

import hello.free.music.offline.trending.music.iplay.equalizer.settings.EqualizerSettings;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * Loads the stored equalizer settings and applies the audio effects to a player.
 */
public class EqualizerManager {

    private static EqualizerManager instance;
    private Context context;
    private EqualizerSettings settings;

    private EqualizerManager() {
        context = AppContextHolder.getAppContext();
    }

    /**
     * Double-checked locking creates the single instance on the first call.
     */
    public static EqualizerManager getInstance() {
        if (instance == null) {
            synchronized (EqualizerManager.class) {
                if (instance == null) {
                    instance = new EqualizerManager();
                }
            }
        }
        return instance;
    }

    public void applyEffects(MediaPlayerBackend mediaPlayer) {
        // An empty string means nothing has been saved yet.
        String jsonSettings = PrefsUtils.getString("PREFS_KEY_EQUALIZER_DATA","");

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();

        if (!TextUtils.isEmpty(jsonSettings)) {
            settings = gson.fromJson(jsonSettings, EqualizerSettings.class);
        } else {
            // The defaults are saved before the permission check below, so the stored copy stays
            // enabled even when the in-memory copy is turned off.
            settings = new EqualizerSettings();
            settings.setEnabled(true);

            jsonSettings = gson.toJson(settings);
            PrefsUtils.putString("PREFS_KEY_EQUALIZER_DATA", jsonSettings);
       }

        // Without RECORD_AUDIO the effects are still opened, but disabled. This change is kept
        // only in memory and is never written back.
        settings.setEnabled(settings.isEnabled() &&
                PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO));
        try {
            // Each open() first releases its own earlier effect. An exception here skips the
            // remaining effects and the aux level call.
            EqualizerEffect.open(mediaPlayer.getAudioSessionId(), settings);
            BassBoostController.applyBassBoost(mediaPlayer.getAudioSessionId(), settings);
            ReverbEffect.open(mediaPlayer.getAudioSessionId(), settings);
            VirtualizerEffect.open(mediaPlayer.getAudioSessionId(), settings);

            // Runs only after all four effects have opened without throwing.
            mediaPlayer.setAuxEffectLevel(1f);
        } catch (Exception e) {
          //  ignore
        }
    }

    /**
     * Null until applyEffects() has run; afterwards it holds the permission-adjusted settings.
     */
    public EqualizerSettings getSettings() {
        return settings;
    }

    public void releaseEffects() {
        BassBoostController.release();
        EqualizerEffect.release();
        ReverbEffect.release();
        VirtualizerEffect.release();
    }
}
