package hello.free.music.offline.trending.music.iplay.equalizer;

import android.media.audiofx.BassBoost;

import hello.free.music.offline.trending.music.iplay.equalizer.settings.EqualizerSettings;

/**
 * The class representing a BASS BOOST audio effect.
 */
public class BassBoostController {
    /**
     * There is one shared instance for the whole process; each apply call releases the previous
     * one first, so at most one is open at a time.
     */
    private static BassBoost bassBoost;

    /**
     * To setup a new instance of the bass boost audio effect.
     *
     * @param audioSessionId the AudioSession Id of the audio to add bass boost effects for.
     * @param settings       to determine if bass boost is enabled or not.
     */
    public static void applyBassBoost(int audioSessionId, EqualizerSettings settings) {
        // release any opened bass boost instance
        release();

        try {
            // Priority is 0. Any failure while creating or setting up the effect is swallowed and
            // leaves bassBoost as created, or null.
            bassBoost = new BassBoost(0, audioSessionId);

            // get current bass boost settings
            BassBoost.Settings properties = bassBoost.getProperties();
            // The current properties are copied through their string form so that only the
            // strength is changed. A saved strength of -1 means none was saved and is applied as
            // 0.
            BassBoost.Settings newSettings = new BassBoost.Settings(properties.toString());
            if (settings.getBassStrength() == -1) {
                newSettings.strength = 0;
            } else {
                newSettings.strength = settings.getBassStrength();
            }

            // apply all bass boost settings
            bassBoost.setProperties(newSettings);

            // set the bass boost strength if it has been saved
            if (settings.getBassStrength() != -1) {
                // The strength is set a second time directly when a saved value exists.
                bassBoost.setStrength(settings.getBassStrength());
            }

            // The effect is switched on or off to match the saved enabled flag, regardless of the
            // strength.
            bassBoost.setEnabled(settings.isEnabled());
        } catch (Exception t) {
        }
    }

    /**
     * To free up resources being used by the bass boost effect.
     */
    public static void release() {
        try {
            if (bassBoost != null) {
                bassBoost.release();
                // The field is set to null only after release succeeds. If release throws, the old
                // instance stays referenced.
                bassBoost = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * To change the strength of the bass boost effect; negative values are ignored.
     *
     * @param strength the strength of the bass boost effect
     */
    public static void setStrength(short strength) {
        if (bassBoost != null) {
            // Nothing happens when there is no instance, when the device does not support
            // strength, or when the value is negative.
            if (bassBoost.getStrengthSupported()) {
                if (strength >= 0) {
                    try {
                        bassBoost.setStrength(strength);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * To get the current strength of the bass boost effect.
     *
     * @return the current strength of the bass boost effect. 0 will be returned if no bass
     * boost effect has been set up or the strength cannot be read.
     */
    public static int getStrength() {
        if (bassBoost != null) {
            try {
                return bassBoost.getRoundedStrength();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * To enable or disable the bass boost effect.
     *
     * @param enabled whether the bass boost effect should be enabled;
     *                "true" to enable, "false" to disable
     */
    public static void setEnabled(boolean enabled) {
        if (bassBoost != null) {
            try {
                bassBoost.setEnabled(enabled);
            } catch (Exception e) {
            }
        }
    }
}
