/*
 * Keeps one preset reverb on a player's audio session and configures it from the saved reverb
 * preset in open(), which first releases any earlier instance. The other methods act on that
 * shared instance and do nothing, or return 0, when none is open.
 */
package hello.free.music.offline.trending.music.iplay.equalizer;

import android.media.audiofx.PresetReverb;

import hello.free.music.offline.trending.music.iplay.equalizer.settings.EqualizerSettings;

public class ReverbEffect {

    private static PresetReverb reverb;

    public static void open(int audioSessionId, EqualizerSettings settings) {
        release();
        try {
            reverb = new PresetReverb(0, audioSessionId);
            // -1 means no preset was saved and maps to preset 0. Other values up to 6 are applied
            // as given, and values above 6 are skipped.
            if(settings.getReverbPreset()==-1) {
                reverb.setPreset((short) 0);
            }
             else if (settings.getReverbPreset()<=6)
                reverb.setPreset(settings.getReverbPreset());
            // The reverb follows the equalizer's enabled flag; it has no switch of its own.
            reverb.setEnabled(settings.isEnabled());
        } catch (Exception e) {

        }
    }

    public static void release() {
        try {
            if (reverb != null) {
                reverb.release();
                reverb = null;
            }
        } catch (Exception e) {

        }
    }

    public static void setPreset(short reverbPreset) {
        if (reverb != null) {
            try {
                reverb.setPreset(reverbPreset);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns 0 when no reverb is open or the read fails.
     */
    public static short getPreset() {
        if(reverb==null)return 0;
        try {
            return reverb.getPreset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static void setEnabled(boolean enabled) {
        if (reverb != null) {
            try {
                reverb.setEnabled(enabled);
            } catch (Exception e) {
            }
        }
    }
}
