/*
 * Keeps one process-wide Equalizer on a player's audio session and wraps every call to it, so that
 * errors and a missing instance become no-ops or fallback values. open() must run first: it frees
 * any earlier instance, creates a new one, and then applies either a device preset or per-band
 * levels from the settings before it sets the enabled flag. All later getters and setters act on
 * that shared static instance. After release() the getters return 0, an empty name, null or, for
 * getCurrentPreset, 1.
 */
package hello.free.music.offline.trending.music.iplay.equalizer;

import android.media.audiofx.Equalizer;

import hello.free.music.offline.trending.music.iplay.equalizer.settings.EqualizerSettings;

/**
 * This class is responsible for controlling equalizer
 */
public class EqualizerEffect {

    /**
     * Only one equalizer exists at a time; open() replaces it and release() sets it back to null.
     */
    private static Equalizer equalizer;
    /**
     * getCurrentPreset() asks the equalizer itself instead of reading this field.
     */
    private static short currentPreset;



    /**
     * The equalizer is created with priority 0. Any exception during setup is swallowed, so a
     * failed open leaves either no equalizer or one that is created but not fully configured or
     * enabled.
     */
    public static void open(int audioSessionId, EqualizerSettings settings) {
        // Frees the previous native effect before the static field is overwritten.
        release();
        try {
            equalizer = new Equalizer(0, audioSessionId);

            // Stored positions are one-based. With 10 device presets, a stored 3 calls
            // usePreset(2), while a stored 0 applies the saved seekbar levels instead.
            currentPreset = settings.getPresetPos();

            // Values from 1 to the device preset count select a preset; larger values fall
            // through to the stored band levels.
            if (currentPreset > 0 && currentPreset <= equalizer.getNumberOfPresets()) {
                usePreset((short) (currentPreset - 1));
            } else {
                // Each saved float is cast to short and used directly as the band level, so it
                // must already be in the units and range of getBandLevelRange().
                for (short i = 0; i < equalizer.getNumberOfBands(); i++) {
                    setBandLevel(i, (short) settings.getSeekbarPos()[i]);
                }
            }
            // Enabling comes last, so the effect starts with its preset or levels already in
            // place.
            equalizer.setEnabled(settings.isEnabled());
        } catch (Exception e) {
        }
    }

    public static void release() {
        try {
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Index 0 holds the lowest band level and index 1 the highest, both in millibels. Returns null
     * when no equalizer is open.
     */
    public static short[] getBandLevelRange() {
        try {
            if (equalizer != null) {
                return equalizer.getBandLevelRange();
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Falls back to 0 when no equalizer is open or the range can't be read.
     */
    public static short getMaxBandLevel() {
        try {
            short[] levelRange = getBandLevelRange();
            if (levelRange != null) {
                return levelRange[1];
            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static short getMinBandLevel() {
        try {
            short[] levelRange = getBandLevelRange();
            if (levelRange != null) {
                return levelRange[0];
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Returns an empty name when there is no equalizer or the lookup fails.
     */
    public static String getPresetName(short preset) {
        if (equalizer == null) return "";

        String presetName = "";
        try {
            presetName = equalizer.getPresetName(preset);
        } catch (Exception e) {

        }
        return presetName;
    }

    public static short getBandLevel(short band) {
        if (equalizer == null) return 0;
        short bandLevel = 0;
        try {
            bandLevel = equalizer.getBandLevel(band);
        } catch (Exception e) {

        }
        return bandLevel;
    }

    public static void setEnabled(boolean enabled) {
        try {
            if (equalizer != null) {
                equalizer.setEnabled(enabled);
            }
        } catch (Exception e) {

        }
    }

    public static void setBandLevel(short band, short level) {
        try {
            if (equalizer != null) {
                equalizer.setBandLevel(band, level);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The index is zero-based, unlike the stored preset position. Negative indexes are ignored.
     */
    public static void usePreset(short preset) {
        if (equalizer != null && preset >= 0) {
            try {
                currentPreset = preset;
                equalizer.usePreset(preset);
            } catch (Exception e) {

            }
        }
    }

    public static short getNumberOfBands() {
        try {
            if (equalizer != null) {
                return equalizer.getNumberOfBands();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static short getNumberOfPresets() {
        try {
            if (equalizer != null) {
                return equalizer.getNumberOfPresets();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Returns the band's center frequency in milliHertz, or 0 when it is unavailable.
     */
    public static int getCenterFreq(short band) {
        try {
            if (equalizer != null) {
                return equalizer.getCenterFreq(band);
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Falls back to 1, not 0, when no equalizer is open.
     */
    public static short getCurrentPreset() {
        try {
            if (equalizer != null) {
                return equalizer.getCurrentPreset();
            }
        } catch (Exception e) {

        }
        return 1;
    }
}
